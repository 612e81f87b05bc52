package com.pritevia.ninga2news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a file that Website229111's WebView would download to the app that views its type. */
class Website229111DownloadListener implements DownloadListener {

	private final Website229111 screen;

	Website229111DownloadListener(Website229111 screen) {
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
