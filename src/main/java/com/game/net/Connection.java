/*
 * Keeps the TCP link to the game server. A single writer thread connects, sends and closes in the
 * order they are called. Once connected, a reader thread decodes each frame and posts it to the
 * main thread for the screen manager.
 */
package com.game.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import game.client.screen.ScreenManager;
import ui.core.net.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP connection to the game server. Connecting and sending run on a writer thread and
 * reading on a reader thread; each message read is dispatched on the main thread.
 */
public final class Connection
{
	private static final String TAG = "Connection";
	
	/**
	 * With one thread, a send queued before the connect has finished still runs after it.
	 */
	private final ExecutorService writer = Executors.newSingleThreadExecutor();
	private final Handler main = new Handler(Looper.getMainLooper());
	private Socket socket;
	private DataOutputStream out;
	
	public Connection(String host, int port)
	{
		this.writer.execute(() -> {
			try
			{
				this.socket = new Socket(host, port);
				this.out = new DataOutputStream(new BufferedOutputStream(this.socket.getOutputStream()));
				// Reads block, so they get their own thread, which starts only after a successful
				// connect.
				new Thread(this::read, "net-reader").start();
			}
			catch (IOException e)
			{
				Log.e(TAG, "cannot connect to " + host + ":" + port, e);
			}
		});
	}
	
	private void read()
	{
		try
		{
			DataInputStream in = new DataInputStream(new BufferedInputStream(this.socket.getInputStream()));
			// This loop ends only when a read throws, as at end of stream or after close() shuts
			// the socket.
			while (true)
			{
				Message m = Message.readFrame(in);
				this.main.post(() -> ScreenManager.instance.dispatch(m));
			}
		}
		catch (IOException e)
		{
			Log.w(TAG, "connection closed", e);
		}
	}
	
	public void send(Message m)
	{
		this.writer.execute(() -> {
			try
			{
				// out stays null when the connect failed.
				if (this.out == null) throw new IOException("not connected");
				m.writeFrame(this.out);
				this.out.flush();
			}
			catch (IOException e)
			{
				Log.e(TAG, "cannot send message " + m.type, e);
			}
		});
	}
	
	public void close()
	{
		this.writer.execute(() -> {
			try
			{
				if (this.socket != null) this.socket.close();
			}
			catch (IOException e)
			{
				Log.w(TAG, "close", e);
			}
		});
		// Queued tasks, this close included, still run, but the executor refuses any later send().
		this.writer.shutdown();
	}
}
