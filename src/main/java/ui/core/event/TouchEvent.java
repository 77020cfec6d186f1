package ui.core.event;

/**
 * A touch on the screen: action is MotionEvent's (ACTION_DOWN, ACTION_UP, ...), x and y in pixels.
 */
public final class TouchEvent extends Event
{
	public final int action, x, y;
	
	public TouchEvent(int action, int x, int y)
	{
		this.action = action;
		this.x = x;
		this.y = y;
	}
}
