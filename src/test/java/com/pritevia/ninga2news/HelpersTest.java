/*
 * Runs one screen of each group in Screens.ONE_PER_GROUP through the shared action bar, menu,
 * dialog and logging behaviour, naming the failing class in each assertion message. Each test
 * opens a fresh resumed activity per group and checks what it starts, shows or logs.
 */
package com.pritevia.ninga2news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private static ImageView homeIcon(Activity screen) {
		return (ImageView) screen.getWindow().getDecorView().findViewById(android.R.id.home);
	}

	private static void assertStartedDashboard(Activity screen) {
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());
		// Masks the flag so that other flags may be set as well; reading the intent consumes it,
		// leaving the queue empty for the next check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void actionBarShowsGridIconAndNavigationModeAlsoAfterRestart() {
		for (Class<? extends Activity> group : Screens.ONE_PER_GROUP) {
			ActivityController<? extends Activity> controller = Screens.open(group, null);
			SherlockActivity screen = (SherlockActivity) controller.get();
			assertEquals(group.getName(), R.drawable.button_grid,
					shadowOf(homeIcon(screen).getDrawable()).getCreatedFromResId());
			int mode = screen.getResources().getInteger(R.integer.navigation_mode);
			assertEquals(mode, screen.getSupportActionBar().getNavigationMode());
			// Switching to list mode and cycling through restart proves the mode is set again from
			// the navigation_mode resource somewhere in that cycle, not only at creation.
			screen.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			controller.pause().stop().restart().start().resume();
			assertEquals(group.getName(), mode, screen.getSupportActionBar().getNavigationMode());
		}
	}

	@Test
	public void homeButtonAndHomeItemStartDashboardOtherItemsFallToTheFramework() {
		for (Class<? extends Activity> group : Screens.ONE_PER_GROUP) {
			Activity screen = Screens.open(group, null).get();
			// The clickable home view is the icon's grandparent in the action bar layout.
			View homeButton = (View) homeIcon(screen).getParent().getParent();
			assertTrue(group.getName(), homeButton.isEnabled());
			homeButton.performClick();
			assertStartedDashboard(screen);
			assertTrue(shadowOf(screen).clickMenuItem(R.id.dashboard));
			assertStartedDashboard(screen);
			// An item the screen does not handle must return false and start nothing.
			assertFalse(group.getName(), shadowOf(screen).clickMenuItem(android.R.id.edit));
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	@Test
	public void dialogZeroIsAShowingLoadingProgressDialog() {
		for (Class<? extends Activity> group : Screens.ONE_PER_GROUP) {
			Activity screen = Screens.open(group, null).get();
			// Dialog id 0 must give an indeterminate ProgressDialog that is already showing, with
			// the loading string as its message.
			screen.showDialog(0);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(group.getName(), dialog instanceof ProgressDialog && dialog.isShowing());
			assertTrue(((ProgressDialog) dialog).isIndeterminate());
			assertEquals(screen.getString(R.string.loading), shadowOf((ProgressDialog) dialog).getMessage());
		}
	}

	@Test
	public void openingAScreenLogsItsViewStartAndStop() {
		for (Class<? extends Activity> group : Screens.ONE_PER_GROUP) {
			// Clearing per group keeps the logs of an earlier screen from satisfying these checks.
			ShadowLog.clear();
			// Pausing and stopping after setup is what produces the stop entry; messages are
			// matched exactly against the class's simple name.
			Screens.open(group, null).pause().stop();
			String name = group.getSimpleName();
			assertTrue(name, ShadowLog.getLogsForTag("AnalyticsHelper").stream()
					.anyMatch(log -> log.msg.equals("screen view " + name)));
			assertTrue(name, ShadowLog.getLogsForTag("LifecycleHelper").stream()
					.anyMatch(log -> log.msg.equals(name + " start")));
			assertTrue(name, ShadowLog.getLogsForTag("LifecycleHelper").stream()
					.anyMatch(log -> log.msg.equals(name + " stop")));
		}
	}
}
