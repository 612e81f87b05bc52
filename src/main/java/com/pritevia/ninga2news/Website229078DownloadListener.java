package com.pritevia.ninga2news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a file that Website229078's WebView would download to the app that views its type. */
class Website229078DownloadListener implements DownloadListener {

	private final Website229078 screen;

	Website229078DownloadListener(Website229078 screen) {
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
