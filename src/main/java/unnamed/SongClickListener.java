/*
 * Opens CallerTuneAct for a song's tunes. The tune list goes through a static field, and the row
 * position, read from the clicked view's id, goes in as the position extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jaltano.yevadu.CallerTuneAct;

class SongClickListener implements View.OnClickListener
{
	final SongAdapter adapter;
	private final SongItem song;

	SongClickListener(SongAdapter adapter, SongItem song)
	{
		this.adapter = adapter;
		this.song = song;
	}

	public void onClick(View v)
	{
		Intent intent = new Intent(this.adapter.context, CallerTuneAct.class);
		CallerTuneAct.tuneList = this.song.getTuneList();
		intent.putExtra("position", v.getId());
		this.adapter.context.startActivity(intent);
	}
}
