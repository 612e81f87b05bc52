package com.pritevia.ninga2news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a file that Website229114's WebView would download to the app that views its type. */
class Website229114DownloadListener implements DownloadListener {

	private final Website229114 screen;

	Website229114DownloadListener(Website229114 screen) {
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
