package ui.emoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * An emoji of one or more frames of the same size, each shown for FRAME_TIME ms in turn.
 */
public final class Emoji
{
	public static final int FRAME_TIME = 500;
	private final Bitmap[] frames;
	
	public Emoji(Bitmap... frames)
	{
		this.frames = frames;
	}
	
	public final int getWidth()
	{
		return this.frames[0].getWidth();
	}
	
	public final int getHeight()
	{
		return this.frames[0].getHeight();
	}
	
	/**
	 * Draws at (x, y) the frame that delay, the ms since the text was first drawn, falls in.
	 */
	public final void draw(Canvas g, int x, int y, long delay)
	{
		g.drawBitmap(this.frames[(int)(delay / FRAME_TIME % this.frames.length)], x, y, null);
	}
}
