/*
 * Tests a few screens one by one: which asset URL the navigation page extra loads, that Refresh
 * reloads, that Back walks page history before leaving, and that the WebView and view hierarchy
 * survive saved state.
 */
package com.pritevia.ninga2news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	/**
	 * The intent extra key the screens read to pick the page to open inside their asset folder.
	 */
	private static final String EXTRA = "com.pritevia.ninga2news.NAVIGATION_PAGE";

	private static String loadedWith(Class<? extends Activity> screen, String page) {
		Activity opened = Screens.open(screen, new Intent().putExtra(EXTRA, page)).get();
		return shadowOf(Screens.webView(opened)).getLastLoadedUrl();
	}

	private static void pressBack(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void navigationPageExtraOpensThatBundledPage() {
		assertEquals("file:///android_asset/Website229113/index.html#top", loadedWith(Website229113.class, "/index.html#top"));
		assertEquals("file:///android_asset/Custompage198548/index.html#top",
				loadedWith(Custompage198548.class, "/index.html#top"));
	}

	@Test
	public void parentSegmentOnCustompageAndEmptyExtraLoadTheStartPage() {
		// Paths that climb with .., written with slashes or backslashes, do not leave the screen's
		// folder; Custompage198548 falls back to its start page, as does an empty extra on
		// Website229125.
		assertEquals("file:///android_asset/Custompage198548/index.html",
				loadedWith(Custompage198548.class, "/../Website229077/index.html"));
		assertEquals("file:///android_asset/Custompage198548/index.html",
				loadedWith(Custompage198548.class, "/a\\..\\..\\Website229077/index.html"));
		assertEquals("file:///android_asset/Website229125/index.html", loadedWith(Website229125.class, ""));
	}

	@Test
	public void refreshReloadsTheWebView() {
		Website229105 screen = Screens.open(Website229105.class, null).get();
		// Builds the action bar menu first, since the refresh view does not exist until then.
		Launcher.actionBarMenu(screen);
		screen.findViewById(R.id.refresh).performClick();
		assertEquals(1, shadowOf(screen.webView).getReloadInvocations());
	}

	@Test
	public void backGoesBackInPageHistoryThenLeavesTheScreen() {
		Website229097 screen = Screens.open(Website229097.class, null).get();
		ShadowWebView webView = shadowOf(screen.webView);
		webView.pushEntryToHistory("file:///android_asset/Website229097/index.html");
		webView.pushEntryToHistory("file:///android_asset/Website229097/index.html#news");
		// With two history entries, the first Back steps back once and keeps the screen; the
		// second finds no earlier page, calls goBack no more and finishes the activity.
		pressBack(screen);
		assertEquals(1, webView.getGoBackInvocations());
		assertFalse(screen.isFinishing());
		pressBack(screen);
		assertEquals(1, webView.getGoBackInvocations());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void recreatedScreenRestoresItsWebViewState() {
		ActivityController<Website229110> controller = Screens.open(Website229110.class, null);
		shadowOf(controller.get().webView).pushEntryToHistory("file:///android_asset/Website229110/index.html#news");
		// Recreation must carry the WebView's history through saved state, so getUrl returns the
		// pushed entry afterwards.
		controller.recreate();
		assertEquals("file:///android_asset/Website229110/index.html#news", controller.get().webView.getUrl());
	}

	@Test
	public void savedStateHoldsTheScreensViewHierarchy() {
		for (Class<? extends Activity> screen : Arrays.asList(Website229079.class, Website229126.class)) {
			Bundle saved = new Bundle();
			Screens.open(screen, null).saveInstanceState(saved);
			// This key is where the platform stores the saved view states.
			assertNotNull(screen.getName(), saved.getBundle("android:viewHierarchyState"));
		}
	}
}
