/*
 * Focus handler for the custom amount field that switches the amount list to the custom marker.
 */
package app.recharge;

import ui.core.event.Event;
import ui.core.listener.ClickListener;

final class CustomAmountListener implements ClickListener
{
	final RechargeDialog owner;
	
	CustomAmountListener(RechargeDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(Event event)
	{
		// submit() checks for -99 to read the typed amount instead of a preset.
		owner.amountList.select((byte)-99); // custom amount
		event.consume();
	}
}
