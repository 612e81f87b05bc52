package com.pritevia.ninga2news;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * The screens report their life cycle to the application here; each event is one log line with the
 * screen's name.
 */
public final class LifecycleHelper {

	private static final String TAG = "LifecycleHelper";

	private LifecycleHelper() {
	}

	private static void log(Activity activity, String event) {
		Log.i(TAG, activity.getClass().getSimpleName() + " " + event);
	}

	/** The create hook. With LayoutMode.NONE the content layout keeps just what its file holds. */
	public static void setupContentLayout(Activity activity, LinearLayout contentLayout, LayoutMode mode) {
		log(activity, "create");
	}

	public static void onActivityStart(Activity activity) {
		log(activity, "start");
	}

	public static void onActivityResume(Activity activity) {
		log(activity, "resume");
	}

	public static void onActivityPause(Activity activity) {
		log(activity, "pause");
	}

	public static void onActivityStop(Activity activity) {
		log(activity, "stop");
	}

	public static void onActivityDestroy(Activity activity) {
		log(activity, "destroy");
	}

	public static void onActivityBackPressed(Activity activity) {
		log(activity, "back");
	}
}
