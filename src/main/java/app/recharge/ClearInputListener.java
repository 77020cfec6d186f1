/*
 * Selection handler for the preset amount list: it empties the custom amount field so that only
 * the chosen preset remains, and it accepts a null event.
 */
package app.recharge;

import ui.core.event.Event;
import ui.core.listener.ClickListener;

final class ClearInputListener implements ClickListener
{
	final RechargeDialog owner;
	
	ClearInputListener(RechargeDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(Event event)
	{
		owner.amountInput.setText("");
		if (event != null) event.consume();
	}
}
