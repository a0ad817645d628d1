/*
 * Forwards cover taps to the player's handler for song-list taps, unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jaltano.yevadu.PlayerAct;

/**
 * A tap on a cover plays its song, as a tap on its row in the song list does.
 */
public class CoverItemClickListener implements AdapterView.OnItemClickListener
{
	final PlayerAct activity;

	public CoverItemClickListener(PlayerAct activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// All four arguments pass through, so the position means the same song as in the list.
		this.activity.onItemClick(parent, view, position, id);
	}
}
