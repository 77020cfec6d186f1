package com.game.app;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.recharge.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): launches GameApp under Robolectric against the stand-in game
 * server, lets the first frames run and writes what the game view shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class Launcher
{
	@Test
	public void launch() throws Exception
	{
		try (AppHarness app = new AppHarness(); OutputStream out = new FileOutputStream("target/screen.png"))
		{
			app.frames(25);
			Bitmap screen = app.screen();
			assertTrue(screen.compress(Bitmap.CompressFormat.PNG, 100, out));
			System.out.println("The game view (" + screen.getWidth() + "x" + screen.getHeight() + ") is in target/screen.png");
		}
	}
}
