package com.pritevia.ninga2news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar shared by the screens: its home button, its navigation mode (the int the screens
 * keep) and the common menu that leads back to the Dashboard.
 */
public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	/** The app's navigation mode setting. */
	public static int getNavigationMode(Activity activity) {
		return activity.getResources().getInteger(R.integer.navigation_mode);
	}

	public static void setupHomeButton(ActionBar actionBar, boolean homeAsUp, Drawable icon) {
		actionBar.setIcon(icon);
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		actionBar.setHomeButtonEnabled(true);
	}

	public static void setupNavigation(Activity activity, ActionBar actionBar, int navigationMode) {
		actionBar.setNavigationMode(navigationMode);
	}

	/** Puts the navigation mode back when a screen starts again. */
	public static void restoreNavigationMode(ActionBar actionBar, int navigationMode) {
		actionBar.setNavigationMode(navigationMode);
	}

	public static void addMenuItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_options_menu, menu);
	}

	/** The home button and the Home item go back to the Dashboard; other items are not handled. */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		int id = item.getItemId();
		if (id != android.R.id.home && id != R.id.dashboard) {
			return false;
		}
		activity.startActivity(new Intent(activity, Dashboard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		return true;
	}
}
