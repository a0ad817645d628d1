/*
 * Feeds PlaylistItem thumbnails to a CoverFlow gallery. Each view is a new ImageView sized from
 * the screen, showing a placeholder until ImageLoader2 fills it from the item's image URL.
 */
package unnamed;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaltano.yevadu.GalleryAct;
import com.jaltano.yevadu.R;
import com.winjit.coverflow.CoverFlow;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter
{
	private int itemWidth = 0;
	private int itemHeight = 0;

	private int horizontalGap = 0;
	private int verticalGap = 0;

	private final Context context;
	ArrayList<PlaylistItem> items;
	public ImageLoader2 imageLoader;
	final GalleryAct activity;

	public GalleryAdapter(GalleryAct activity,Context c, ArrayList<PlaylistItem> items)
	{
		this.activity = activity;
		this.context = c;
		this.items = items;
		this.imageLoader = new ImageLoader2(this.context);

		// Item size is read from the display only here, so it stays as it was when the adapter was
		// built.
		Display display = activity.getWindowManager().getDefaultDisplay();

		this.itemWidth = display.getWidth();
		this.itemHeight = display.getHeight();

		// Thirty percent of each screen dimension is taken off. On a 1080x1920 screen the gaps are
		// 324 and 576, and each item is 756 by 1344.
		this.horizontalGap = ((int) (this.itemWidth * 0.3D));
		this.itemWidth -= this.horizontalGap;

		this.verticalGap = ((int) (this.itemHeight * 0.3D));
		this.itemHeight -= this.verticalGap;
	}

	public int getCount()
	{
		return this.items.size();
	}

	public Object getItem(int position)
	{
		// Returns the position as an Integer, not the PlaylistItem.
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored, so every call builds a new view and starts a new image lookup
		// for it.
		ImageView imgView = new ImageView(this.context);

		try
		{
			imgView.setLayoutParams(new CoverFlow.LayoutParams(this.itemWidth, this.itemHeight));
			imgView.setScaleType(ImageView.ScaleType.MATRIX);
			imgView.setImageResource(R.drawable.video_thumbb);
			this.imageLoader.displayImage(this.items.get(position).getImageUrl(), imgView);
		}
		catch (Exception ex)
		{
			// Any failure, such as a position past the end of the list, is only logged, and the
			// view is still returned.
			ex.printStackTrace();
		}

		return imgView;
	}
}
