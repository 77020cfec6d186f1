package game.client.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.game.net.Network;

import ui.core.event.TouchEvent;
import ui.core.event.net.MessageEvent;
import ui.core.net.Message;
import ui.widget.Button;
import ui.widget.ConfirmDialog;
import ui.widget.Panel;
import ui.widget.TextInput;

/**
 * Holds the screen's root panel, lays it out over the game view, draws it and hands it the
 * touches, keys and server messages.
 */
public final class ScreenManager
{
	public static final ScreenManager instance = new ScreenManager();
	
	public Panel root = new Panel();
	/**
	 * 2: a full-screen UI, drawn from root; 0: none.
	 */
	public int mode;
	public int width, height;
	private View view;
	
	private ScreenManager()
	{
	}
	
	/**
	 * Binds the screen to the view that shows it, at the view's size.
	 */
	public final void bind(View view, int width, int height)
	{
		this.view = view;
		this.width = width;
		this.height = height;
		this.refresh();
	}
	
	public final void showRoot()
	{
		this.root.setVisible(true);
		this.refresh();
	}
	
	public final void refresh()
	{
		this.root.layout(0, 0, this.width, this.height);
		this.redraw();
	}
	
	public final void redraw()
	{
		if (this.view != null) this.view.postInvalidate();
	}
	
	public final void draw(Canvas g)
	{
		if (this.mode == 2) this.root.draw(g);
		ConfirmDialog dialog = GameScreen.instance.dialog;
		if (dialog != null) dialog.draw(g);
	}
	
	/**
	 * Touches go to the dialog while one is shown, else to root in mode 2, and to nothing while a
	 * reply is awaited. The soft keyboard shows while an input has the focus after a touch down.
	 */
	public final void touch(int action, int x, int y)
	{
		if (Network.isWaiting()) return;
		if (action == MotionEvent.ACTION_DOWN) TextInput.focused = null;
		TouchEvent e = new TouchEvent(action, x, y);
		ConfirmDialog dialog = GameScreen.instance.dialog;
		if (dialog != null && dialog.isVisible()) dialog.touch(e);
		else if (this.mode == 2 && this.root.isVisible() && this.root.getBounds().contains(x, y)) this.root.touch(e);
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) Button.pressed = null;
		if (action == MotionEvent.ACTION_DOWN && this.view != null)
		{
			InputMethodManager keyboard = (InputMethodManager)this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (TextInput.focused != null) keyboard.showSoftInput(this.view, 0);
			else keyboard.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
		}
		this.redraw();
	}
	
	public final boolean key(KeyEvent e)
	{
		return TextInput.focused != null && TextInput.focused.key(e);
	}
	
	/**
	 * Hands a message from the server to the listeners of root and its children.
	 */
	public final void dispatch(Message m)
	{
		this.root.message(new MessageEvent(m));
	}
}
