package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229102's progress in place of its Refresh item while a page loads. */
class Website229102ChromeClient extends WebChromeClient {

	private final Website229102 screen;

	Website229102ChromeClient(Website229102 screen) {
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
