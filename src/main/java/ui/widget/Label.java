package ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import ui.text.RichTextView;
import ui.text.TextParser;
import ui.widget.base.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * A text, with its tags, drawn centred in the label's bounds. It wraps at the label's width.
 */
public class Label extends Widget
{
	protected final RichTextView view;
	private final int textSize;
	protected String text;
	protected int textWidth;
	
	public Label(String text, int argb, int size)
	{
		this.view = new RichTextView(text, argb, size);
		this.textSize = size;
		this.heightMode = WRAP;
		this.setText(text);
	}
	
	public void setText(String text)
	{
		this.text = text;
		this.view.setText(text);
		// The width of the text on one line: its segments without the tags.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(this.textSize);
		List<String> segments = new ArrayList<>();
		TextParser.parse(text, segments, new ArrayList<>());
		float w = 0;
		for (String s : segments) if (s != TextParser.MARK) w += paint.measureText(s);
		this.textWidth = (int)Math.ceil(w);
	}
	
	public final String getText()
	{
		return this.text;
	}
	
	/**
	 * Sizes the label to its text at once.
	 */
	public final void wrapContent()
	{
		this.setSize(this.textWidth, this.measureHeight(this.textWidth));
	}
	
	@Override
	public int measureHeight(int w)
	{
		this.view.setMaxWidth(w);
		return this.view.totalHeight;
	}
	
	@Override
	public void layout(int left, int top, int w, int h)
	{
		super.layout(left, top, w, h);
		this.view.setMaxWidth(w);
	}
	
	@Override
	protected void drawContent(Canvas g)
	{
		int dx = Math.max(0, (this.width - this.textWidth) / 2);
		int dy = Math.max(0, (this.height - this.view.totalHeight) / 2);
		g.save();
		g.translate(dx, dy);
		this.view.draw(g, this);
		g.restore();
	}
}
