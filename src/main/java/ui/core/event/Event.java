package ui.core.event;

/**
 * What a widget hands its listeners. A consumed event goes no further.
 */
public class Event
{
	private boolean consumed;
	
	public final void consume()
	{
		this.consumed = true;
	}
	
	public final boolean isConsumed()
	{
		return this.consumed;
	}
}
