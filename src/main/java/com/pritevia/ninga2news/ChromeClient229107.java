package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229107's progress in place of its Refresh item while a page loads. */
class ChromeClient229107 extends WebChromeClient {

	private final Website229107 screen;

	ChromeClient229107(Website229107 screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built while loading show the spinner too.
		screen.showProgress = newProgress < 100;
		if (screen.showProgress) {
			screen.showProgress();
		} else {
			screen.hideProgress();
		}
	}
}
