/*
 * Checks through Robolectric that the launcher intent resolves to Dashboard, that its list has 32
 * rows and each row starts the activity named by the package plus that row's text, and that the
 * screen started from row 28 loads its bundled start page.
 */
package com.pritevia.ninga2news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Fails unless the package's launcher entry is Dashboard, then builds it with that same intent
	 * and runs it up to resumed.
	 */
	private static ListView launch() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
		assertEquals(Dashboard.class.getName(), name);
		return Robolectric.buildActivity(Dashboard.class, launch).setup().get().getListView();
	}

	private static Intent tap(ListView list, int row) {
		shadowOf(list).performItemClick(row);
		// Takes the intent that the click queued, so each tap sees only its own start and not an
		// earlier one.
		return shadowOf((Dashboard) list.getContext()).getNextStartedActivity();
	}

	@Test
	public void launcherListsTheScreensAndATapStartsThatScreen() {
		ListView list = launch();
		assertEquals(32, list.getAdapter().getCount());
		for (int row = 0; row < 32; row++) {
			assertEquals("com.pritevia.ninga2news." + list.getAdapter().getItem(row),
					tap(list, row).getComponent().getClassName());
		}
	}

	@Test
	public void screenStartedFromDashboardShowsItsBundledStartPage() throws Exception {
		Intent started = tap(launch(), 28);
		Custompage193085 screen = Screens.open(Custompage193085.class, started).get();
		assertEquals(screen.getString(R.string.Custompage193085_webview_content),
				shadowOf(screen.webView).getLastLoadedUrl());
		// The bundled asset must exist and name its own screen in its text.
		try (InputStream page = screen.getAssets().open("Custompage193085/index.html")) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Custompage193085"));
		}
	}
}
