package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229095's progress in place of its Refresh item while a page loads. */
class ChromeClient095 extends WebChromeClient {

	private final Website229095 screen;

	ChromeClient095(Website229095 screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built while loading show the spinner too.
		screen.showProgressOnMenu = newProgress < 100;
		if (screen.showProgressOnMenu) {
			screen.showProgress();
		} else {
			screen.hideProgress();
		}
	}
}
