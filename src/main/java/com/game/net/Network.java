package com.game.net;

import android.util.Log;

/**
 * The wait for a server reply: while it is on, the screen takes no touches, so a request cannot
 * be sent twice.
 */
public final class Network
{
	private static short awaitedReply;
	
	private Network()
	{
	}
	
	public static void waitFor(short request, short reply)
	{
		Log.d("Network", "sent " + request + ", waiting for " + reply);
		awaitedReply = reply;
	}
	
	public static void stopWaiting()
	{
		awaitedReply = 0;
	}
	
	public static boolean isWaiting()
	{
		return awaitedReply != 0;
	}
}
