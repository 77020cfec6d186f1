/*
 * Click handler that closes the game screen and consumes the click; the recharge dialog uses it as
 * its close action.
 */
package app.recharge;

import game.client.screen.GameScreen;
import ui.core.event.Event;
import ui.core.listener.ClickListener;

final class BackListener implements ClickListener
{
	final AppContext owner;
	
	BackListener(AppContext owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(Event event)
	{
		GameScreen.instance.close();
		event.consume();
	}
}
