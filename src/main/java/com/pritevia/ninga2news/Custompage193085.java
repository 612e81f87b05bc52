/*
 * Hosts a WebView that shows either a page bundled under this activity's asset folder or a start
 * URL from a string resource, inside a Sherlock action bar with navigation and a refresh item.
 * onCreate configures the WebView's clients, JavaScript, storage, zoom and download listener. It
 * then picks the content: an intent extra path, then saved state, then the default URL. Lifecycle
 * callbacks notify LifecycleHelper and pause or resume the WebView and cookie syncing. The back
 * key walks WebView history first, and refreshItem, captured when the menu is built, anchors the
 * progress spinner.
 */
package com.pritevia.ninga2news;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage193085 extends SherlockActivity {
	
	WebView webView;
	int navigationMode = -1;
	/**
	 * Static, so one IconProvider is shared by every instance of this activity; here it only
	 * supplies the home button icon.
	 */
	private final static IconProvider iconProvider = new IconProvider();
	private int spareIndex = -1;
	boolean defaultEnabled = true;
	/**
	 * Read only in onCreateOptionsMenu: when true, the refresh item shows the spinner as soon as
	 * the menu is built.
	 */
	boolean showProgress = false;
	/**
	 * Read only in onCreate, so it must be set before that call to change the WebView settings.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by reflection, ignoring any failure
	private void invokeWebViewMethod(String methodName) {
		if (webView == null) {
			return;
		}

		try {
			// Looking the method up by name at runtime means a platform without a public
			// no-argument method of that name ends in the empty NoSuchMethodException branch
			// instead of failing to link.
			Method method = WebView.class.getMethod(methodName);
			method.invoke(webView);
		} catch (NoSuchMethodException e) {

		} catch (IllegalAccessException e) {

		} catch (InvocationTargetException e) {

		}

	}

	// Tells whether the decoded path of the given URL contains a ".." segment
	private static boolean hasParentSegment(String url) {
		// Uri.getPath returns the decoded path, so an escaped "%2E%2E" is checked as ".."; a URI
		// with no path gives null and counts as having no parent segment.
		String path = Uri.parse(url).getPath();
		if (path == null) {
			return false;
		}
		// Backslashes become slashes first, so "a\..\b" splits like "a/../b";
		// "/android_asset/Custompage193085/a/../b.html" yields a ".." segment and returns true,
		// while empty segments from leading or doubled slashes never match.
		for (String segment : path.replace('\\', '/').split("/")) {
			if ("..".equals(segment)) {
				return true;
			}
		}
		return false;
	}

	private MenuItem refreshItem;

	protected final void showProgressIndicator() {
		if (refreshItem != null) {
			// Swaps the refresh icon for an indeterminate progress layout; both methods do nothing
			// until onCreateOptionsMenu has set refreshItem.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgressIndicator() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage193085);
		// -1 marks the navigation mode as not yet resolved; it is resolved once here and reused in
		// onStart.
		if (navigationMode == -1) {
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			final Drawable buttonDrawable = iconProvider.getIcon(this, "button_grid");
			ActionBarHelper.setupHomeButton(actionBar, false, buttonDrawable);
			ActionBarHelper.setupNavigation(this, actionBar, navigationMode);
		}
		// Creates the cookie sync singleton that onResume and onPause fetch with getInstance, so
		// it has to exist before those callbacks run.
		CookieSyncManager.createInstance(this);

		webView = (WebView) this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage193085ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage193085ViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage193085DownloadListener(this));
		
		// Checking if there's extra passed through the intent
		String url = "";
		final Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.pritevia.ninga2news.NAVIGATION_PAGE");
		}
		if (url != null && !url.equals("")
				&& !hasParentSegment("file:///android_asset/Custompage193085" + url)) {
			url = "file:///android_asset/Custompage193085" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			// A usable intent extra outranks saved state, so recreation with the same intent
			// reloads the extra page; restored history is used only without one.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(this.getString(R.string.Custompage193085_webview_content));
		}
		// Finish setting the main layout
		LifecycleHelper.setupContentLayout(this, (LinearLayout)this.findViewById(R.id.contentLayout), LayoutMode.NONE);
		AnalyticsHelper.trackActivity(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		// findItem gives null if the inflated menu lacks the refresh id, which the indicator
		// methods tolerate.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgress) {
			showProgressIndicator();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back consumes the key while WebView history exists; only then does the default handling,
		// and so onBackPressed, run.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		// Reports the item as handled even when webView is null and nothing reloads.
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
		break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				handled = super.onOptionsItemSelected(item);
			}
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// The WebView is paused and cookie syncing stopped after the superclass call; onResume
		// restarts both and notifies the helper last.
		LifecycleHelper.onActivityPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onActivityResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes WebView history into the bundle that onCreate later passes to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onActivityStart(this);
		ActionBarHelper.restoreNavigationMode(getSupportActionBar(), navigationMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onActivityStop(this);
	}
}
