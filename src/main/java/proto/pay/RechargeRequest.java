/*
 * Carries the amount of a recharge request. Its whole body is that one int.
 */
package proto.pay;

import proto.Packet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * 13072: the client asks for an order of amount yuan.
 */
public final class RechargeRequest extends Packet
{
	private int amount;
	
	public final void setAmount(int amount)
	{
		this.amount = amount;
	}
	
	public final int getAmount()
	{
		return this.amount;
	}
	
	@Override
	protected final void encode(DataOutput out) throws IOException
	{
		// Big-endian, four bytes: 100 encodes as 00 00 00 64.
		out.writeInt(this.amount);
	}
	
	@Override
	public final void decode(DataInput in) throws IOException
	{
		this.amount = in.readInt();
	}
}
