package proto.pay;

import proto.Packet;

import java.io.DataInput;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * 13057: the server's reply to a RechargeRequest, with the order to pay.
 */
public final class PayOrder extends Packet
{
	private String orderId;
	
	public final void setOrderId(String orderId)
	{
		this.orderId = orderId;
		try
		{
			this.out.writeUTF(orderId);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
	
	public final String getOrderId()
	{
		return this.orderId;
	}
	
	@Override
	public final void decode(DataInput in) throws IOException
	{
		this.orderId = in.readUTF();
	}
}
