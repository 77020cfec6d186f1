/*
 * Stand-in for the game server, which is not part of this project: a loopback TCP server with the
 * client's framing. To each 13072 RechargeRequest it answers 13057 with a PayOrder whose id is
 * made from a running number and the amount; other types it ignores.
 */
package server;

import proto.pay.PayOrder;
import proto.pay.RechargeRequest;
import ui.core.net.Message;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class GameServer implements Closeable
{
	private final ServerSocket socket;
	private final AtomicInteger orders = new AtomicInteger();
	/** The messages received, in order. */
	public final List<Message> received = new CopyOnWriteArrayList<>();
	
	/**
	 * Listens on a free loopback port.
	 */
	public GameServer() throws IOException
	{
		this.socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::accept, "game-server");
		t.setDaemon(true);
		t.start();
	}
	
	public int getPort()
	{
		return this.socket.getLocalPort();
	}
	
	private void accept()
	{
		try
		{
			while (true)
			{
				Socket client = this.socket.accept();
				Thread t = new Thread(() -> this.serve(client), "game-server-client");
				t.setDaemon(true);
				t.start();
			}
		}
		catch (IOException e)
		{
			// closed
		}
	}
	
	private void serve(Socket client)
	{
		try (Socket s = client)
		{
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			while (true)
			{
				Message m = Message.readFrame(in);
				this.received.add(m);
				if (m.type != 13072) continue;
				RechargeRequest request = new RechargeRequest();
				m.read(request);
				PayOrder order = new PayOrder();
				order.begin();
				order.setOrderId(this.orders.incrementAndGet() + "-" + request.getAmount());
				order.end();
				Message reply = Message.obtain((short)13057);
				reply.write(order);
				reply.writeFrame(out);
				out.flush();
			}
		}
		catch (IOException e)
		{
			// the client went away
		}
	}
	
	@Override
	public void close() throws IOException
	{
		this.socket.close();
	}
}
