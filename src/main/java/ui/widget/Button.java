package ui.widget;

import android.view.MotionEvent;

import ui.core.event.TouchEvent;
import ui.core.listener.ClickListener;
import ui.widget.skin.Skin;

/**
 * A word on a skin that looks pressed while a touch is down on it; a touch that goes down and up
 * on it runs its click listener.
 */
public class Button extends Label
{
	/**
	 * The button that the touch went down on, until it goes up.
	 */
	public static Button pressed;
	private ClickListener listener;
	
	public Button(String text)
	{
		this(text, 0xffffffff, 20);
	}
	
	public Button(String text, int argb, int size)
	{
		super(text, argb, size);
		this.setSkin(Skin.BUTTON);
	}
	
	public final void setOnClickListener(ClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	protected int state()
	{
		return pressed == this ? Skin.PRESSED : Skin.NORMAL;
	}
	
	@Override
	public void touch(TouchEvent e)
	{
		if (e.action == MotionEvent.ACTION_DOWN)
		{
			pressed = this;
			e.consume();
		}
		else if (e.action == MotionEvent.ACTION_UP && pressed == this)
		{
			if (this.listener != null) this.listener.onClick(e);
			e.consume();
		}
	}
}
