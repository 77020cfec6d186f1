/*
 * Checks how RichTextView measures lines, colours tagged spans, steps emoji frames with the clock
 * and ends drawing when no character fits. A one-entry EmojiTable of a green and then a blue
 * square lets pixels show which frame was drawn.
 */
package ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ui.emoji.Emoji;
import ui.emoji.EmojiTable;
import ui.widget.base.Widget;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "ui.text") // the emoji delay follows the clock that the looper advances
public class RichTextViewTest
{
	private int lineHeight;
	
	@Before
	public void setUp()
	{
		Paint paint = new Paint();
		paint.setTextSize(20);
		// The line height runs from the top to the bottom of the font metrics at the size the
		// views use.
		this.lineHeight = paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top;
		EmojiTable.emojis = new Emoji[] { new Emoji(square(Color.GREEN, 30), square(Color.BLUE, 30)) };
	}
	
	private static Bitmap square(int color, int size)
	{
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}
	
	/**
	 * Size 20, line spacing 4; the height is read after setMaxWidth.
	 */
	private static int height(String text, int maxWidth)
	{
		RichTextView view = new RichTextView(text, Color.WHITE, 20);
		view.setLineSpacing(4);
		view.setMaxWidth(maxWidth);
		return view.totalHeight;
	}
	
	@Test
	public void layoutCountsLines()
	{
		int pitch = this.lineHeight + 4;
		assertEquals(this.lineHeight, height("字字", 1000));
		// At 20 px per 字, a width of 100 holds five, so eleven take three lines: 5, 5, 1.
		assertEquals(this.lineHeight + 2 * pitch, height("字字字字字字字字字字字", 100));
		assertEquals(this.lineHeight + pitch, height("字\n字", 1000));
		// Three 字 take 60 px, and the 30 px emoji does not fit in the 20 px left, so it starts a
		// second line.
		assertEquals(this.lineHeight + pitch, height("字字字@{$0}", 80));
		assertEquals(0, height("字字", 0));
		// 12 is the paint's own starting size.
		RichTextView small = new RichTextView("字", Color.WHITE, 12);
		small.setMaxWidth(1000);
		Paint.FontMetricsInt metrics = new Paint().getFontMetricsInt();
		assertEquals(metrics.bottom - metrics.top, small.totalHeight);
		EmojiTable.emojis = null;
		// With no emoji table the emoji tags take no room, so the text stays on one line.
		assertEquals(this.lineHeight, height("字字字@{$0}@{$0}@{$0}", 80));
	}
	
	@Test
	public void colourTagsColourTheirSpan()
	{
		Bitmap b = draw(new RichTextView("@{#ff00ff00}██@{r}██", Color.RED, 20));
		int lastGreen = -1, firstRed = b.getWidth();
		for (int x = 0; x < b.getWidth(); x++)
		{
			for (int y = 0; y < b.getHeight(); y++)
			{
				if (b.getPixel(x, y) == Color.GREEN) lastGreen = x;
				if (b.getPixel(x, y) == Color.RED) firstRed = Math.min(firstRed, x);
			}
		}
		// Every green column must lie left of the first red one, so the colour changes at @{r}.
		assertTrue(lastGreen >= 0 && firstRed < b.getWidth() && lastGreen < firstRed);
	}
	
	@Test
	public void emojiFrameFollowsTheDelay()
	{
		RichTextView view = new RichTextView("@{$0}", Color.RED, 20);
		assertEquals(Color.GREEN, draw(view).getPixel(15, 15));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Emoji.FRAME_TIME));
		// Advancing the looper by one emoji frame time swaps the green frame for the blue one at
		// the same pixel.
		assertEquals(Color.BLUE, draw(view).getPixel(15, 15));
	}
	
	@Test
	public void drawEndsWhenNoCharacterFitsTheWidth() throws InterruptedException
	{
		// 字 is 20 px wide at size 20, 😀 25 px: wider than the sample glyph that layout asks for.
		RichTextView view = new RichTextView("1字1", Color.RED, 20), wide = new RichTextView("1😀1", Color.RED, 20);
		// Drawing runs on a daemon thread joined for at most 10 s, so a draw that never ends fails
		// the test instead of hanging it; each width is narrower than the glyph between the 1s.
		Thread drawing = new Thread(() -> { draw(view, 15); draw(wide, 22); });
		drawing.setDaemon(true);
		drawing.start();
		drawing.join(10000);
		assertFalse(drawing.isAlive());
	}
	
	private static Bitmap draw(RichTextView view)
	{
		return draw(view, 200);
	}
	
	private static Bitmap draw(RichTextView view, int width)
	{
		Widget w = new Widget();
		w.layout(0, 0, width, 40);
		view.setMaxWidth(width);
		Bitmap b = Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b), w);
		return b;
	}
}
