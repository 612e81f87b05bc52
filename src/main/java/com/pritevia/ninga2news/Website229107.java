/*
 * Displays one page in a WebView under an ActionBarSherlock action bar. onCreate prepares the
 * action bar, configures the WebView and selects its first page. The webView field it assigns is
 * afterwards used by the Back key handler, the refresh menu item and the pause and resume hooks.
 * refreshItem, found in onCreateOptionsMenu, is what showProgress and hideProgress use to show or
 * clear a spinner. onStart, onResume, onPause, onStop, onDestroy and onBackPressed also report to
 * LifecycleHelper.
 */
package com.pritevia.ninga2news;

import android.app.Dialog;
import android.content.Intent;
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

public class Website229107 extends SherlockActivity {

	/*
	 * This activity is used to load URL addresses in a WebView.
	 */

	// Action Bar
	int navigationMode = -1;
	/**
	 * Null before onCreateOptionsMenu looks it up, and null if no refresh item was inflated, in
	 * which case showProgress and hideProgress have no effect.
	 */
	private MenuItem refreshItem;
	private static IconProvider iconLoader = new IconProvider();

	WebView webView;

	private int pendingIndex = -1;
	boolean flagD = false;
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Looks up a public no-argument WebView method by name and calls it on webView. Any missing
	 * method, access failure or exception thrown inside the method is swallowed, leaving the call
	 * a no-op, the same as while webView is null.
	 */
	private void invokeWebViewMethod(final String methodName) {
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (final NoSuchMethodException e) {
			} catch (final IllegalAccessException e) {
			} catch (final InvocationTargetException e) {
			}
		}
	}

	protected final void showProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	// ******** Life Cycle ********//

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The page comes from the intent extra first, then the saved WebView state, then the
		// default URL string. navigationMode is loaded only while it still holds the -1 sentinel.
		super.onCreate(savedInstanceState);

		// Must run before the findViewById calls below, which look inside this layout and would
		// return null otherwise.
		setContentView(R.layout.website229107);

		// Action Bar
		if (navigationMode == -1)
			navigationMode = ActionBarHelper.getNavigationMode(this);

		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarHelper.setupHomeButton(ab, false,
					iconLoader.getIcon(this, "button_grid"));
			ActionBarHelper.setupNavigation(this, ab, navigationMode);
		}

		// Creates the singleton that onPause and onResume fetch with getInstance, which fails if
		// createInstance was never called.
		CookieSyncManager.createInstance(this);

		this.webView = (WebView) this.findViewById(R.id.webView1);

		webView.setWebChromeClient(new ChromeClient229107(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		this.webView.setWebViewClient(new ViewClient229107(this));

		this.webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Derived from the package name, so a package "a.b" gives "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// Applied only above API level 7 (ECLAIR_MR1), as setPluginState first exists at level 8.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new DownloadHandler229107(this));

		// asset page named by the intent, if any
		String page = "";

		final Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra gives null when the extra is absent, so the test below checks for
			// null before calling equals.
			page = intent
					.getStringExtra("com.pritevia.ninga2news.NAVIGATION_PAGE");
		}

		if (page != null && !page.equals("")) {
			String url = "file:///android_asset/Website229107" + page;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			// Only taken without a page extra, so an activity recreated with that extra reloads
			// the asset page, not its saved history.
			webView.restoreState(savedInstanceState);
		} else {
			this.webView.loadUrl(this.getString(R.string.Website229107_webview_content));
		}

		LifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout),
				LayoutMode.NONE);
				
		AnalyticsHelper.trackActivity(this);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Action Bar
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		ActionBarHelper.addMenuItems(inflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgress) {
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			// Returning true consumes the key, so the activity is kept open while the page has
			// history to step back through.
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up
		// to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.refresh: {
			if (webView != null) {
				webView.reload();
			}
			break;
		}
		default: {
			// ActionBarHelper is offered the item first; the superclass handles it only if the
			// helper returns false.
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				result = super.onOptionsItemSelected(item);
			}
		}
		}
		return result;
	}

	@Override
	protected void onPause() {
		LifecycleHelper.onActivityPause(this);
		super.onPause();
		// WebView.onPause is public only from API level 11, so on older platforms the reflective
		// lookup fails and nothing is called.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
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
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the WebView history into the same bundle that onCreate later gives to
		// restoreState.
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
