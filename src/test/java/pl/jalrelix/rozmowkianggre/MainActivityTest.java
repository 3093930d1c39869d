/*
 * Checks that the launcher list shows the lesson titles in Data.LESSONS order.
 */
package pl.jalrelix.rozmowkianggre;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * Starts the app as its host does: the launcher activity and its lesson list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	static ListView list(Activity activity)
	{
		// Each activity's setContentView makes its ListView the only child of the
		// android.R.id.content container, so child 0 is the list.
		return (ListView)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void listsTheLessonTitlesInDataOrder()
	{
		ListView list = list(Robolectric.buildActivity(MainActivity.class).setup().get());
		// The count is fixed at 18, so adding or removing a lesson means changing this number as
		// well.
		assertEquals(18, list.getAdapter().getCount());
		for (int i = 0; i < Data.LESSONS.length; i++)
			assertEquals(Data.LESSONS[i][1], list.getAdapter().getItem(i));
	}
}
