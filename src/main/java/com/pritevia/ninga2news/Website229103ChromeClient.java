package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229103's progress in place of its Refresh item while a page loads. */
class Website229103ChromeClient extends WebChromeClient {

	private final Website229103 screen;

	Website229103ChromeClient(Website229103 screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built while loading show the spinner too.
		screen.progressOnMenuCreate = newProgress < 100;
		if (screen.progressOnMenuCreate) {
			screen.showRefreshProgress();
		} else {
			screen.hideRefreshProgress();
		}
	}
}
