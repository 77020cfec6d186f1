/*
 * Stand-in for the payment service's client library (billing), which is not part of this
 * project: it logs the order and leaves it unpaid. It charges nothing and calls nothing back.
 */
package payment;

import android.util.Log;

public final class PaymentGateway
{
	public static final String TAG = "PaymentGateway";
	
	private PaymentGateway()
	{
	}
	
	public static void pay(String orderId, long amount)
	{
		Log.i(TAG, "order " + orderId + " amount " + amount + ": unpaid (payment stand-in)");
	}
}
