/*
 * Runs with the event that triggered it, which callers may pass as null.
 */
package ui.core.listener;

import ui.core.event.Event;

public interface ClickListener
{
	void onClick(Event event);
}
