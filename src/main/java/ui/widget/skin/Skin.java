package ui.widget.skin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * How a widget's background looks: one solid shape, in a colour for each state, and the padding
 * that it keeps around the content. Plain placeholders, each in its own colour.
 */
public final class Skin
{
	public static final int NORMAL = 0, PRESSED = 1, SELECTED = 2;
	
	public static final Skin DIALOG = new Skin(10, 10, 12, 0xff1e2a44);
	public static final Skin OPTION_LIST = new Skin(0, 0, 8, 0xff2a3a5c);
	public static final Skin INPUT_ROW = new Skin(10, 0, 0, 0xff2a3a5c);
	public static final Skin BUTTON_BAR = new Skin(20, 0, 0, 0xff121a2c);
	public static final Skin CONFIRM = new Skin(16, 16, 12, 0xff5a3d14);
	/** Buttons: normal, pressed. */
	public static final Skin BUTTON = new Skin(0, 0, 8, 0xff2e7d32, 0xff124516);
	/** Options: normal, pressed, selected. */
	public static final Skin OPTION = new Skin(0, 0, 8, 0xff3c3c3c, 0xff5c5c5c, 0xff8a2d0c);
	/** Text inputs: normal, pressed, focused. */
	public static final Skin INPUT = new Skin(0, 0, 4, 0xff0a0a0a, 0xff0a0a0a, 0xff0d3c66);
	
	public final int paddingX, paddingY;
	private final int radius;
	private final int[] colors;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF shape = new RectF();
	
	private Skin(int paddingX, int paddingY, int radius, int... colors)
	{
		this.paddingX = paddingX;
		this.paddingY = paddingY;
		this.radius = radius;
		this.colors = colors;
	}
	
	public final void draw(Canvas g, Rect bounds, int state)
	{
		this.paint.setColor(this.colors[Math.min(state, this.colors.length - 1)]);
		this.shape.set(bounds);
		g.drawRoundRect(this.shape, this.radius, this.radius, this.paint);
	}
}
