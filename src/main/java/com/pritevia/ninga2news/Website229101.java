/*
 * Shows a web page in a WebView inside an action-bar activity. onCreate sets up the bar and the
 * WebView and picks the first page. It also sets the webView field that the menu, key, pause,
 * resume and save-state handlers use, so it must run before them. refreshItem is captured when the
 * options menu is built, and only after that can the progress methods swap its view. Lifecycle
 * callbacks report to LifecycleHelper and pause or resume the WebView and cookie syncing.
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

public class Website229101 extends SherlockActivity {

		private static IconProvider iconResolver = new IconProvider();

		private MenuItem refreshItem;
		/**
		 * -1 means not chosen yet, so onCreate fills it from ActionBarHelper; onStart reapplies
		 * the stored value each time the activity starts.
		 */
		int navigationMode = -1;
		boolean progressOnMenuCreate = false,geolocationEnabled=false;
		/**
		 * One switch for all four zoom settings in onCreate, so they go on or off together.
		 */
		private boolean zoomEnabled=true;
		private int pendingIndex = -1;
		boolean unusedFlag = false;
		WebView webView;

		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.website229101);

			if (navigationMode == -1)
				navigationMode = ActionBarHelper.getNavigationMode(this);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				ActionBarHelper.setupHomeButton(actionBar, false, iconResolver.getIcon(this, "button_grid"));
				ActionBarHelper.setupNavigation(this, actionBar, navigationMode);
			}

			// The manager must be created here before onPause and onResume call getInstance on it.
			CookieSyncManager.createInstance(this);
			webView = (WebView) findViewById(R.id.webView1);
	        webView.setWebChromeClient(new Website229101ChromeClient(this));

			if (geolocationEnabled)
				webView.getSettings().setGeolocationEnabled(true);

	        webView.setWebViewClient(new Website229101WebViewClient(this));

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setLightTouchEnabled(true);
			webView.getSettings().setDatabaseEnabled(true);
			// For package com.pritevia.ninga2news this gives
			// /data/data/com.pritevia.ninga2news/databases/.
			webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
			webView.getSettings().setDomStorageEnabled(true);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) 
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			// Enable or disable native zooms
			webView.getSettings().setBuiltInZoomControls(zoomEnabled); // show the zoom controls
			webView.getSettings().setSupportZoom(zoomEnabled); // support zoom
			webView.getSettings().setLoadWithOverviewMode(zoomEnabled); // want to be zoomed out by default
			webView.getSettings().setUseWideViewPort(zoomEnabled);
			        
	        webView.setDownloadListener(new Website229101DownloadListener(this));

			// The first page is chosen in order: a non-empty NAVIGATION_PAGE extra, then the saved
			// WebView state, then the default page from resources.
			String url = "";
			Intent intent = this.getIntent();
			if (intent != null)
				url = intent.getStringExtra("com.pritevia.ninga2news.NAVIGATION_PAGE");

			if (url != null && !url.equals("")) {
				url = "file:///android_asset/Website229101" + url;
				webView.loadUrl(url);
			} else
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
			{
				// Reached only with no page extra and no saved state, as on a first launch.
				webView.loadUrl(getString(R.string.Website229101_webview_content));
			}
	        LifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);

				AnalyticsHelper.trackActivity(this);

		}

		// Shows the indeterminate progress in place of the refresh action.
		protected final void showRefreshProgress()
		{
			// refreshItem stays null until onCreateOptionsMenu runs, so an earlier call does
			// nothing.
			if (refreshItem != null)
				refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}

		protected final void hideRefreshProgress()
		{
			if (refreshItem != null)
				refreshItem.setActionView(null);
		}

		public boolean onCreateOptionsMenu(Menu menu)
		{
			MenuInflater inflater = getSupportMenuInflater();
			inflater.inflate(R.menu.webview_options_menu, menu);
			ActionBarHelper.addMenuItems(inflater, menu);

			refreshItem = menu.findItem(R.id.refresh);

			if (progressOnMenuCreate)
				showRefreshProgress();

	        return super.onCreateOptionsMenu(menu);
		}

		public boolean onOptionsItemSelected(MenuItem item) 
		{
			// Refresh is handled here and reported as consumed. Other items go to ActionBarHelper
			// first and reach the superclass only if it returns false.
			boolean result = true;
			switch (item.getItemId())
			{
				case  R.id.refresh: 
					if (webView!=null)
						webView.reload();
					break;
				default: result = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
			}
			return result;
		}

		/**
		 * Calls a public no-argument WebView method by name. If it is missing, inaccessible or
		 * throws, the exception is dropped and nothing happens.
		 */
		private void invokeWebViewMethod(String methodName)
		{
			if (webView != null)
			{
				try
				{
					WebView.class.getMethod(methodName).invoke(webView);
				}
				catch (NoSuchMethodException|IllegalAccessException|InvocationTargetException e)
				{
				}
			}
		}

		protected void onStart() 
		{
			super.onStart();    
			LifecycleHelper.onActivityStart(this);

	        ActionBarHelper.restoreNavigationMode(getSupportActionBar(), navigationMode);
		}    

		protected void onPause() 
		{
			LifecycleHelper.onActivityPause(this);

			super.onPause();
			invokeWebViewMethod("onPause");
			
			// Paired with startSync in onResume, so cookie syncing runs between resume and pause.
			CookieSyncManager.getInstance().stopSync();
	    }

		protected void onResume() 
		{
			super.onResume();
			invokeWebViewMethod("onResume");
	        
			CookieSyncManager.getInstance().startSync();
			LifecycleHelper.onActivityResume(this);
	    }

		public void onBackPressed()
		{
			LifecycleHelper.onActivityBackPressed(this);
			super.onBackPressed();
		}

		protected void onStop()
		{
			super.onStop();
			LifecycleHelper.onActivityStop(this);
		}

		protected Dialog onCreateDialog(int id)
		{
			Dialog dialog;
			switch (id)
			{
				// Dialog id 0 is built by DialogFactory; any other id gets the framework's default
				// result.
				case 0 : dialog =  DialogFactory.createDialog(this); break;
				default: dialog = super.onCreateDialog(id);
			}
			return dialog;
		}

		protected void onPrepareDialog(int id, Dialog dialog)
		{
			super.onPrepareDialog(id, dialog);
		}

		protected void onDestroy()
		{
			LifecycleHelper.onActivityDestroy(this);
			super.onDestroy();
		}

		protected void onSaveInstanceState(Bundle outState)
		{
			super.onSaveInstanceState(outState);
			// This is the bundle that onCreate passes to restoreState when no page extra is given.
			webView.saveState(outState);
		}

		/**
		 * Back steps through the WebView history first and reports the key as handled. Only with
		 * no earlier page does the key go to the superclass.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result;
			if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
			{
				webView.goBack();
				result = true;
			}
			else	    	
				result = super.onKeyDown(keyCode, event);
			return result; 
		}

	}
