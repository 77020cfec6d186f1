/*
 * Submit button handler that runs the dialog's amount check and confirm prompt, then consumes the
 * click.
 */
package app.recharge;

import ui.core.event.Event;
import ui.core.listener.ClickListener;

final class SubmitListener implements ClickListener
{
	final RechargeDialog owner;
	
	SubmitListener(RechargeDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(Event event)
	{
		owner.submit();
		event.consume();
	}
}
