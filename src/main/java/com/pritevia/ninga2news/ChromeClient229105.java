package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229105's progress in place of its Refresh item while a page loads. */
class ChromeClient229105 extends WebChromeClient {

	private final Website229105 screen;

	ChromeClient229105(Website229105 screen) {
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
