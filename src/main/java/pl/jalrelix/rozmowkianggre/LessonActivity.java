/*
 * Shows one lesson's phrases and plays a slice of the lesson's recording when a phrase is tapped.
 * onCreate reads the lesson index from the Intent. loadEntries parses the lesson's XML asset into
 * Entry objects that carry start and duration strings from Data.TIMES. onItemClick creates one
 * MediaPlayer on first use, seeks to the phrase's start and posts the pause Runnable on the
 * main-thread handler. onDestroy cancels that Runnable before releasing the player.
 */
package pl.jalrelix.rozmowkianggre;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * Ekran lekcji: zwroty z pliku XML lekcji; dotkniety zwrot odtwarza swoj fragment nagrania
 */
public class LessonActivity extends FragmentActivity implements AdapterView.OnItemClickListener
{
	public static final String EXTRA_LESSON = "lesson";

	private int lesson;
	private List<Entry> entries;
	/**
	 * Null until the first tap; after that, one player is reused for every phrase until onDestroy
	 * releases it.
	 */
	MediaPlayer player;
	private final Handler handler = new Handler(Looper.getMainLooper());

	// zatrzymuje nagranie na koncu fragmentu
	private final Runnable pause = new Runnable()
	{
		@Override
		public void run()
		{
			player.pause();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A missing extra falls back to lesson 0.
		lesson = getIntent().getIntExtra(EXTRA_LESSON, 0);
		setTitle(Data.LESSONS[lesson][1]);
		try
		{
			entries = loadEntries();
		}
		catch (IOException | XmlPullParserException e)
		{
			// A parse failure stops the activity from starting, with the asset name as the
			// message.
			throw new RuntimeException(Data.LESSONS[lesson][0], e);
		}

		ListView list = new ListView(this);
		list.setAdapter(new EntriesAdapter(this, R.layout.entry_row, entries, this));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	/*
	 * Zwroty z pliku lekcji (kolumna 0); k-ty zwrot dostaje czasy Data.TIMES[lesson][2k] i [2k+1]
	 */
	private List<Entry> loadEntries() throws IOException, XmlPullParserException
	{
		List<Entry> result = new ArrayList<Entry>();
		try (InputStream in = getAssets().open(Data.LESSONS[lesson][0]))
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, Data.XML_ROOT);
			Entry entry = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				if (event != XmlPullParser.START_TAG)
					continue;
				String name = parser.getName();
				if (name.equals(Data.XML_FIRST_ITEM))
				{
					// kazdy zwrot zaczyna sie od hasla polskiego
					entry = new Entry();
					// result.size() is this phrase's zero-based index before it is added, so the
					// third phrase takes TIMES[lesson][4] and [5]; the times array needs two
					// values per phrase.
					entry.startTime = Data.TIMES[lesson][2 * result.size()];
					entry.duration = Data.TIMES[lesson][2 * result.size() + 1];
					entry.first = parser.nextText();
					result.add(entry);
				}
				else if (name.equals(Data.XML_CENTER_ITEM))
					entry.center = parser.nextText();
				else if (name.equals(Data.XML_SECOND_ITEM))
					entry.second = parser.nextText();
			}
		}
		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Entry entry = entries.get(position);
		if (player == null)
			player = MediaPlayer.create(this, getResources().getIdentifier(Data.LESSONS[lesson][3], "raw", getPackageName()));
		// wczesniejsze zatrzymanie nie moze skrocic nowego fragmentu
		handler.removeCallbacks(pause);
		// Times are seconds written as text: "7.00" seeks to 7000 ms, and a duration of "7" posts
		// the pause 7000 ms later.
		player.seekTo((int)(Float.parseFloat(entry.startTime) * 1000));
		player.start();
		handler.postDelayed(pause, (long)(Float.parseFloat(entry.duration) * 1000));
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling first keeps a pending pause from running on the released player.
		handler.removeCallbacks(pause);
		if (player != null)
			player.release();
		super.onDestroy();
	}
}
