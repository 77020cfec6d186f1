package proto;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A packet's body is written between begin() and end() by its setters, and read back by decode.
 */
public abstract class Packet
{
	private ByteArrayOutputStream buffer;
	protected DataOutputStream out;
	private byte[] body = new byte[0];
	
	public final void begin()
	{
		this.buffer = new ByteArrayOutputStream();
		this.out = new DataOutputStream(this.buffer);
	}
	
	public final void end()
	{
		this.body = this.buffer.toByteArray();
		this.buffer = null;
		this.out = null;
	}
	
	public final byte[] getBody()
	{
		return this.body;
	}
	
	public abstract void decode(DataInput in) throws IOException;
}
