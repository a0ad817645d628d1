/*
 * One song's playlist attributes, plus its caller-tune list. The parser fills the list after the
 * song is constructed. AppDriver reads the duration as minutes and seconds.
 */
package unnamed;

import java.util.ArrayList;

public class SongItem
{
	private final String id, title, artistName, duration, url, imageUrl;
	/**
	 * The getter returns this list itself, which is how the parser appends Tune texts.
	 */
	private final ArrayList<String> tuneList = new ArrayList<String>();

	public SongItem(String id, String title, String artistName, String duration, String url, String imageUrl)
	{
		this.id = id;
		this.title = title;
		this.artistName = artistName;
		this.duration = duration;
		this.url = url;
		this.imageUrl = imageUrl;
	}

	public String getId()
	{
		return this.id;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getArtistName()
	{
		return this.artistName;
	}

	/**
	 * As the playlist gives it, for instance "04:31".
	 */
	public String getDuration()
	{
		return this.duration;
	}

	public String getUrl()
	{
		return this.url;
	}

	public String getImageUrl()
	{
		return this.imageUrl;
	}

	public ArrayList<String> getTuneList()
	{
		return this.tuneList;
	}
}
