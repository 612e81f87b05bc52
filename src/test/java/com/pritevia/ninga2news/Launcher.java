/*
 * Runs the app's launcher flow as a JUnit test and prints what it shows. main passes the screen
 * name to start through a system property, and start resolves the launcher activity, lists its
 * rows, taps the matching row, then builds the started activity and prints its WebView's last URL
 * and the titles in its action bar menu.
 */
package com.pritevia.ninga2news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ActionMenuView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app here, with Robolectric as the Android host: resolves the launcher activity, prints
 * the list it shows and, given a screen's name, taps that row and prints the screen's loaded URL and
 * action bar items. Run it with the start command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		// With no argument the property is empty, so start only lists the rows.
		System.setProperty("launcher.screen", args.length > 0 ? args[0] : "");
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		// The exit status is 0 only when the test passed; failure traces go to standard error.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
		Activity dashboard = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
				.setup().get();
		ListView list = (ListView) dashboard.findViewById(android.R.id.list);
		ListAdapter rows = list.getAdapter();
		System.out.println(dashboard.getTitle() + " (" + info.name + ")");
		String screen = System.getProperty("launcher.screen", "");
		int tapped = -1;
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("  " + rows.getItem(i));
			// Rows are matched by their exact text; if several match, the last index wins.
			if (rows.getItem(i).toString().equals(screen)) {
				tapped = i;
			}
		}
		if (screen.isEmpty()) {
			return;
		}
		// A name that matches no row stops the run with an exception, which main reports as a
		// failure.
		if (tapped < 0) {
			throw new IllegalArgumentException("no row named " + screen);
		}
		shadowOf(list).performItemClick(tapped);
		// The dashboard's click only queues an intent; the target activity is built from it here.
		Intent started = shadowOf(dashboard).getNextStartedActivity();
		Activity shown = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
				.asSubclass(Activity.class), started).setup().get();
		WebView webView = (WebView) shown.findViewById(R.id.webView1);
		System.out.println(screen + " loaded " + shadowOf(webView).getLastLoadedUrl());
		Menu menu = actionBarMenu(shown);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("  action bar item: " + menu.getItem(i).getTitle());
		}
	}

	/** The menu that the screen's action bar shows, built as the platform builds it. */
	static Menu actionBarMenu(Activity activity) {
		// Runs pending main-thread work first, so the action bar menu has been created before the
		// view tree is searched.
		shadowOf(Looper.getMainLooper()).idle();
		return findActionMenu(activity.getWindow().getDecorView()).getMenu();
	}

	/**
	 * Searches depth-first, children in index order, and returns the first ActionMenuView found,
	 * or null when the tree has none.
	 */
	private static ActionMenuView findActionMenu(View view) {
		if (view instanceof ActionMenuView) {
			return (ActionMenuView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ActionMenuView found = findActionMenu(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
