package com.pritevia.ninga2news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows Custompage193085's progress in place of its Refresh item while a page loads. */
class Custompage193085ChromeClient extends WebChromeClient {

	private final Custompage193085 screen;

	Custompage193085ChromeClient(Custompage193085 screen) {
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
