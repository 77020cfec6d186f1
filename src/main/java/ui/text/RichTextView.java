/*
 * Lays out and draws text that TextParser has already split into plain segments and tags. A
 * segment that is the very TextParser.MARK object stands for the next entry in tags, where tag[0]
 * gives the kind and tag[1] an emoji index or colour. layoutLines and draw walk the segments the
 * same way and wrap with Paint.breakText, so the height kept in totalHeight matches what draw
 * paints; only draw applies colour, underline and strike tags. Changing the text, size or maximum
 * width redoes the layout.
 */
package ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import ui.emoji.Emoji;
import ui.emoji.EmojiTable;
import ui.view.TextViewBase;
import ui.widget.base.Widget;

import java.util.LinkedList;
import java.util.List;

/**
 * 带原子格式和emoji支持
 */
public final class RichTextView extends TextViewBase
{
	private String text;
	/**
	 * Parallel with tags: the n-th MARK segment uses tags[n].
	 */
	private String[] segments = null;
	private int[][] tags = null;
	private int color;
	private int lineHeight;
	private int lineSpacing;
	/**
	 * Width of one sample glyph; a layout width below it gives a height of 0.
	 */
	private int sampleGlyphWidth;
	/**
	 * Distance from a line's top to its baseline.
	 */
	private int baseline;
	/**
	 * Time of the first draw after the latest setText, and 0 until then.
	 */
	private long lastDrawTime;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * setText runs before any size is set; setTextSize then always lays out again, because
	 * lineHeight is still 0.
	 */
	public RichTextView(String text, int color, int textSize)
	{
		this.color = color;
		this.setText(text);
		this.setTextSize(textSize);
	}
	
	/**
	 * Returns the text height for width w: the first line counts lineHeight, and each wrap or line
	 * break adds lineHeight plus lineSpacing, so 3 lines at height 20 and spacing 4 give 20 + 24 +
	 * 24 = 68. Returns 0 when w is 0, narrower than the sample glyph, or no text is set.
	 */
	private int layoutLines(int w)
	{
		int h = 0;
		if(w != 0 && w >= this.sampleGlyphWidth && this.segments != null)
		{
			int tagIndex = 0, lineX = 0;
			int linePitch = this.lineHeight + this.lineSpacing;
			int lineY = this.lineHeight;
			float[] measuredBuf = new float[1];
			for(String segment : this.segments)
			{
				if(segment == TextParser.MARK)
				{
					final int[] tag = this.tags[tagIndex++];
					switch(tag[0])
					{
					case '$': // emoji
					case '%':
						if(EmojiTable.emojis != null)
						{
							final Emoji emoji = EmojiTable.emojis[tag[1]];
							// Unlike draw, this adds the width first and checks afterwards; on
							// overflow the emoji starts the new line.
							lineX += emoji.getWidth();
							if(lineX > w)
							{
								lineX = emoji.getWidth();
								lineY += linePitch;
							}
						}
						break;
					case 10: // line break
						lineX = 0;
						lineY += linePitch;
						break;
					default: break;
					}
					continue; // process next segment
				}
				
				int segmentLength = segment.length();
				if(segmentLength == 0) continue;
				
				char[] segmentChars = segment.toCharArray();
				for(int segmentOffset = 0; segmentOffset < segmentLength;)
				{
					// fit as much text as the line allows
					int len = this.paint.breakText(segmentChars, segmentOffset, segmentLength - segmentOffset, w - lineX, measuredBuf);
					if(len > 0)
					{
						segmentOffset += len;
						// The compound assignment truncates the float width to int after each
						// piece.
						lineX += measuredBuf[0];
						// Text remains, so this piece filled the line.
						if(segmentOffset < segmentLength)
						{
							lineX = 0;
							lineY += linePitch;
						}
					}
					else
					{
						// Not even one character, wider than the sample glyph, fits an empty line: as in draw.
						if(lineX == 0) break;
						lineX = 0;
						lineY += linePitch;
					}
				}
			}
			h = lineY;
		}
		return h;
	}
	
	/**
	 * Used by the next layout or draw; totalHeight is not recomputed here.
	 */
	public final void setLineSpacing(int v)
	{
		this.lineSpacing = v;
	}
	
	public final void setColor(int c)
	{
		this.color = c;
	}
	
	@Override
	public synchronized final void draw(Canvas g, Widget ctl)
	{
		final long now = System.currentTimeMillis();
		final Rect rect = ctl.getBounds();
		// Empty bounds or no parsed text draw nothing.
		if(!rect.isEmpty() && segments != null)
		{
			long delay;
			// lastDrawTime is set only here and reset by setText, so delay is the time since the
			// first draw of the current text, and it is passed to each emoji.
			if(this.lastDrawTime == 0)
			{
				this.lastDrawTime = now;
				delay = 0;
			}
			else { delay = now - this.lastDrawTime; }
			
			// Tags change the shared paint, so its colour, underline and strike state are reset
			// before every pass.
			paint.setStrikeThruText(false);
			paint.setColor(this.color);
			paint.setUnderlineText(false);
			int tagIndex = 0;
			int linePitch = this.lineHeight + this.lineSpacing;
			// drawText takes a baseline y, so the first line is placed baseline pixels below the
			// top.
			int lineX = rect.left, lineY = rect.top + this.baseline;
			// Keeps one level: after two nested colour begins, each end restores the colour that
			// was active before the inner begin.
			int oldcolor = this.color;
			float[] measuredBuf = new float[1];
			
			for(String segment : this.segments)
			{
				if(segment == TextParser.MARK)
				{
					final int[] tag = this.tags[tagIndex++];
					switch(tag[0])
					{
					case '$': // emoji
					case '%':
						if(EmojiTable.emojis != null)
						{
							final Emoji emoji = EmojiTable.emojis[tag[1]];
							if((lineX + emoji.getWidth()) > rect.right)
							{
								lineX = rect.left;
								lineY += linePitch;
							}
							// Centres the emoji in the line pitch; with baseline 16, pitch 24 and
							// height 20, its top is lineY - 16 + 2.
							emoji.draw(g, lineX, lineY - this.baseline + ((linePitch - emoji.getHeight()) >> 1), delay);
							lineX += emoji.getWidth();
						}
						break;
					case 10: // line break
						lineX = rect.left;
						lineY += linePitch;
						break;
					case '#': // color begin
						oldcolor = paint.getColor();
						paint.setColor(tag[1]);
						break;
					case 'r': // color end
						paint.setColor(oldcolor);
						break;
					case 'u': // underline toggle
						paint.setUnderlineText(!paint.isUnderlineText());
						break;
					case 'x': // strikethrough toggle
						paint.setStrikeThruText(!paint.isStrikeThruText());
						Log.w(getClass().getName(), "not implement");
						break;
					default: Log.w(getClass().getName(), "not implement");
					}
					continue; // process next segment
				}
				
				int textLen = segment.length();
				if(textLen == 0) continue;
				
				char[] textArray = segment.toCharArray();
				for(int textInPos = 0; textInPos < textLen;)
				{
					// fit as much text as the line allows
					int textOutPos = this.paint.breakText(textArray, textInPos, textLen - textInPos, (rect.right - lineX), measuredBuf);
					if(textOutPos > 0)
					{
						// breakText returns a count, which is turned here into an end index.
						textOutPos += textInPos;
						g.drawText(textArray, textInPos, textOutPos - textInPos, lineX, lineY, paint);
						lineX += measuredBuf[0];
						if(textOutPos < textLen)
						{
							// next line
							lineX = rect.left;
							lineY += linePitch;
						}
						textInPos = textOutPos;
					}
					else
					{
						// Not even one character fits an empty line: the rest of the segment is not drawn.
						if(lineX == rect.left) break;
						lineX = rect.left;
						lineY += linePitch;
					}
				}
			}
		}
	}
	
	/**
	 * Reparses only when the text differs and returns whether it did; it is synchronized like
	 * draw, so a draw never sees segments and tags from two different texts.
	 */
	public synchronized final boolean setText(String s)
	{
		if(this.text == null || !this.text.equals(s))
		{
			// Restarts the emoji clock that draw uses.
			this.lastDrawTime = 0;
			this.text = s;
			List<String> segmentList = new LinkedList<String>();
			List<int[]> tagList = new LinkedList<int[]>();
			TextParser.parse(this.text, segmentList, tagList);
			String[] segmentArray = new String[segmentList.size()];
			segmentList.toArray(segmentArray);
			int[][] tagArray = new int[tagList.size()][];
			tagList.toArray(tagArray);
			this.segments = segmentArray;
			this.tags = tagArray;
			// Uses the inherited maxWidth; before setTextSize has run, the sample width is 0.
			this.totalHeight = this.layoutLines(maxWidth);
			return true;
		}
		return false;
	}
	
	public final boolean setTextSize(int size)
	{
		// The paint starts at size 12 with no metrics taken yet, so a first size of 12 takes them too.
		if(this.paint.getTextSize() != size || this.lineHeight == 0)
		{
			this.paint.setTextSize(size);
			Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
			// baseline works out to -top; for example, top -19 and bottom 5 give lineHeight 24 and
			// baseline 19.
			this.lineHeight = fontMetricsInt.bottom - fontMetricsInt.top;
			this.baseline = lineHeight - fontMetricsInt.bottom;
			this.sampleGlyphWidth = (int)this.paint.measureText("\u5b57");
			this.totalHeight = this.layoutLines(maxWidth);
			return true;
		}
		return false;
	}
	
	public final void setMaxWidth(int maxWidth)
	{
		// Lays out again only when the width actually changes.
		if(this.maxWidth != maxWidth)
		{
			this.maxWidth = maxWidth;
			this.totalHeight = layoutLines(this.maxWidth);
		}
	}
}
