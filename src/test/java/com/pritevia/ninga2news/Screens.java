/*
 * Lets the tests loop over a sample of screens and open any screen fully set up, then find its
 * WebView.
 */
package com.pritevia.ninga2news;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: one screen of each group (each group's calls were written apart), and opening one. */
final class Screens {

	/**
	 * Eight classes; the tests that loop over groups cover only the screens listed here.
	 */
	static final List<Class<? extends Activity>> ONE_PER_GROUP = Arrays.asList(
			Website229077.class, Website229094.class, Website229101.class, Website229105.class,
			Website229109.class, Website229113.class, Website229125.class, Custompage193085.class);

	private Screens() {
	}

	/**
	 * setup runs create through resume, so the returned controller holds a visible activity; the
	 * tests pass null when no extras are needed.
	 */
	static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static WebView webView(Activity screen) {
		return (WebView) screen.findViewById(R.id.webView1);
	}
}
