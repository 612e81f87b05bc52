package com.pritevia.ninga2news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a file that Website229105's WebView would download to the app that views its type. */
class DownloadHandler229105 implements DownloadListener {

	private final Website229105 screen;

	DownloadHandler229105(Website229105 screen) {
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
