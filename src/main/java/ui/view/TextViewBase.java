package ui.view;

import android.graphics.Canvas;

import ui.widget.base.Widget;

/**
 * A text that a widget holds: laid out to wrap at maxWidth, drawn in the widget's bounds.
 */
public abstract class TextViewBase
{
	protected int maxWidth;
	/**
	 * The height that the text takes at maxWidth.
	 */
	public int totalHeight;
	
	public abstract void draw(Canvas g, Widget ctl);
}
