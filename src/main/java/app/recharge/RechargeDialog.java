/*
 * Builds the recharge form into a given panel and checks the chosen amount. The user picks a
 * preset or types a whole number; focusing the field selects a custom marker, and picking a preset
 * clears the field. Submit stores the amount and shows a confirm prompt whose action,
 * OrderListener, sends the request; the reply reaches PurchaseListener, which starts payment.
 * closeListener has to be set before build().
 */
package app.recharge;

import com.game.app.GameApp;

import game.client.screen.GameScreen;
import proto.pay.PayOrder;
import ui.core.listener.ClickListener;
import ui.view.HorizontalAlign;
import ui.view.VerticalAlign;
import ui.widget.Button;
import ui.widget.ConfirmDialog;
import ui.widget.Label;
import ui.widget.OptionGroup;
import ui.widget.Panel;
import ui.widget.TextInput;
import ui.widget.skin.Skin;

public final class RechargeDialog extends Panel
{
	/**
	 * Parallel to amountValues: option i is labelled amountLabels[i] and submit() charges
	 * amountValues[i], so both arrays need the same length and order.
	 */
	public static final String[] amountLabels =
	{
		"100元", "300元", "500元", "1000元", "2000元", "5000元", "10000元"
	};
	public static final int[] amountValues =
	{
		100, 300, 500, 1000, 2000, 5000, 10000
	};
	
	Panel container;
	OptionGroup amountList;
	TextInput amountInput;
	
	/**
	 * The last amount accepted by submit(); OrderListener reads it for the request and
	 * PurchaseListener for the payment.
	 */
	long amount;
	
	ClickListener closeListener;
	private ClickListener purchaseListener = new PurchaseListener(this);
	private ClickListener submitListener = new SubmitListener(this);
	
	PayOrder payInfo;
	
	void submit()
	{
		// CustomAmountListener sets -99 when the text field gains focus; any other value is an
		// index into the preset arrays.
		if (this.amountList.getSelection()[0] == -99)
		{
			// custom recharge amount
			String s = this.amountInput.getText();
			try
			{
				int v = Integer.parseInt(s);
				// Zero or a negative number: the typed text is kept so it can be edited.
				if (v <= 0)
				{
					GameApp.toast("充值金额必须大于0元");
					return;
				}
				this.amount = v;
			}
			catch (NumberFormatException e)
			{
				// Non-digits, empty text or a value past Integer.MAX_VALUE all end here, and the
				// field is cleared.
				GameApp.toast("请输入整数");
				this.amountInput.setText("");
				return;
			}
		}
		else
		{
			// use preset value
			this.amount = amountValues[this.amountList.getSelection()[0]];
		}
		
		// Long arithmetic, so even Integer.MAX_VALUE times 10 fits; for example, 500 gives 5000,
		// the 1 to 10 rate shown in the form.
		final long bonus = this.amount * 10L;
		
		// Stored on the game screen so that OrderListener can close it after sending; the cancel
		// action is null.
		GameScreen.instance.dialog = ConfirmDialog.create(
			"@{#ffffffff}您要充值的金额为@{#ffffff00}" + this.amount
			+ "元@{#ffffffff},可获得@{#ffffff00}" + bonus
			+ "元宝@{#ffffffff},确认要充值吗?", new OrderListener(this), null);
		GameScreen.instance.dialog.show();
	}
	
	public final void build(Panel container)
	{
		this.container = container;
		
		Panel rechargePanel = new Panel();
		rechargePanel.setSkin(Skin.DIALOG);
		rechargePanel.matchParent();
		rechargePanel.setSpacing(10, 4);
		rechargePanel.setHorizontalAlign(HorizontalAlign.Center);
		this.container.add(rechargePanel);
		
		Label label = new Label("选择你要充值的金额", 0xffff6000, 18);
		label.wrapContent();
		label.setMargin(0, 15, 0, 0);
		rechargePanel.add(label);
		
		this.amountList = new OptionGroup((byte)0, Skin.OPTION_LIST);
		this.amountList.matchParentWidth();
		this.amountList.setItemHeight(45);
		this.amountList.setItemSpacing(10);
		this.amountList.setSingleChoice();
		this.amountList.setOnSelectListener(new ClearInputListener(this));
		rechargePanel.add(this.amountList);
		
		for (int i = 0; i < amountLabels.length; i++)
		{
			this.amountList.addOption(amountLabels[i], 0xff00ff00, 20).setMargin(10, 20, 0, 0);
		}
		this.amountList.select((byte)0); // default select 100￥
		
		Label tagLabel = new Label("或输入你要充值的金额(整数)", 0xffff6000, 18);
		tagLabel.wrapContent();
		rechargePanel.add(tagLabel);
		
		Panel inputLine = new Panel();
		inputLine.matchParentWidth();
		// Measured after tagLabel's wrapContent, so the input row is as tall as one line of that
		// label.
		inputLine.setHeight(tagLabel.getHeight());
		inputLine.setSkin(Skin.INPUT_ROW);
		rechargePanel.add(inputLine);
		
		this.amountInput = new TextInput("", 18);
		this.amountInput.setNumeric();
		this.amountInput.setSingleLine();
		// Up to 30 digits fit, but anything over 10 digits overflows int and ends in the parse
		// error in submit().
		this.amountInput.setMaxLength(30);
		this.amountInput.expandWidth();
		this.amountInput.setOnFocusListener(new CustomAmountListener(this));
		inputLine.add(this.amountInput);
		
		label = new Label("元", 0xffff6000, 18);
		label.wrapContent();
		inputLine.add(label);
		
		label = new Label("1元人民币可兑换10元宝", 0xffff6000, 18);
		label.setMargin(0, 5, 0, 0);
		label.wrapContent();
		rechargePanel.add(label);
		
		Panel btnPanel = new Panel();
		btnPanel.matchParentWidth();
		btnPanel.setHeight(40);
		btnPanel.setMargin(0, 0, 0, 10);
		btnPanel.setVerticalAlign(VerticalAlign.Bottom);
		btnPanel.setSkin(Skin.BUTTON_BAR);
		// The button bar goes into container itself, beside rechargePanel rather than inside it.
		this.container.add(btnPanel);

		Button button = new Button("提交");
		button.setSize(100, 40);
		button.setOnClickListener(submitListener);
		btnPanel.add(button);
		
		button = new Button("关闭");
		button.setSize(100, 40);
		button.setMargin(50, 0, 0, 0);
		button.setOnClickListener(closeListener);
		btnPanel.add(button);
		
		// The reply to the request sent by OrderListener is delivered here, to PurchaseListener.
		rechargePanel.addMessageListener((short)13057, purchaseListener);
	}
}
