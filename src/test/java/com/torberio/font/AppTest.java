/*
 * Base for Robolectric app tests. Each test gets a fresh simulated card, a font server serving two
 * DejaVu fonts, and helpers that start the app and pump the main looper until a condition holds.
 * startServer and stopServer bracket every test, and the helpers rely on the card and server that
 * startServer sets up. The class is abstract, so subclasses hold the actual test methods.
 */
package com.torberio.font;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListAdapter;

import com.torberio.font.fetch.FontRepository;
import com.torberio.stub.FontServer;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Starts the stub font server on two fonts of this machine and launches the app as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Read from the host file system, so the tests need these DejaVu fonts installed on the
	 * machine running them.
	 */
	static final File FONTS = new File("/usr/share/fonts/truetype/dejavu");
	FontServer server;
	File data;

	@Before
	public void startServer() throws Exception {
		// a mounted card with room, holding an empty font folder: FontRepository.fontDir is fixed
		// once per class loader, while the card of each test is new
		File dir = new File(FontRepository.fontDir);
		FileUtils.deleteQuietly(dir); // quietly: a thread of the last test may still write there
		new File(dir, "cache").mkdirs();
		// The card root is fontDir's parent, so the app finds its folder at its fixed path.
		ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers ample block counts for /, so free-space queries on the card report room.
		ShadowStatFs.registerStats("/", 100000, 100000, 100000);
		data = FontServer.makeData(Files.createTempDirectory("fontdata").toFile(),
				new File(FONTS, "DejaVuSans.ttf"), new File(FONTS, "DejaVuSerif.ttf"));
		server = new FontServer(data);
		server.start();
		server.useAsProxy();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		FileUtils.deleteQuietly(new File(FontRepository.fontDir)); // its cached list names this server
		// MainActivity installs CrashReportHandler, which ends the process, for the whole JVM
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	/** Runs the main looper, which worker threads post to, until the condition holds. */
	static void waitFor(String what, BooleanSupplier condition) {
		// A 15 s deadline; fail throws an AssertionError, which ends the loop.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Worker threads post to the main looper, and idling it runs those posts before each
			// check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** StartActivity, its splash, then the MainActivity it starts. */
	static MainActivity startApp() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitFor("the splash to end", () -> shadowOf(start).peekNextStartedActivity() != null);
		// peek only looks at the intent, while get takes it; its extras then reach the
		// MainActivity built from it.
		Intent next = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** The start, with the online list loaded. */
	static MainActivity launch() {
		MainActivity main = startApp();
		waitFor("the online list", () -> {
			ListAdapter adapter = main.onlineList.getAdapter();
			// A null adapter means the handler's message 11 has not run yet.
			return adapter != null && adapter.getCount() > 0;
		});
		return main;
	}
}
