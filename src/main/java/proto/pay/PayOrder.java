/*
 * Holds the order id from the server's payment reply and moves it as one length-prefixed modified
 * UTF-8 string.
 */
package proto.pay;

import proto.Packet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * 13057: the server's reply to a RechargeRequest, with the order to pay.
 */
public final class PayOrder extends Packet
{
	private String orderId;
	
	public final void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}
	
	public final String getOrderId()
	{
		return this.orderId;
	}
	
	@Override
	protected final void encode(DataOutput out) throws IOException
	{
		// orderId must be set before end(), because writeUTF takes no null.
		out.writeUTF(this.orderId);
	}
	
	@Override
	public final void decode(DataInput in) throws IOException
	{
		this.orderId = in.readUTF();
	}
}
