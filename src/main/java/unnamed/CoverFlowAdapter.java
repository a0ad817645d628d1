/*
 * Cover-flow adapter for the player screen: one cover per song, in list order. Each cover starts
 * with a placeholder drawable, and its URL goes to a shared image loader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaltano.yevadu.PlayerAct;
import com.jaltano.yevadu.R;
import com.winjit.coverflow.CoverFlow;

import java.util.ArrayList;

/**
 * Cover-flow adapter of the player screen: one cover per song, 120 dp square.
 */
public class CoverFlowAdapter extends BaseAdapter
{
	/**
	 * Shared by the adapters that each song list refresh makes, so their downloads share one pool.
	 */
	private static ImageLoader2 imageLoader;

	private final Context context;
	private final ArrayList<SongItem> songs;
	private final int coverSize;

	public CoverFlowAdapter(PlayerAct activity, Context c, ArrayList<SongItem> songs)
	{
		this.context = c;
		this.songs = songs;
		// Converts 120 dp to pixels and truncates; for example, density 1.5 gives 180 px and
		// density 2.0 gives 240.
		this.coverSize = (int) (120 * c.getResources().getDisplayMetrics().density);
		// The first adapter creates the loader, and later adapters reuse it.
		if (imageLoader == null)
			imageLoader = new ImageLoader2(c);
	}

	public int getCount()
	{
		return this.songs.size();
	}

	public Object getItem(int position)
	{
		return this.songs.get(position);
	}

	public long getItemId(int position)
	{
		// The position serves as the id, so ids follow list order.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new ImageView is made on every call, so convertView is never reused.
		ImageView imgView = new ImageView(this.context);
		imgView.setLayoutParams(new CoverFlow.LayoutParams(this.coverSize, this.coverSize));
		imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The placeholder shows until the loader puts the song's image in place.
		imgView.setImageResource(R.drawable.video_thumbb);
		imageLoader.displayImage(this.songs.get(position).getImageUrl(), imgView);
		return imgView;
	}
}
