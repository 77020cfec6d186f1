package ui.core.event.net;

import ui.core.event.Event;
import ui.core.net.Message;

/**
 * A message from the server, handed to the listeners registered for its type.
 */
public final class MessageEvent extends Event
{
	public final Message message;
	
	public MessageEvent(Message message)
	{
		this.message = message;
	}
}
