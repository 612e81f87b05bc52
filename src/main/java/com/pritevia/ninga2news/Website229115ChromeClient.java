package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229115's progress in place of its Refresh item while a page loads. */
class Website229115ChromeClient extends WebChromeClient {

	private final Website229115 screen;

	Website229115ChromeClient(Website229115 screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built while loading show the spinner too.
		screen.loading = newProgress < 100;
		if (screen.loading) {
			screen.showProgress();
		} else {
			screen.hideProgress();
		}
	}
}
