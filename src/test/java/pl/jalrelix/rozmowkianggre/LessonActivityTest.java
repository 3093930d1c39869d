/*
 * Robolectric tests that open LessonActivity through the main list's real Intent and check the
 * rows and times it loads for each lesson. They also step the main looper's virtual clock to check
 * when a clip pauses.
 */
package pl.jalrelix.rozmowkianggre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest
{
	@Before
	public void recordingsAreLongEnough()
	{
		// Every source reports 1,000,000 ms of media and prepares with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000000, 0));
	}

	// taps the lesson in the list, then launches the Intent that the list sent
	static ActivityController<LessonActivity> open(int lesson)
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(MainActivityTest.list(main)).performItemClick(lesson);
		// setup() runs create, start and resume, so the lesson list is already built.
		return Robolectric.buildActivity(LessonActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	static void assertRow(ListView list, int position, String left, String center, String right)
	{
		// Passing null asks for a new row rather than a recycled one.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(left, ((TextView)row.findViewById(R.id.tvLeftWord)).getText().toString());
		assertEquals(center, ((TextView)row.findViewById(R.id.tvCenterWord)).getText().toString());
		assertEquals(right, ((TextView)row.findViewById(R.id.tvRightWord)).getText().toString());
	}

	@Test
	public void showsTheTappedLessonsPhrasesWithTheirTimes()
	{
		LessonActivity activity = open(0).get();
		assertEquals("Useful expressions", activity.getTitle().toString());
		ListView list = MainActivityTest.list(activity);
		assertEquals(3, list.getAdapter().getCount());
		assertRow(list, 0, "Tak", "Yes", "jes");
		assertRow(list, 2, "Dziękuję", "Thank you", "");
		Entry entry = (Entry)list.getAdapter().getItem(2);
		// Row 2 is the third phrase, so these are TIMES[0][4] and [5], kept as text.
		assertEquals("28.00", entry.startTime);
		assertEquals("3", entry.duration);
	}

	@Test
	public void everyLessonLoadsAndPlaysItsLastPhrase()
	{
		for (int i = 0; i < Data.LESSONS.length; i++)
		{
			LessonActivity activity = open(i).get();
			ListView list = MainActivityTest.list(activity);
			int count = list.getAdapter().getCount();
			// Each shown phrase needs a start and a duration in TIMES, so the count can be at most
			// half the array's length.
			assertTrue(Data.LESSONS[i][0], count > 0 && count <= Data.TIMES[i].length / 2);
			// Tapping the last row uses the highest TIMES indices and looks up the raw recording
			// by the name in column 3.
			shadowOf(list).performItemClick(count - 1);
			assertEquals(Data.LESSONS[i][3], STARTED, shadowOf(activity.player).getState());
			// the lesson's own recording, which must be there
			int recording = shadowOf(activity.player).getSourceResId();
			assertEquals(Data.LESSONS[i][3], activity.getResources().getResourceEntryName(recording));
		}
	}

	@Test
	public void tappingPhrasesPlaysEachClipForItsDuration()
	{
		// Greetings: 0.00 for 6 s, then 7.00 for 7 s
		ActivityController<LessonActivity> controller = open(1);
		LessonActivity activity = controller.get();
		ListView list = MainActivityTest.list(activity);
		ShadowLooper looper = shadowOf(activity.getMainLooper());
		// Clip 0 starts at 0 ms; after 1 virtual second the position is 1000, and its pause is due
		// at the 6 s mark.
		shadowOf(list).performItemClick(0);
		looper.idleFor(Duration.ofSeconds(1));
		assertEquals(STARTED, shadowOf(activity.player).getState());
		assertEquals(1000, activity.player.getCurrentPosition());

		// the first clip's pending stop, 5 s away, must not cut the second one short
		shadowOf(list).performItemClick(1);
		// idle() runs only what is due now without moving the clock, so the position is just the
		// 7.00 s seek.
		looper.idle();
		assertEquals(7000, activity.player.getCurrentPosition());
		// At the 7 s mark the old pause would already have fired, yet the player still plays.
		looper.idleFor(Duration.ofSeconds(6));
		assertEquals(STARTED, shadowOf(activity.player).getState());
		looper.idleFor(Duration.ofSeconds(1));
		// One more second completes the 7 s duration: 7000 + 7000 = 14000 ms.
		assertEquals(PAUSED, shadowOf(activity.player).getState());
		assertEquals(14000, activity.player.getCurrentPosition());

		controller.destroy();
		// destroy() reaches onDestroy, whose release() puts the player in END.
		assertEquals(END, shadowOf(activity.player).getState());
	}
}
