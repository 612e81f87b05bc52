package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229125's progress in place of its Refresh item while a page loads. */
class ChromeClient229125 extends WebChromeClient {

	private final Website229125 screen;

	ChromeClient229125(Website229125 screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built while loading show the spinner too.
		screen.isLoading = newProgress < 100;
		if (screen.isLoading) {
			screen.showRefreshProgress();
		} else {
			screen.hideRefreshProgress();
		}
	}
}
