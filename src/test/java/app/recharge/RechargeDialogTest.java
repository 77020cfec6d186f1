/*
 * Checks the recharge dialog through taps and keys: the confirm text for a preset or a typed
 * amount, the toasts and the input left for refused amounts, the input's digit filter and length
 * limit, the soft keyboard, cancelling, and where options and buttons are laid out.
 */
package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import game.client.screen.GameScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;
import ui.widget.ConfirmDialog;
import ui.widget.Label;
import ui.widget.Panel;
import ui.widget.TextInput;
import ui.widget.base.Widget;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeDialogTest
{
	/**
	 * Reads the message label, child 0, of the confirm dialog, after asserting that the dialog is
	 * showing.
	 */
	private static String confirmText()
	{
		ConfirmDialog d = GameScreen.instance.dialog;
		assertTrue(d.isVisible());
		return ((Label)d.children.get(0)).getText();
	}
	
	@Test
	public void presetAmountIsAskedFor() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			app.tap(app.option(1));
			app.tap(app.buttons().children.get(0));
			// The confirm text wraps amounts in colour tags and offers ten times the amount: 300
			// gives 3000.
			assertTrue(confirmText().contains("@{#ffffff00}300元@{#ffffffff},可获得@{#ffffff00}3000元宝"));
		}
	}
	
	@Test
	public void customAmountIsAskedForUntilAPresetIsTouched() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			RechargeDialog dialog = app.dialog();
			// Clearing first makes the typed digits the whole amount.
			dialog.amountInput.setText("");
			app.tap(dialog.amountInput);
			// Focusing the input leaves no preset selected, shown as -99.
			assertEquals(-99, dialog.amountList.getSelection()[0]);
			app.type("250");
			app.tap(app.buttons().children.get(0));
			assertTrue(confirmText().contains("250元@{#ffffffff},可获得@{#ffffff00}2500元宝"));
			
			app.tap(GameScreen.instance.dialog.children.get(2)); // 取消
			app.tap(app.option(0));
			// Touching a preset empties the typed amount, and the confirm text then uses the
			// preset's 100.
			assertEquals("", dialog.amountInput.getText());
			app.tap(app.buttons().children.get(0));
			assertTrue(confirmText().contains("100元@{#ffffffff},可获得@{#ffffff00}1000元宝"));
		}
	}
	
	@Test
	public void wrongInputIsRefused() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			RechargeDialog dialog = app.dialog();
			Widget submit = app.buttons().children.get(0);
			// Each case is the text typed, the toast expected and the input left after submit: an
			// empty or eleven-digit entry leaves the input empty, while a zero is kept.
			String[][] cases = { { "", "请输入整数", "" }, { "0", "充值金额必须大于0元", "0" }, { "12345678901", "请输入整数", "" } };
			for (String[] c : cases)
			{
				dialog.amountInput.setText("");
				app.tap(dialog.amountInput);
				app.type(c[0]);
				app.tap(submit);
				assertEquals(c[1], ShadowToast.getTextOfLatestToast());
				assertEquals(c[2], dialog.amountInput.getText());
				// No refused amount opens a confirm dialog.
				assertTrue(GameScreen.instance.dialog == null);
			}
		}
	}
	
	@Test
	public void inputTakesDigitsUpToItsMaxLengthWhileFocused() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			TextInput input = app.dialog().amountInput;
			input.setText("");
			app.tap(input);
			// A letter key adds nothing; of the forty digits typed only the first thirty are kept.
			app.key(KeyEvent.KEYCODE_A);
			app.type("1234567890".repeat(4));
			assertEquals("1234567890".repeat(3), input.getText());
			app.key(KeyEvent.KEYCODE_DEL);
			assertEquals(29, input.getText().length());
			app.tap(app.option(0));
			// The input lost its focus to the preset, so this digit is dropped.
			app.type("5");
			assertEquals("", input.getText());
		}
	}
	
	@Test
	public void softKeyboardShowsWhileTheInputIsFocusedAndTypesIntoIt() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			RechargeDialog dialog = app.dialog();
			// The shadow input method manager reports whether the soft keyboard is showing.
			ShadowInputMethodManager keyboard = shadowOf((InputMethodManager)app.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
			dialog.amountInput.setText("");
			app.tap(dialog.amountInput);
			assertTrue(keyboard.isSoftInputVisible());
			EditorInfo info = new EditorInfo();
			// Asking the game view for an input connection fills the EditorInfo, whose input type
			// must be numeric.
			InputConnection connection = app.view.onCreateInputConnection(info);
			assertEquals(InputType.TYPE_CLASS_NUMBER, info.inputType);
			// Three committed digits and one delete leave 66, which gives 660 in the confirm text.
			for (String digit : new String[] { "6", "6", "0" }) connection.commitText(digit, 1);
			connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			app.frames(1);
			assertEquals("66", dialog.amountInput.getText());
			app.tap(app.buttons().children.get(0));
			assertTrue(confirmText().contains("66元@{#ffffffff},可获得@{#ffffff00}660元宝"));
			
			app.tap(GameScreen.instance.dialog.children.get(2)); // 取消
			app.tap(dialog.amountInput);
			assertTrue(keyboard.isSoftInputVisible());
			app.tap(app.option(0));
			// Touching a preset hides the keyboard again.
			assertFalse(keyboard.isSoftInputVisible());
		}
	}
	
	@Test
	public void cancelClosesTheConfirmDialogAndSendsNothing() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			app.tap(app.buttons().children.get(0));
			app.tap(GameScreen.instance.dialog.children.get(2));
			// Five frames give the app time to send anything before the check that the server
			// received nothing.
			app.frames(5);
			assertFalse(GameScreen.instance.dialog.isVisible());
			assertTrue(app.server.received.isEmpty());
		}
	}
	
	@Test
	public void optionsAndButtonsAreLaidOutApart() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			Rect group = app.dialog().amountList.getBounds();
			for (int i = 0; i < RechargeDialog.amountLabels.length; i++)
			{
				Rect option = app.option(i).getBounds();
				assertTrue(group.contains(option));
				// Each option is compared with every earlier one, so any two overlapping options
				// fail.
				for (int j = 0; j < i; j++) assertFalse(Rect.intersects(option, app.option(j).getBounds()));
			}
			Panel rechargePanel = (Panel)AppContext.INSTANCE.view.children.get(0);
			Rect buttons = app.buttons().getBounds();
			assertTrue(buttons.top >= rechargePanel.children.get(3).getBounds().bottom);
			// The panel fills the screen above the button bar, which keeps its bottom margin.
			assertEquals(rechargePanel.getBounds().bottom, buttons.top);
			// The bar's bottom sits 10 above the bottom of AppContext's view.
			assertEquals(AppContext.INSTANCE.view.getBounds().bottom - 10, buttons.bottom);
		}
	}
}
