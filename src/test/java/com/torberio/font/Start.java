/*
 * Launches the main screen through AppTest's launch helper and prints, in order, the activity's
 * class name, the four tab labels, the header text and one line per online-list row with its
 * title, size and description.
 */
package com.torberio.font;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The start: `mvn -q test -Dtest=Start` launches the app under Robolectric against the stub
 * server and prints what the main screen shows, as a Chinese user sees it.
 */
@Config(qualifiers = "zh-rCN")
public class Start extends AppTest {

	@Test
	public void run() {
		MainActivity main = launch();
		System.out.println("== " + main.getClass().getSimpleName());
		System.out.println("tabs: " + main.localTab.getText() + " | " + main.onlineTab.getText() + " | "
				+ main.sdTab.getText() + " | " + main.extendTab.getText());
		System.out.println("header: " + main.headerText.getText());
		ListAdapter rows = main.onlineList.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Passing null as the convert view asks the adapter for a new row view instead of
			// recycling one, and the online list is given as the parent so the row is built for
			// it.
			View row = rows.getView(i, null, main.onlineList);
			System.out.println("row " + (i + 1) + ": " + text(row, R.id.font_title) + " | "
					+ text(row, R.id.font_size_text) + " | " + text(row, R.id.font_desc_text));
		}
	}

	private static String text(View row, int id) {
		// Each id must name a TextView inside the row; an id the row lacks gives null from
		// findViewById, and the test then fails with a NullPointerException.
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
