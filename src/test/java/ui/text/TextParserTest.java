/*
 * Checks that TextParser.parse appends text pieces to one list and, for each tag, a MARK entry
 * there plus a code-and-argument pair to the other list; malformed tags and null add no tags.
 */
package ui.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TextParserTest
{
	private final List<String> segments = new ArrayList<>();
	private final List<int[]> tags = new ArrayList<>();
	
	@Test
	public void plainTextIsOneSegment()
	{
		TextParser.parse("100元", this.segments, this.tags);
		assertEquals(List.of("100元"), this.segments);
		assertTrue(this.tags.isEmpty());
	}
	
	@Test
	public void eachTagStandsAsMarkWithItsCodeAndArgument()
	{
		TextParser.parse("a@{#ff00ff00}b@{r}c@{u}d@{x}e@{$3}f@{%4}g\nh@{q}", this.segments, this.tags);
		String[] text = { "a", "b", "c", "d", "e", "f", "g", "h" };
		// A newline is parsed as a tag with code 10, and the colour argument comes as its hex
		// value.
		int[][] expected = { { '#', 0xff00ff00 }, { 'r', 0 }, { 'u', 0 }, { 'x', 0 }, { '$', 3 }, { '%', 4 }, { 10, 0 }, { 'q', 0 } };
		// Eight pieces of text and eight marks, alternating.
		assertEquals(16, this.segments.size());
		for (int i = 0; i < text.length; i++) assertEquals(text[i], this.segments.get(2 * i));
		for (int i = 0; i < expected.length; i++)
		{
			assertSame(TextParser.MARK, this.segments.get(2 * i + 1));
			assertArrayEquals(expected[i], this.tags.get(i));
		}
	}
	
	@Test
	public void whatOnlyLooksLikeATagStaysText()
	{
		TextParser.parse("a@{#ff00 b", this.segments, this.tags);
		TextParser.parse("@{#zz}", this.segments, this.tags);
		// All three calls share the lists, and the null input adds nothing to them.
		TextParser.parse(null, this.segments, this.tags);
		assertEquals(List.of("a@{#ff00 b", "@{#zz}"), this.segments);
		assertTrue(this.tags.isEmpty());
	}
}
