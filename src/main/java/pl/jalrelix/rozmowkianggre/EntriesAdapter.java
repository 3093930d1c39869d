/*
 * Shows a list of Entry rows: each getView call inflates an entry_row layout and puts the entry's
 * first, center and second strings into its left, center and right text views, using an inflater
 * taken from the stored context.
 */
package pl.jalrelix.rozmowkianggre;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/*
 * Dostosowany adapter ArrayAdapter
 */
public class EntriesAdapter extends ArrayAdapter<Entry> 
{
	public List<Entry> entries;
	public Context context;
	public FragmentActivity act;

	public EntriesAdapter(Context context, int textViewResourceId, List<Entry> entries, FragmentActivity act) 
	{
		// The base adapter keeps this same list, so its item count and the entries field read one
		// backing list.
		super(context, textViewResourceId, entries);
		this.context = context;
		this.entries = entries;
		this.act = act;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Entry entry = entries.get(position);
		
		// attachToRoot is false because the list adds the returned row itself; passing parent
		// still lets the row's layout parameters resolve.
		View itemView = inflater.inflate(R.layout.entry_row, parent, false);
		
		// pierwsze haslo
		TextView text = itemView.findViewById(R.id.tvLeftWord);
		text.setText(entry.first);

		// drugie haslo (pośrodku)
		text = itemView.findViewById(R.id.tvCenterWord);
		text.setText(entry.center);
		
		// trzecie (np. japonskie, koreanskie) - jesli istnieje
		text = itemView.findViewById(R.id.tvRightWord);
		text.setText(entry.second);
		
		return itemView;
	}
}
