package ui.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The emoji that rich text shows for @{$N} and @{%N}, by number N. Null until load() fills it.
 */
public final class EmojiTable
{
	public static Emoji[] emojis;
	
	private EmojiTable()
	{
	}
	
	/**
	 * Fills the table from the class path: frame F of emoji N is /emoji/N_F.png, numbered from 0
	 * without gaps.
	 */
	public static void load() throws IOException
	{
		List<Emoji> table = new ArrayList<>();
		while (true)
		{
			List<Bitmap> frames = new ArrayList<>();
			InputStream in;
			while ((in = EmojiTable.class.getResourceAsStream("/emoji/" + table.size() + "_" + frames.size() + ".png")) != null)
			{
				try (InputStream png = in)
				{
					frames.add(BitmapFactory.decodeStream(png));
				}
			}
			if (frames.isEmpty()) break;
			table.add(new Emoji(frames.toArray(new Bitmap[0])));
		}
		emojis = table.toArray(new Emoji[0]);
	}
}
