/*
 * Handles the server's reply to a recharge request: it reads the pay order into the dialog and
 * starts payment for its order id and the amount that submit() stored.
 */
package app.recharge;

import com.game.net.Network;

import payment.PaymentGateway;
import proto.pay.PayOrder;
import ui.core.event.Event;
import ui.core.event.net.MessageEvent;
import ui.core.listener.ClickListener;
import ui.core.net.Message;

final class PurchaseListener implements ClickListener
{
	final RechargeDialog owner;
	
	PurchaseListener(RechargeDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(Event event)
	{
		// Registered only through addMessageListener, so the event is expected to be a
		// MessageEvent; any other type would throw ClassCastException here.
		Message data = ((MessageEvent)event).message;
		
		owner.payInfo = new PayOrder();
		data.read(owner.payInfo);
		
		PaymentGateway.pay(this.owner.payInfo.getOrderId(), this.owner.amount);
		
		Network.stopWaiting();
		event.consume();
	}
}
