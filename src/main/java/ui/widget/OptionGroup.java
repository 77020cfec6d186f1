package ui.widget;

import ui.core.listener.ClickListener;
import ui.widget.base.Widget;
import ui.widget.skin.Skin;

import java.util.Arrays;

/**
 * Options side by side in rows (layout 0, the only one). A touched option is selected, or in a
 * group of several choices toggled, and the select listener runs; select() from code runs none.
 */
public class OptionGroup extends Panel
{
	private int itemHeight;
	private boolean singleChoice;
	private byte[] selection = new byte[0];
	private ClickListener onSelect;
	
	public OptionGroup(byte layout, Skin skin)
	{
		this.setSkin(skin);
	}
	
	public final void setItemHeight(int h)
	{
		this.itemHeight = h;
	}
	
	public final void setItemSpacing(int spacing)
	{
		this.setSpacing(spacing, spacing);
	}
	
	public final void setSingleChoice()
	{
		this.singleChoice = true;
	}
	
	public final void setOnSelectListener(ClickListener listener)
	{
		this.onSelect = listener;
	}
	
	public final Widget addOption(String text, int argb, int size)
	{
		final byte index = (byte)this.children.size();
		Button option = new Button(text, argb, size)
		{
			@Override
			protected int state()
			{
				return isSelected(index) ? Skin.SELECTED : super.state();
			}
		};
		option.setSkin(Skin.OPTION);
		option.setSize(option.textWidth + this.itemHeight, this.itemHeight);
		option.setOnClickListener(e -> {
			if (this.singleChoice || !isSelected(index)) this.select(index);
			else this.unselect(index);
			if (this.onSelect != null) this.onSelect.onClick(e);
		});
		this.add(option);
		return option;
	}
	
	public final void select(byte index)
	{
		if (this.singleChoice) this.selection = new byte[] { index };
		else if (!isSelected(index))
		{
			this.selection = Arrays.copyOf(this.selection, this.selection.length + 1);
			this.selection[this.selection.length - 1] = index;
		}
	}
	
	private void unselect(byte index)
	{
		byte[] rest = new byte[this.selection.length - 1];
		int n = 0;
		for (byte b : this.selection) if (b != index) rest[n++] = b;
		this.selection = rest;
	}
	
	private boolean isSelected(byte index)
	{
		for (byte b : this.selection) if (b == index) return true;
		return false;
	}
	
	/**
	 * The selected indexes, in the order selected; a single choice has one.
	 */
	public final byte[] getSelection()
	{
		return this.selection;
	}
}
