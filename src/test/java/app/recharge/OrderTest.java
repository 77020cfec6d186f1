package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.game.net.Network;

import game.client.screen.GameScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import payment.PaymentGateway;
import proto.pay.RechargeRequest;
import ui.core.net.Message;
import ui.widget.base.Widget;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest
{
	/** Confirms the amount chosen and waits for the order; returns its id. */
	private static String order(AppHarness app, int expectedAmount) throws Exception
	{
		// Counting first makes get(sent) the request of this order, not that of an earlier one.
		int sent = app.server.received.size();
		app.tap(app.buttons().children.get(0)); // 提交
		app.tap(GameScreen.instance.dialog.children.get(1)); // 确定
		assertFalse(GameScreen.instance.dialog.isVisible());
		assertTrue(app.await(() -> !Network.isWaiting()));
		
		Message m = app.server.received.get(sent);
		RechargeRequest request = new RechargeRequest();
		m.read(request);
		assertEquals(13072, m.type);
		assertEquals(expectedAmount, request.getAmount());
		String id = app.dialog().payInfo.getOrderId();
		assertTrue(ShadowLog.getLogsForTag(PaymentGateway.TAG).stream()
			.anyMatch(log -> log.msg.contains(id + " amount " + expectedAmount)));
		return id;
	}
	
	@Test
	public void confirmedAmountsGetOrdersThatArePaid() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			app.tap(app.option(1));
			// Option 1 is the 300 preset.
			String first = order(app, 300);
			app.tap(app.dialog().amountInput); // touches work again
			app.type("42");
			assertNotEquals(first, order(app, 42));
		}
	}
	
	@Test
	public void submitIsIgnoredWhileTheReplyIsAwaited() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			// Marks a reply as awaited, so the first submit opens no confirm dialog, and none may
			// exist yet; hence the null check.
			Network.waitFor((short)13072, (short)13057);
			Widget submit = app.buttons().children.get(0);
			app.tap(submit);
			assertFalse(GameScreen.instance.dialog != null && GameScreen.instance.dialog.isVisible());
			Network.stopWaiting();
			app.tap(submit);
			assertTrue(GameScreen.instance.dialog.isVisible());
		}
	}
}
