/*
 * Turns the playlist text into item lists. Every parse method opens a new pull parser on the whole
 * text and walks all start tags in document order, without regard to nesting. Because each section
 * is read in its own pass, a failure in one does not stop the others; AppTest checks this. Missing
 * attributes come through as null.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads the downloaded playlist document: Song elements (with their Tune children), Video and
 * Lyrics elements, and Playlist images. Each method reads the whole text and throws when the part
 * it reads is broken.
 */
public class PlaylistParser
{
	/**
	 * Replaced by every open, so one instance runs one parse at a time.
	 */
	private XmlPullParser parser;

	private void open(String text) throws XmlPullParserException
	{
		this.parser = Xml.newPullParser();
		this.parser.setInput(new StringReader(text));
	}

	/**
	 * The name of the next start tag, or null at the end of the document.
	 */
	private String nextElement() throws XmlPullParserException, IOException
	{
		int event;
		// Skips text, end tags and other events; the depth of a start tag does not matter.
		while ((event = this.parser.next()) != XmlPullParser.END_DOCUMENT)
			if (event == XmlPullParser.START_TAG)
				return this.parser.getName();
		return null;
	}

	private String attribute(String name)
	{
		// Looks the attribute up with no namespace; a missing attribute gives null.
		return this.parser.getAttributeValue(null, name);
	}

	public ArrayList<SongItem> parseSongs(String text) throws XmlPullParserException, IOException
	{
		ArrayList<SongItem> songs = new ArrayList<SongItem>();
		open(text);
		// Tags are compared case-sensitively. A Tune is added to the last Song read, so Tune
		// elements must follow their Song. nextText trims text such as " x " to "x", and it throws
		// when the Tune holds a child element.
		for (String name = nextElement(); name != null; name = nextElement())
		{
			if (name.equals("Song"))
				songs.add(new SongItem(attribute("id"), attribute("title"), attribute("artist"),
						attribute("duration"), attribute("url"), attribute("image")));
			else if (name.equals("Tune"))
				songs.get(songs.size() - 1).getTuneList().add(this.parser.nextText().trim());
		}
		return songs;
	}

	public ArrayList<VideoItem> parseItems(String text, String tag) throws XmlPullParserException, IOException
	{
		ArrayList<VideoItem> items = new ArrayList<VideoItem>();
		open(text);
		// Callers pass "Video" or "Lyrics"; each match becomes a VideoItem from its title, thumb
		// and url attributes.
		for (String name = nextElement(); name != null; name = nextElement())
			if (name.equals(tag))
				items.add(new VideoItem(attribute("title"), attribute("thumb"), attribute("url")));
		return items;
	}

	public ArrayList<PlaylistItem> parsePlaylists(String text) throws XmlPullParserException, IOException
	{
		ArrayList<PlaylistItem> playlists = new ArrayList<PlaylistItem>();
		open(text);
		// Each Playlist element gives one item from its image attribute.
		for (String name = nextElement(); name != null; name = nextElement())
			if (name.equals("Playlist"))
				playlists.add(new PlaylistItem(attribute("image")));
		return playlists;
	}
}
