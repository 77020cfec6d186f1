package ui.widget;

import android.view.KeyEvent;
import android.view.MotionEvent;

import ui.core.event.TouchEvent;
import ui.core.listener.ClickListener;
import ui.widget.skin.Skin;

/**
 * A text field: a touch gives it the focus and runs its focus listener, and typed keys go to the
 * focused input.
 */
public class TextInput extends Label
{
	/**
	 * The input that typed keys go to; a touch elsewhere takes the focus away.
	 */
	public static TextInput focused;
	private boolean numeric, singleLine;
	private int maxLength = Integer.MAX_VALUE;
	private ClickListener focusListener;
	
	public TextInput(String text, int size)
	{
		super(text, 0xffffffff, size);
		this.setSkin(Skin.INPUT);
	}
	
	public final void setNumeric()
	{
		this.numeric = true;
	}
	
	public final void setSingleLine()
	{
		this.singleLine = true;
	}
	
	public final void setMaxLength(int n)
	{
		this.maxLength = n;
	}
	
	public final void setOnFocusListener(ClickListener listener)
	{
		this.focusListener = listener;
	}
	
	@Override
	protected int state()
	{
		return focused == this ? Skin.SELECTED : Skin.NORMAL;
	}
	
	@Override
	public void touch(TouchEvent e)
	{
		if (e.action != MotionEvent.ACTION_DOWN) return;
		focused = this;
		if (this.focusListener != null) this.focusListener.onClick(e);
		e.consume();
	}
	
	/**
	 * Takes a typed key: Del removes the last character, a character is added where it fits.
	 */
	public final boolean key(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.KEYCODE_DEL)
		{
			if (!this.text.isEmpty()) this.setText(this.text.substring(0, this.text.length() - 1));
			return true;
		}
		char c = (char)e.getUnicodeChar();
		if (c == 0 || (this.numeric && !Character.isDigit(c)) || (this.singleLine && c == '\n')) return false;
		if (this.text.length() < this.maxLength) this.setText(this.text + c);
		return true;
	}
}
