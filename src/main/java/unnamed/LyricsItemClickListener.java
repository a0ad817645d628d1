/*
 * A VideoItemClickListener that reports its taps under the "Lyrics" category.
 */
package unnamed;

import com.jaltano.yevadu.VideoAndLyricsAct;

/**
 * A tap on a lyrics row's button opens the lyrics' URL, as a video row's does.
 */
public class LyricsItemClickListener extends VideoItemClickListener
{
	public LyricsItemClickListener(VideoAndLyricsAct activity)
	{
		super(activity, "Lyrics");
	}
}
