package ui.text;

import java.util.List;

/**
 * Splits rich text into plain segments and tags. A tag is "@{", one code character, its argument
 * and "}"; a newline is the tag 10. Each tag stands in the segment list as MARK and adds one
 * int[] { code, argument } to the tag list: the argument of '#' is an AARRGGBB colour in hex, of
 * '$' and '%' an emoji number, of other codes 0.
 */
public final class TextParser
{
	/**
	 * Compared by identity: no other string stands for a tag.
	 */
	public static final String MARK = new String("@{}");
	
	private TextParser()
	{
	}
	
	public static void parse(String text, List<String> segments, List<int[]> tags)
	{
		if (text == null) return;
		int start = 0;
		for (int i = 0; i < text.length(); i++)
		{
			int[] tag = null;
			int next = i + 1;
			if (text.charAt(i) == '\n') tag = new int[] { 10, 0 };
			else if (text.startsWith("@{", i))
			{
				int close = text.indexOf('}', i + 2);
				if (close > i + 2)
				{
					tag = tag(text.charAt(i + 2), text.substring(i + 3, close));
					next = close + 1;
				}
			}
			if (tag == null) continue;
			if (i > start) segments.add(text.substring(start, i));
			segments.add(MARK);
			tags.add(tag);
			start = next;
			i = next - 1;
		}
		if (start < text.length()) segments.add(text.substring(start));
	}
	
	/**
	 * The tag of that code and argument, or null where the argument is not a number that the code
	 * takes: such a tag stays text.
	 */
	private static int[] tag(char code, String argument)
	{
		try
		{
			switch (code)
			{
			case '#': return new int[] { code, (int)Long.parseLong(argument, 16) };
			case '$':
			case '%': return new int[] { code, Integer.parseInt(argument) };
			default: return new int[] { code, 0 };
			}
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}
}
