/*
 * Confirm action of the recharge prompt: it sends a recharge request with the chosen amount and
 * closes the prompt, and PurchaseListener handles the reply.
 */
package app.recharge;

import com.game.app.GameApp;
import com.game.net.Network;

import game.client.screen.GameScreen;
import proto.pay.RechargeRequest;
import ui.core.event.Event;
import ui.core.listener.ClickListener;
import ui.core.net.Message;

final class OrderListener implements ClickListener
{
	final RechargeDialog owner;
	
	OrderListener(RechargeDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(Event event)
	{
		// Called before sending, with the request id and the reply id that RechargeDialog listens
		// for; PurchaseListener calls stopWaiting when the reply arrives.
		Network.waitFor((short)13072, (short)13057);
		Message data = Message.obtain((short)13072);
		
		RechargeRequest p = new RechargeRequest();
		p.begin();
		// The cast loses nothing, since amount comes from Integer.parseInt or the int preset
		// table.
		p.setAmount((int)owner.amount);
		p.end();
		
		data.write(p);
		GameApp.getInstance().getConnection().send(data);
		GameScreen.instance.dialog.close();
		if(event != null)
			event.consume();
	}
}
