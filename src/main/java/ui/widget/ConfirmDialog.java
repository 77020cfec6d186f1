package ui.widget;

import game.client.screen.ScreenManager;
import ui.core.listener.ClickListener;
import ui.view.HorizontalAlign;
import ui.widget.skin.Skin;

/**
 * A modal panel over the screen: the message as rich text, and the buttons 确定, which runs ok,
 * and 取消, which closes the dialog and runs cancel where one is given.
 */
public final class ConfirmDialog extends Panel
{
	private ConfirmDialog()
	{
	}
	
	public static ConfirmDialog create(String message, ClickListener ok, ClickListener cancel)
	{
		ConfirmDialog d = new ConfirmDialog();
		d.setSkin(Skin.CONFIRM);
		d.setSpacing(30, 16);
		d.setHorizontalAlign(HorizontalAlign.Center);
		
		Label text = new Label(message, 0xffffffff, 18);
		text.matchParentWidth();
		d.add(text);
		
		Button button = new Button("确定");
		button.setSize(100, 40);
		button.setOnClickListener(ok);
		d.add(button);
		
		button = new Button("取消");
		button.setSize(100, 40);
		button.setOnClickListener(e -> {
			d.close();
			if (cancel != null) cancel.onClick(e);
			e.consume();
		});
		d.add(button);
		return d;
	}
	
	/**
	 * Lays the dialog out in the middle of the screen and shows it.
	 */
	public final void show()
	{
		ScreenManager sm = ScreenManager.instance;
		int w = Math.min(sm.width - 40, 480), h = this.measureHeight(w);
		this.layout((sm.width - w) / 2, (sm.height - h) / 2, w, h);
		this.setVisible(true);
		sm.redraw();
	}
	
	public final void close()
	{
		this.setVisible(false);
		ScreenManager.instance.redraw();
	}
}
