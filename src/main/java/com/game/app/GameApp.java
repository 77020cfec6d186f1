package com.game.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.recharge.AppContext;
import app.timer.TaskTimer;
import com.game.net.Connection;
import ui.emoji.EmojiTable;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The game client: shows the game view, connects to the game server given by the launch intent
 * (this machine's loopback by default), opens the recharge screen and runs the frame tick.
 */
public final class GameApp extends Activity
{
	/** Launch intent extras: the game server's host and port. */
	public static final String EXTRA_HOST = "host", EXTRA_PORT = "port";
	public static final int DEFAULT_PORT = 7000;
	/** ms from one frame to the next */
	public static final int FRAME_TIME = 40;
	
	private static GameApp instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private GameView view;
	private Connection connection;
	
	private final Runnable tick = new Runnable()
	{
		@Override
		public void run()
		{
			TaskTimer.fireExpired();
			view.invalidate();
			handler.postDelayed(this, FRAME_TIME);
		}
	};
	
	public static GameApp getInstance()
	{
		return instance;
	}
	
	public Connection getConnection()
	{
		return this.connection;
	}
	
	public static void toast(String text)
	{
		Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		this.view = new GameView(this);
		this.setContentView(this.view);
		this.view.requestFocus();
		try
		{
			EmojiTable.load();
		}
		catch (IOException e)
		{
			Log.e("GameApp", "cannot load the emoji table", e);
		}
		String host = this.getIntent().getStringExtra(EXTRA_HOST);
		this.connection = new Connection(host != null ? host : InetAddress.getLoopbackAddress().getHostAddress(),
			this.getIntent().getIntExtra(EXTRA_PORT, DEFAULT_PORT));
		AppContext.INSTANCE.openListener.onClick(null);
		this.handler.post(this.tick);
	}
	
	@Override
	protected void onDestroy()
	{
		this.handler.removeCallbacks(this.tick);
		this.connection.close();
		super.onDestroy();
	}
}
