package app.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.game.app.GameApp;
import com.game.net.Network;

import game.client.screen.GameScreen;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import server.GameServer;
import ui.widget.Panel;
import ui.widget.TextInput;
import ui.widget.base.Widget;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part: starts the stand-in game server on a free loopback port and launches
 * GameApp pointed at it, with the manifest's theme and the window focus; then sends the game view
 * touches and keys and runs its frames.
 */
public final class AppHarness implements AutoCloseable
{
	public final GameServer server;
	final ActivityController<GameApp> controller;
	final View view;
	
	public AppHarness() throws IOException
	{
		// What a new process would not hold from an earlier launch in this one.
		GameScreen.instance.dialog = null;
		Network.stopWaiting();
		TextInput.focused = null;
		
		this.server = new GameServer();
		Intent intent = new Intent(Intent.ACTION_MAIN)
			.putExtra(GameApp.EXTRA_HOST, "localhost")
			.putExtra(GameApp.EXTRA_PORT, this.server.getPort());
		this.controller = Robolectric.buildActivity(GameApp.class, intent);
		this.controller.get().setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		this.controller.setup().windowFocusChanged(true);
		this.view = ((ViewGroup)this.controller.get().findViewById(android.R.id.content)).getChildAt(0);
		this.frames(3);
	}
	
	/** Lets n frames of the app run. */
	public void frames(int n)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long)GameApp.FRAME_TIME * n));
	}
	
	/** Runs frames until the condition holds, waiting for the network, for 5 s at most. */
	boolean await(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			this.frames(1);
		}
		return condition.getAsBoolean();
	}
	
	/** A touch that goes down and up in the middle of the widget. */
	void tap(Widget w)
	{
		Rect r = w.getBounds();
		this.touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		this.touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
	}
	
	private void touch(int action, int x, int y)
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		this.view.dispatchTouchEvent(e);
		e.recycle();
		this.frames(1);
	}
	
	/** Types the digits on the keyboard. */
	void type(String digits)
	{
		for (char c : digits.toCharArray()) this.key(KeyEvent.KEYCODE_0 + c - '0');
	}
	
	void key(int keyCode)
	{
		this.controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		this.frames(1);
	}
	
	RechargeDialog dialog()
	{
		return AppContext.INSTANCE.dialog;
	}
	
	Widget option(int i)
	{
		return this.dialog().amountList.children.get(i);
	}
	
	/** The button bar: 提交 is its child 0, 关闭 its child 1. */
	Panel buttons()
	{
		return (Panel)AppContext.INSTANCE.view.children.get(1);
	}
	
	/** What the game view shows. */
	public Bitmap screen()
	{
		Bitmap b = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
		this.view.draw(new Canvas(b));
		return b;
	}
	
	@Override
	public void close() throws IOException
	{
		this.controller.pause().stop().destroy();
		this.server.close();
	}
}
