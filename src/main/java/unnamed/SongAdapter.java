/*
 * Builds the song list rows. getView inflates song_row only when no recycled view is given, and
 * keeps its child views in a SongViewHolder tag. bindView then fills in text, highlight and icons.
 * The row whose id equals PlayerAct.currentSongId is highlighted.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltano.yevadu.PlayerAct;
import com.jaltano.yevadu.R;

import java.util.ArrayList;

public class SongAdapter extends BaseAdapter
{
	Context context;
	LayoutInflater inflater;
	ArrayList<SongItem> items;
	Resources resources;

	public SongAdapter(Context mContext, ArrayList<SongItem> items)
	{
		this.context = mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.resources = mContext.getResources();
		this.items = items;
	}

	private void bindView(SongViewHolder holder, int position)
	{
		SongItem item = (SongItem) getItem(position);
		holder.artistName.setText(item.getArtistName());
		holder.duration.setText(item.getDuration());
		holder.songName.setText(item.getTitle());
		String id = item.getId();
		// currentSongId must be non-null here, or equals throws. A null item id simply does not
		// match.
		if (PlayerAct.currentSongId.equals(id))
		{
			holder.rowLayout.setBackgroundColor(this.resources.getColor(R.color.list_item_selected));
			holder.artistName.setTextColor(this.resources.getColor(R.color.yellow));
			holder.songName.setTextColor(this.resources.getColor(R.color.yellow));

			// A null player counts as not playing, so the selected row shows the play icon.
			if ((PlayerAct.mediaPlayer != null) && (PlayerAct.mediaPlayer.isPlaying()))
				holder.playPause.setImageResource(R.drawable.btn_play_pause_selected);
			else
				holder.playPause.setImageResource(R.drawable.playicon);
		}
		else
		{
			// Every property set in the selected branch is reset here, since a recycled view may
			// still carry another row's highlight.
			holder.rowLayout.setBackgroundColor(this.resources.getColor(R.color.list_item_unselected));
			holder.artistName.setTextColor(Color.WHITE);
			holder.songName.setTextColor(Color.WHITE);
			holder.playPause.setImageResource(R.drawable.playicon);
		}
		// A new listener on each bind ties the icon to this row's current item, not to the one the
		// recycled view last showed.
		holder.callerTune.setOnClickListener(new SongClickListener(this, item));
	}

	public int getCount()
	{
		return this.items.size();
	}

	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View v, ViewGroup parent)
	{
		SongViewHolder holder;
		if (v == null)
		{
			v = this.inflater.inflate(R.layout.song_row, null);
			holder = new SongViewHolder(this);
			holder.rowLayout = ((LinearLayout) v.findViewById(R.id.xlinlayRow));

			holder.nameAndArtistLayout = ((LinearLayout) v.findViewById(R.id.xlinlaySongNameAndArtist));

			holder.artistName = ((TextView) v.findViewById(R.id.xtxtvwArtistName));

			holder.duration = ((TextView) v.findViewById(R.id.xtxtvwDuration));

			holder.songName = ((TextView) v.findViewById(R.id.xtxtvwSongName));

			holder.playPause = ((ImageView) v.findViewById(R.id.ximgvwPlayPause));

			holder.callerTune = ((ImageView) v.findViewById(R.id.ximgvwCallerTune));

			v.setTag(holder);
		}
		else
		{
			holder = (SongViewHolder) v.getTag();
		}
		// The view id is set to the position on every call, so a recycled row reports its current
		// position to SongClickListener.
		holder.callerTune.setId(position);
		bindView(holder, position);
		return v;
	}
}
