package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Website229097's progress in place of its Refresh item while a page loads. */
class ChromeClient097 extends WebChromeClient {

	private final Website229097 screen;

	ChromeClient097(Website229097 screen) {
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
