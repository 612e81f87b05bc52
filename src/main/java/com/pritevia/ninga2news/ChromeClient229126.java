package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229126's progress in place of its Refresh item while a page loads. */
class ChromeClient229126 extends WebChromeClient {

	private final Website229126 screen;

	ChromeClient229126(Website229126 screen) {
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
