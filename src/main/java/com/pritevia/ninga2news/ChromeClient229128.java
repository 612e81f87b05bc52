package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229128's progress in place of its Refresh item while a page loads. */
class ChromeClient229128 extends WebChromeClient {

	private final Website229128 screen;

	ChromeClient229128(Website229128 screen) {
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
