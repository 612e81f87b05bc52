/*
 * Lists the app's screens by simple class name and opens the one that is tapped. The SCREENS array
 * drives both steps: onCreate adds one row per entry in array order, and onListItemClick uses the
 * tapped position as an index back into that same array. The two stay in step only while the
 * adapter holds exactly those rows, in that order.
 */
package com.pritevia.ninga2news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/** The start screen: lists the app's screens; a tap opens one. */
public class Dashboard extends SherlockListActivity {

	static final Class<?>[] SCREENS = {
		Website229077.class, Website229078.class, Website229079.class, Website229080.class,
		Website229094.class, Website229095.class, Website229096.class, Website229097.class,
		Website229101.class, Website229102.class, Website229103.class, Website229104.class,
		Website229105.class, Website229106.class, Website229107.class, Website229108.class,
		Website229109.class, Website229110.class, Website229111.class, Website229112.class,
		Website229113.class, Website229114.class, Website229115.class, Website229116.class,
		Website229125.class, Website229126.class, Website229127.class, Website229128.class,
		Custompage193085.class, Custompage198541.class, Custompage198548.class, Custompage198559.class,
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (Class<?> screen : SCREENS) {
			adapter.add(screen.getSimpleName());
		}
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// The position indexes SCREENS directly, so row 0 opens Website229077 and row 31 opens
		// Custompage198559.
		startActivity(new Intent(this, SCREENS[position]));
	}
}
