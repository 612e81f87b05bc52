/*
 * Shows a single WebView page inside an ActionBarSherlock activity. onCreate sets up the view's
 * clients, settings and download listener, then loads a page from one of three sources: an intent
 * extra, saved state, or a string resource. The refresh menu item reloads the page, and the back
 * key steps through the WebView history before falling back to normal key handling. Lifecycle
 * callbacks forward to LifecycleHelper and pause or resume the WebView and cookie syncing as a
 * pair. The webView field must be set in onCreate before the key and save-state handlers use it.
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

public class Website229077 extends SherlockActivity
{

	// Calls a no-argument WebView method by name; failures are ignored.
	private void invokeWebViewMethod(String methodName)
	{
		if(webView != null)
		{
			try
			{
				// Looks up a public no-parameter method by name with reflection. If the running
				// platform's WebView lacks that method, NoSuchMethodException is swallowed and the
				// call does nothing instead of crashing.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch(NoSuchMethodException e)
			{
			}
			catch(IllegalAccessException e )
			{
			}
			catch(InvocationTargetException e )
			{
			}
		}
	}

	/**
	 * Assigned once in onCreate from the layout, then read by the menu, key, pause/resume and
	 * save-state handlers.
	 */
	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu runs, which is why showProgress and hideProgress both
	 * check it.
	 */
	private MenuItem refreshMenuItem;

	int navigationMode = -1;

	/**
	 * Swaps the refresh item's view for an indeterminate progress layout. hideProgress passes null
	 * to remove that action view again.
	 */
	protected final void showProgress()
	{
		if (refreshMenuItem != null)
		{
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress()
	{
		if (refreshMenuItem != null)
		{
			refreshMenuItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed()
	{
		LifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Load the layout resource.
		setContentView(R.layout.website229077);
		
		// -1 means the navigation mode is not yet resolved. onStart reuses the resolved value to
		// refresh the action bar.
		if (navigationMode == -1) navigationMode = ActionBarHelper.getNavigationMode(this);
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.setupHomeButton(actionBar, false, buttonIconProvider.getIcon(this, "button_grid"));
			ActionBarHelper.setupNavigation(this, actionBar, navigationMode);
		}

		// Has to run before onPause and onResume call CookieSyncManager.getInstance(), which needs
		// an instance created first.
		CookieSyncManager.createInstance(this);

		// Locate the WebView in the layout.
		this.webView = (WebView) findViewById(R.id.webView1);

		this.webView.setWebChromeClient(new Website229077ChromeClient(this));

		if(geolocationEnabled)
		{
			this.webView.getSettings().setGeolocationEnabled(true);
		}

		this.webView.setWebViewClient(new Website229077WebClient(this));

		// Enables the JavaScript.
		this.webView.getSettings().setJavaScriptEnabled(true);

		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		this.webView.getSettings().setLightTouchEnabled(true);

		// Enable database
		this.webView.getSettings().setDatabaseEnabled(true);
		// Keeps web databases in the app's private folder. For example, package
		// "com.pritevia.ninga2news" gives "/data/data/com.pritevia.ninga2news/databases/".
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		this.webView.getSettings().setDatabasePath(databasePath);

		// Enable DOM storage
		this.webView.getSettings().setDomStorageEnabled(true);

		// Enable Plugins
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Enable zoom controls
		this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		this.webView.getSettings().setSupportZoom(zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Download files from the web view.
		this.webView.setDownloadListener(new Website229077DownloadListener(this));

		String pageName = "";
		Intent intent = getIntent();
		if(intent != null)
		{
			// getStringExtra returns null when the extra is absent, and the check below handles
			// that case.
			pageName = intent.getStringExtra("com.pritevia.ninga2news.NAVIGATION_PAGE");
		}

		// A non-empty page extra wins over saved state. So a recreated activity that still carries
		// the extra reloads that page instead of restoring its history.
		if(pageName != null && !pageName.equals(""))
		{
			String url = "file:///android_asset/Website229077" + pageName;
			this.webView.loadUrl(url);
		}
		else if(savedInstanceState != null)
		{
			this.webView.restoreState(savedInstanceState);
		}
		else
		{
			this.webView.loadUrl(getString(R.string.Website229077_webview_content));
		}

		LifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
		AnalyticsHelper.trackActivity(this);
	}

	private int pendingIndex = -1;
		
	boolean unusedFlag = false;
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;

	/**
	 * One flag drives all four zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog result;

		// Dialog id 0 is built by DialogFactory; every other id is left to the superclass.
		switch(id){
			case 0:

			result = DialogFactory.createDialog(this);
			break;

			default:

			result = super.onCreateDialog(id);
			break;
		}

		return result;
	}

		/**
	 * This method will be called when an options menu is created.
	 * 
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		ActionBarHelper.addMenuItems(inflater, menu);
		// Captured after the menu is inflated so showProgress has an item to change. If
		// showProgressOnMenu is already true, the spinner appears as soon as the menu exists.
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (showProgressOnMenu) showProgress();

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * This method will be called if one of the menu items is clicked.
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Starts as true so the refresh case reports the event as handled. The default case sends
		// the item to ActionBarHelper first, and to the superclass only if the helper declines it.
		boolean result = true;
         
		switch (item.getItemId())
		{
			case R.id.refresh:
			{
				if(this.webView != null)
				{
					this.webView.reload();
				}
				break;
			}

			default:
			{
				if (!ActionBarHelper.handleMenuItem(this, item))
				{
					result = super.onOptionsItemSelected(item);
				}
			}
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		// Back is consumed only while the WebView has history to go back to. Otherwise the key
		// goes to the default activity handling.
		if((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack())
		{
			this.webView.goBack();
			result = true;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	@Override
	protected void onDestroy()
	{
		LifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}
	@Override
	protected void onPause()
	{
		LifecycleHelper.onActivityPause(this);
		super.onPause();

		// Pauses the WebView through reflection and then stops cookie syncing. onResume undoes
		// both in the reverse order.
		invokeWebViewMethod("onPause");	
		CookieSyncManager.getInstance().stopSync();

	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");	
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onActivityResume(this);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the bundle. onCreate restores it only when no page extra
		// is present.
		this.webView.saveState(outState);
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		LifecycleHelper.onActivityStart(this);
		// Reuses the navigation mode resolved in onCreate, so the action bar is set up again each
		// time the activity becomes visible.
		ActionBarHelper.restoreNavigationMode(getSupportActionBar(), navigationMode);
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		LifecycleHelper.onActivityStop(this);
	}


	/**
	 * Static, so one provider is shared by every instance of this activity.
	 */
	private static IconProvider buttonIconProvider = new IconProvider();
	
}
