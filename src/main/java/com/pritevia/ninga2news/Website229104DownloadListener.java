package com.pritevia.ninga2news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a file that Website229104's WebView would download to the app that views its type. */
class Website229104DownloadListener implements DownloadListener {

	private final Website229104 screen;

	Website229104DownloadListener(Website229104 screen) {
		this.screen = screen;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), mimetype);
		screen.startActivity(intent);
	}
}
