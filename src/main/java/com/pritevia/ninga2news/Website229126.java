/*
 * An Android activity that hosts a WebView beneath an action bar whose options menu includes a
 * refresh item. During onCreate the activity attaches its own chrome, page and download handlers
 * and enables JavaScript, DOM storage, databases and zoom. The first page comes from the intent's
 * asset path if one is given, otherwise from the saved WebView history, otherwise from a string
 * resource URL. Lifecycle callbacks pause and resume the WebView and cookie syncing along with the
 * activity. refreshItem and isLoading tie the menu to the refresh progress methods.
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

public class Website229126 extends SherlockActivity {

	private static IconProvider iconProvider = new IconProvider();

	/**
	 * Starts at -1; onStart passes the chosen mode back to the action bar whenever the activity
	 * returns to view.
	 */
	int navigationMode = -1;
	WebView webView;
	/**
	 * Stays null until the options menu is built, which is why the progress methods check it
	 * first.
	 */
	private MenuItem refreshItem;
	private int reservedValue = -1;
 
	boolean statusFlag = false;	
	boolean isLoading = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name, ignoring any failure.
	private void invokeWebViewMethod(String methodName) {
		if (webView == null) {
			return;
		}
		try {
			// Only public methods are found, so if this WebView has no public method by that name
			// nothing is invoked.
			WebView.class.getMethod(methodName).invoke(webView);
		} catch (NoSuchMethodException exception) {
		} catch (IllegalAccessException exception) {
		} catch (InvocationTargetException exception) {
		}
	}

	protected final void showRefreshProgress() {
		if (null != refreshItem)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideRefreshProgress() {
		if (null != refreshItem)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before findViewById, because the WebView and the content layout are looked up
		// inside this layout.
		setContentView(R.layout.website229126);
		// -1 marks an unset navigation mode; a value set earlier is kept.
		if (navigationMode == -1) {
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			ActionBarHelper.setupHomeButton(bar, false, iconProvider.getIcon(this,
					"button_grid"));
			ActionBarHelper.setupNavigation(this, bar, navigationMode);
		}
		// Required before getInstance is used in onPause and onResume; onCreate always precedes
		// both.
		CookieSyncManager.createInstance(this);
		webView = (WebView) this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient229126(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}		
		webView.setWebViewClient(new WebClient229126(this));
		webView.getSettings().setJavaScriptEnabled(true);			
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);		
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Uses the app's private data folder; a package name p gives /data/data/p/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);		
		// ECLAIR_MR1 is API level 7, so the plugin setting applies from API level 8 on.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {				
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new DownloadListener229126(this));
	
		String initUrl = "";
		final Intent intent = getIntent();
		if (intent != null) {
			initUrl = intent
					.getStringExtra("com.pritevia.ninga2news.NAVIGATION_PAGE");
		}
		// getStringExtra yields null when the extra is absent, handled like an empty value: saved
		// history is restored if present, else the resource URL loads.
		if (initUrl == null || initUrl.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website229126_webview_content));
			}
		} else {
			initUrl = "file:///android_asset/Website229126" + initUrl;
			webView.loadUrl(initUrl);
		}
		LifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout),
				LayoutMode.NONE);
		AnalyticsHelper.trackActivity(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result;
		if (id == 0) {
			result = DialogFactory.createDialog(this);
		} else {
			result = super.onCreateDialog(id);
		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// Shows the spinner at once if a page load started before the menu was created.
		if (isLoading) {
			showRefreshProgress();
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
		boolean returnValue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes to the previous WebView page and consumes the key; default back handling
			// runs only once no earlier page is left.
			if (webView.canGoBack()) {
				webView.goBack();
				returnValue = true;
			} else {
				returnValue = super.onKeyDown(keyCode, event);
			}
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			// The item counts as handled even if the WebView is null.
			result = true;
			break;
		default:
			result = ActionBarHelper.handleMenuItem(this, item);
			if (!result) {
				result = super.onOptionsItemSelected(item);
			}
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		LifecycleHelper.onActivityPause(this);
		super.onPause();
		// After the superclass pause, the WebView is paused and cookie syncing stops; onResume
		// restarts both.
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
		// Saves the WebView's back/forward list for onCreate to restore when the intent names no
		// page.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onActivityStart(this);
		ActionBar bar = getSupportActionBar();
		ActionBarHelper.restoreNavigationMode(bar, navigationMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onActivityStop(this);
	}

}
