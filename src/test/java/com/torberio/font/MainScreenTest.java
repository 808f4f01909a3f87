/*
 * Launches the main screen and checks that the online list shows the server's two fonts in the
 * order they were served. It also checks that the font feed path was requested at least once.
 */
package com.torberio.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torberio.font.model.FontItem;

import org.junit.Test;

public class MainScreenTest extends AppTest {

	@Test
	public void startLeadsToMainWithTheServersFonts() {
		MainActivity main = launch();
		assertEquals(View.VISIBLE, main.onlineList.getVisibility());
		assertEquals(2, main.onlineList.getAdapter().getCount());
		assertEquals("DejaVuSans", ((FontItem) main.onlineList.getAdapter().getItem(0)).getTitle());
		assertEquals("DejaVuSerif", ((FontItem) main.onlineList.getAdapter().getItem(1)).getTitle());
		assertTrue(server.requests("/operate/TTF").size() > 0);
	}
}
