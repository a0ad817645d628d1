/*
 * Handles taps on a row button: it reports a tracking event and opens the row's URL with
 * ACTION_VIEW. The category passed to the constructor, "Video" or "Lyrics", labels the event.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltano.yevadu.BaseAct;
import com.jaltano.yevadu.VideoAndLyricsAct;

/**
 * A tap on a video row's play button opens the video's URL in the phone's player or browser.
 */
public class VideoItemClickListener implements View.OnClickListener
{
	final VideoAndLyricsAct activity;
	/**
	 * Used as the event category; the event value is always null.
	 */
	private final String category;

	public VideoItemClickListener(VideoAndLyricsAct activity)
	{
		this(activity, "Video");
	}

	VideoItemClickListener(VideoAndLyricsAct activity, String category)
	{
		this.activity = activity;
		this.category = category;
	}

	/**
	 * The button's tag holds the row's index in the screen's items.
	 */
	public void onClick(View v)
	{
		// The tag must be an Integer index within activity.items, or the cast or the get fails.
		VideoItem item = this.activity.items.get((Integer) v.getTag());
		BaseAct.sendTrackingEvent(this.category, "Clicked", item.getTitle(), null);
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
	}
}
