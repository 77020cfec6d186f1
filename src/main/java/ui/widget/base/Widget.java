package ui.widget.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;

import ui.core.event.TouchEvent;
import ui.core.event.net.MessageEvent;
import ui.core.listener.ClickListener;
import ui.widget.skin.Skin;

/**
 * The base of all widgets: a box on the screen with margins, a skin, and listeners for server
 * messages. Its parent panel sizes and places it by its size modes.
 */
public class Widget
{
	/** Size modes: a set size, the parent's (inner width, height left), the row's rest, the content's. */
	public static final byte FIXED = 0, MATCH = 1, EXPAND = 2, WRAP = 3;
	
	protected final Rect bounds = new Rect();
	public int marginLeft, marginTop, marginRight, marginBottom;
	protected int width, height;
	public byte widthMode, heightMode;
	protected boolean visible = true;
	protected Skin skin;
	private SparseArray<ClickListener> messageListeners;
	
	public final Rect getBounds()
	{
		return this.bounds;
	}
	
	public final void setMargin(int left, int top, int right, int bottom)
	{
		this.marginLeft = left;
		this.marginTop = top;
		this.marginRight = right;
		this.marginBottom = bottom;
	}
	
	public final void setSize(int w, int h)
	{
		this.width = w;
		this.height = h;
		this.widthMode = this.heightMode = FIXED;
	}
	
	public final void setHeight(int h)
	{
		this.height = h;
		this.heightMode = FIXED;
	}
	
	public final int getWidth()
	{
		return this.width;
	}
	
	public final int getHeight()
	{
		return this.height;
	}
	
	public final void matchParent()
	{
		this.widthMode = this.heightMode = MATCH;
	}
	
	public final void matchParentWidth()
	{
		this.widthMode = MATCH;
	}
	
	public final void expandWidth()
	{
		this.widthMode = EXPAND;
	}
	
	public final void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public final boolean isVisible()
	{
		return this.visible;
	}
	
	public final void setSkin(Skin skin)
	{
		this.skin = skin;
	}
	
	/**
	 * A message of this type from the server reaches the listener as a MessageEvent.
	 */
	public final void addMessageListener(short type, ClickListener listener)
	{
		if (this.messageListeners == null) this.messageListeners = new SparseArray<>();
		this.messageListeners.put(type, listener);
	}
	
	/**
	 * The height that the content needs at width w; a WRAP widget is given it.
	 */
	public int measureHeight(int w)
	{
		return this.height;
	}
	
	/**
	 * Places the widget on the screen at that size and lays its content out.
	 */
	public void layout(int left, int top, int w, int h)
	{
		this.width = w;
		this.height = h;
		this.bounds.set(left, top, left + w, top + h);
	}
	
	public final void draw(Canvas g)
	{
		if (!this.visible) return;
		if (this.skin != null) this.skin.draw(g, this.bounds, this.state());
		this.drawContent(g);
	}
	
	/**
	 * The skin's state: Skin.NORMAL, PRESSED or SELECTED.
	 */
	protected int state()
	{
		return Skin.NORMAL;
	}
	
	protected void drawContent(Canvas g)
	{
	}
	
	/**
	 * Takes a touch that falls within the bounds of this visible widget.
	 */
	public void touch(TouchEvent e)
	{
	}
	
	public void message(MessageEvent e)
	{
		ClickListener l = this.messageListeners == null ? null : this.messageListeners.get(e.message.type);
		if (l != null) l.onClick(e);
	}
}
