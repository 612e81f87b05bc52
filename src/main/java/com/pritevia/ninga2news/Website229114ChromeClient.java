package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229114's progress in place of its Refresh item while a page loads. */
class Website229114ChromeClient extends WebChromeClient {

	private final Website229114 screen;

	Website229114ChromeClient(Website229114 screen) {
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
