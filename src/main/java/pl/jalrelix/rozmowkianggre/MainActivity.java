/*
 * Shows the lesson titles from Data.LESSONS column 1 in array order, and opens LessonActivity for
 * a tapped row with the row position as the lesson index.
 */
package pl.jalrelix.rozmowkianggre;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

/*
 * Ekran startowy: lista lekcji
 */
public class MainActivity extends FragmentActivity implements AdapterView.OnItemClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// angielskie tytuly lekcji (kolumna 1)
		String[] titles = new String[Data.LESSONS.length];
		for (int i = 0; i < titles.length; i++)
			titles[i] = Data.LESSONS[i][1];

		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Titles were filled in LESSONS order, so the list position is the lesson's row in
		// Data.LESSONS.
		startActivity(new Intent(this, LessonActivity.class).putExtra(LessonActivity.EXTRA_LESSON, position));
	}
}
