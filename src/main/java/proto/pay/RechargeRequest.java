package proto.pay;

import proto.Packet;

import java.io.DataInput;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * 13072: the client asks for an order of amount yuan.
 */
public final class RechargeRequest extends Packet
{
	private int amount;
	
	public final void setAmount(int amount)
	{
		this.amount = amount;
		try
		{
			this.out.writeInt(amount);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
	
	public final int getAmount()
	{
		return this.amount;
	}
	
	@Override
	public final void decode(DataInput in) throws IOException
	{
		this.amount = in.readInt();
	}
}
