package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Custompage198559's progress in place of its Refresh item while a page loads. */
class Custompage198559ChromeClient extends WebChromeClient {

	private final Custompage198559 screen;

	Custompage198559ChromeClient(Custompage198559 screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The flag lets a menu built while loading show the spinner too.
		screen.showProgress = newProgress < 100;
		if (screen.showProgress) {
			screen.showProgressIndicator();
		} else {
			screen.hideProgressIndicator();
		}
	}
}
