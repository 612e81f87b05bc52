/*
 * Builds an indeterminate progress dialog that shows the app's loading message; each call makes a
 * new dialog that is not yet shown.
 */
package com.pritevia.ninga2news;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/** Builds the screens' dialog 0: an indeterminate progress dialog. */
public final class DialogFactory {

	private DialogFactory() {
	}

	public static Dialog createDialog(Activity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setIndeterminate(true);
		dialog.setMessage(activity.getString(R.string.loading));
		return dialog;
	}
}
