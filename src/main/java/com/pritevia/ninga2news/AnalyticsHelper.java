package com.pritevia.ninga2news;

import android.app.Activity;
import android.util.Log;

/** Records screen views in the Android log. */
public final class AnalyticsHelper {

	private AnalyticsHelper() {
	}

	public static void trackActivity(Activity activity) {
		Log.i("AnalyticsHelper", "screen view " + activity.getClass().getSimpleName());
	}
}
