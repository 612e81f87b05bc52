package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229106's progress in place of its Refresh item while a page loads. */
class ChromeClient229106 extends WebChromeClient {

	private final Website229106 screen;

	ChromeClient229106(Website229106 screen) {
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
