package ui.widget;

import android.graphics.Canvas;

import ui.core.event.TouchEvent;
import ui.core.event.net.MessageEvent;
import ui.view.HorizontalAlign;
import ui.view.VerticalAlign;
import ui.widget.base.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Places its children in rows, left to right, and starts a new row where the next child does not
 * fit the width left. Without a set height it is as high as its rows.
 */
public class Panel extends Widget
{
	public final List<Widget> children = new ArrayList<>();
	private int hSpacing, vSpacing;
	private HorizontalAlign hAlign = HorizontalAlign.Left;
	private VerticalAlign vAlign = VerticalAlign.Top;
	
	public Panel()
	{
		this.heightMode = WRAP;
	}
	
	public void add(Widget w)
	{
		this.children.add(w);
	}
	
	/**
	 * h: the gap between children in a row; v: the gap between rows.
	 */
	public final void setSpacing(int h, int v)
	{
		this.hSpacing = h;
		this.vSpacing = v;
	}
	
	public final void setHorizontalAlign(HorizontalAlign align)
	{
		this.hAlign = align;
	}
	
	public final void setVerticalAlign(VerticalAlign align)
	{
		this.vAlign = align;
	}
	
	@Override
	public int measureHeight(int w)
	{
		int padY = this.skin == null ? 0 : this.skin.paddingY;
		return this.arrange(w, 0, false) + 2 * padY;
	}
	
	@Override
	public void layout(int left, int top, int w, int h)
	{
		super.layout(left, top, w, h);
		this.arrange(w, h, true);
	}
	
	/**
	 * Sizes the visible children, splits them into rows and, when place is set, places them in
	 * this panel's bounds. Returns the height of the rows with the gaps between them.
	 */
	private int arrange(int w, int h, boolean place)
	{
		int padX = this.skin == null ? 0 : this.skin.paddingX;
		int padY = this.skin == null ? 0 : this.skin.paddingY;
		int innerW = w - 2 * padX, innerH = h - 2 * padY;
		
		List<Widget> shown = new ArrayList<>();
		for (Widget c : this.children) if (c.isVisible()) shown.add(c);
		int[] cw = new int[shown.size()], ch = new int[shown.size()];
		// Each row: its first child, its end (exclusive), its width and its height.
		List<int[]> rows = new ArrayList<>();
		int[] row = null;
		for (int i = 0; i < shown.size(); i++)
		{
			Widget c = shown.get(i);
			cw[i] = c.widthMode == MATCH ? innerW - c.marginLeft - c.marginRight
				: c.widthMode == EXPAND ? 0 : c.getWidth();
			int outer = c.marginLeft + cw[i] + c.marginRight;
			if (row == null || row[2] + this.hSpacing + outer > innerW) rows.add(row = new int[] { i, i, outer, 0 });
			else row[2] += this.hSpacing + outer;
			row[1]++;
		}
		
		int total = 0, matching = 0;
		for (int[] r : rows)
		{
			int expanding = 0;
			for (int i = r[0]; i < r[1]; i++) if (shown.get(i).widthMode == EXPAND) expanding++;
			for (int i = r[0]; i < r[1]; i++)
			{
				Widget c = shown.get(i);
				if (c.widthMode == EXPAND) cw[i] = (innerW - r[2]) / expanding;
				ch[i] = c.heightMode == WRAP ? c.measureHeight(cw[i]) : c.heightMode == MATCH ? 0 : c.getHeight();
				if (c.heightMode == MATCH) matching++;
				r[3] = Math.max(r[3], c.marginTop + ch[i] + c.marginBottom);
			}
			if (expanding > 0) r[2] = innerW;
			total += r[3];
		}
		total += this.vSpacing * Math.max(0, rows.size() - 1);
		if (!place) return total;
		
		// Children of MATCH height share the height that the other rows leave.
		int left = Math.max(0, innerH - total);
		int y = this.bounds.top + padY + (this.vAlign == VerticalAlign.Bottom && matching == 0 ? left : 0);
		for (int[] r : rows)
		{
			int x = this.bounds.left + padX + (this.hAlign == HorizontalAlign.Center ? (innerW - r[2]) / 2 : 0);
			for (int i = r[0]; i < r[1]; i++)
			{
				Widget c = shown.get(i);
				if (c.heightMode == MATCH)
				{
					ch[i] = left / matching;
					r[3] = Math.max(r[3], c.marginTop + ch[i] + c.marginBottom);
				}
				c.layout(x + c.marginLeft, y + c.marginTop, cw[i], ch[i]);
				x += c.marginLeft + cw[i] + c.marginRight + this.hSpacing;
			}
			y += r[3] + this.vSpacing;
		}
		return total;
	}
	
	@Override
	protected void drawContent(Canvas g)
	{
		for (Widget c : this.children) c.draw(g);
	}
	
	/**
	 * Hands the touch to the topmost visible child under it, until one consumes it.
	 */
	@Override
	public void touch(TouchEvent e)
	{
		for (int i = this.children.size() - 1; i >= 0 && !e.isConsumed(); i--)
		{
			Widget c = this.children.get(i);
			if (c.isVisible() && c.getBounds().contains(e.x, e.y)) c.touch(e);
		}
	}
	
	@Override
	public void message(MessageEvent e)
	{
		super.message(e);
		for (int i = 0; i < this.children.size() && !e.isConsumed(); i++) this.children.get(i).message(e);
	}
}
