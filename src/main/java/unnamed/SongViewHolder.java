/*
 * Holds the child views of one song row, stored as the row's tag so SongAdapter finds them without
 * repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SongViewHolder
{
	LinearLayout rowLayout;
	LinearLayout nameAndArtistLayout;
	TextView songName;
	TextView artistName;
	TextView duration;
	ImageView playPause;
	ImageView callerTune;
	final SongAdapter adapter;

	SongViewHolder(SongAdapter adapter)
	{
		this.adapter = adapter;
	}
}
