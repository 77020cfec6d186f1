package proto;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A packet's fields are set between begin() and end(), which encodes them into the body; decode
 * reads them back from a received body.
 */
public abstract class Packet
{
	private ByteArrayOutputStream buffer;
	private byte[] body = new byte[0];
	
	public final void begin()
	{
		this.buffer = new ByteArrayOutputStream();
	}
	
	public final void end()
	{
		try
		{
			this.encode(new DataOutputStream(this.buffer));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		this.body = this.buffer.toByteArray();
		this.buffer = null;
	}
	
	public final byte[] getBody()
	{
		return this.body;
	}
	
	protected abstract void encode(DataOutput out) throws IOException;
	
	public abstract void decode(DataInput in) throws IOException;
}
