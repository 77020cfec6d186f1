package ui.core.net;

import proto.Packet;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A message of a type with a packet's encoded body. On the wire it is one frame: type (short),
 * body length (int), body.
 */
public final class Message
{
	public final short type;
	private byte[] body = new byte[0];
	
	private Message(short type)
	{
		this.type = type;
	}
	
	public static Message obtain(short type)
	{
		return new Message(type);
	}
	
	/**
	 * Puts the packet's body, completed by its end(), into this message.
	 */
	public final void write(Packet packet)
	{
		this.body = packet.getBody();
	}
	
	/**
	 * Decodes this message's body into the packet.
	 */
	public final void read(Packet packet)
	{
		try
		{
			packet.decode(new DataInputStream(new ByteArrayInputStream(this.body)));
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("malformed body of message " + this.type, e);
		}
	}
	
	public final void writeFrame(DataOutput out) throws IOException
	{
		out.writeShort(this.type);
		out.writeInt(this.body.length);
		out.write(this.body);
	}
	
	public static Message readFrame(DataInput in) throws IOException
	{
		Message m = new Message(in.readShort());
		m.body = new byte[in.readInt()];
		in.readFully(m.body);
		return m;
	}
}
