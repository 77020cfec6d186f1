/*
 * Opens the recharge screen; the dialog is built into the app's root panel on the first click and
 * reused after that.
 */
package app.recharge;

import game.client.screen.ScreenManager;
import ui.core.event.Event;
import ui.core.listener.ClickListener;

final class OpenRechargeListener implements ClickListener
{
	final AppContext owner;
	
	OpenRechargeListener(AppContext owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(Event event)
	{
		if (this.owner.dialog == null)
		{
			this.owner.dialog = new RechargeDialog();
			// Must come before build(), which reads closeListener when it creates the close
			// button; if set afterwards, that button would keep the old null value.
			this.owner.dialog.closeListener = this.owner.cancelListener;
			this.owner.dialog.build(this.owner.view);
		}
		ScreenManager.instance.mode = 2;
		ScreenManager.instance.refresh();
		ScreenManager.instance.root.setVisible(true);
		if (event != null) event.consume();
	}
}
