package pl.jalrelix.rozmowkianggre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest
{
	// taps the lesson in the list, then launches the Intent that the list sent
	static ActivityController<LessonActivity> open(int lesson)
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(MainActivityTest.list(main)).performItemClick(lesson);
		return Robolectric.buildActivity(LessonActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	static void assertRow(ListView list, int position, String left, String center, String right)
	{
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
		assertEquals("28.00", entry.startTime);
		assertEquals("3", entry.duration);
	}

	@Test
	public void everyLessonLoads()
	{
		for (int i = 0; i < Data.LESSONS.length; i++)
		{
			LessonActivity activity = open(i).get();
			ListView list = MainActivityTest.list(activity);
			int count = list.getAdapter().getCount();
			assertTrue(Data.LESSONS[i][0], count > 0 && count <= Data.TIMES[i].length / 2);
		}
	}
}
