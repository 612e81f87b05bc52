package com.pritevia.ninga2news;

import android.annotation.SuppressLint;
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

/**
 * Activity that shows site content in a WebView under a themed action bar; the back key walks the
 * page history before leaving.
 */
public class Website229096 extends SherlockActivity {
 
	// Project settings
	int navigationMode = -1;
	private int pendingIndex = -1;
	boolean cacheDisabled = false;
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	WebView webView;
	
	// Helper instances
	private static IconProvider iconResolver = new IconProvider();	
	/**
	 * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing
	 * before the menu exists.
	 */
	private MenuItem refreshItem;
	
	/**
	 * Helper methods
	 */
	private void invokeWebViewMethod(String methodName) {
		// Looks up a public no-argument WebView method by name at runtime; if the platform lacks
		// it or it throws, the call is quietly skipped.
		if(webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);						
	        } catch (NoSuchMethodException e) { 
	        } catch (IllegalAccessException e) { 
	        } catch (InvocationTargetException e) { }	
		}
	}

	/** Shows a progress indicator, if any, on ActionBar*/
	protected final void showProgress() 
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	/** Hides the progress indicator, if any, from the ActionBar*/
	protected final void hideProgress() 
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(null);
		}
	}
	
	/** Hook for onBackPressed event */
	@Override
	public void onBackPressed() 
	{
		
		// application
		LifecycleHelper.onActivityBackPressed(this);
		// Calls onBackPressed
		super.onBackPressed();
		
	}	
	
	/** Called when the activity is first created. */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        // Sets layout
        setContentView(R.layout.website229096);
		
   		// -1 marks the navigation mode as not chosen yet; only then is it read from the helper.
   		if (this.navigationMode == -1)
   		{
	   		this.navigationMode = ActionBarHelper.getNavigationMode(this);
   		}
 		
 		// Sets action bar
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			// Sets logo icon
			ActionBarHelper.setupHomeButton(actionBar, false, iconResolver.getIcon(this, "button_grid"));
		
			ActionBarHelper.setupNavigation(
				this, actionBar, this.navigationMode);						
		}
		
		// Must run before CookieSyncManager.getInstance in onPause and onResume, which fails if no
		// instance was created.
		CookieSyncManager.createInstance(this);

		// WebView config
		this.webView = (WebView)findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new ChromeClient096(this));		
		
		// Should enable geolocation
		if (this.geolocationEnabled)
		{
			this.webView.getSettings().setGeolocationEnabled(true);
		}
		
		this.webView.setWebViewClient(new ViewClient096(this));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		// For package com.pritevia.ninga2news this gives
		// "/data/data/com.pritevia.ninga2news/databases/".
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);

		// setPluginState exists only from API level 8 on.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON); 
		}
		
		// One flag drives zoom controls, zoom support, overview mode and wide viewport together.
		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
	
		this.webView.setDownloadListener(new DownloadHandler096(this));

		
		String page = "";
		
		Intent intent = getIntent();
		if (intent != null)
		{
			page = intent.getStringExtra("com.pritevia.ninga2news.NAVIGATION_PAGE");
		}
		// A non-empty page extra wins over saved state, so on recreation the asset page loads
		// again instead of the restored history.
		if ((page != null) && (!page.equals("")))
		{
			String webContent = "file:///android_asset/Website229096" + page;
			this.webView.loadUrl(webContent);
		}
		else
		{			
			// Without an extra, a saved bundle brings back the earlier history; only a fresh start
			// loads the default content URL.
			if (savedInstanceState != null)
			{
				webView.restoreState(savedInstanceState);
			}
			else
			{
				webView.loadUrl(this.getString(R.string.Website229096_webview_content));
			}
		}
		
		// Sets layout
		LifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
		
		AnalyticsHelper.trackActivity(this);
	}
	
	 @Override
	 protected Dialog onCreateDialog(int id) 
	 {
		 Dialog result;
		 switch(id) 
		 {
			 // Dialog id 0 comes from DialogFactory; every other id gets the default handling.
			 case 0:
			 { 
				 result = DialogFactory.createDialog(this);
				 break;
			 }
			 default: result = super.onCreateDialog(id);
		 }
		 return result;
	 }   	
	
	/** Hook for options menu creation event */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	 
		MenuInflater inflater = super.getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);	
		ActionBarHelper.addMenuItems(inflater, menu);
	 
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.showProgressOnMenu)
		{
			this.showProgress();
		}
	 
		return super.onCreateOptionsMenu(menu);
	}
	
    @Override
    protected void onDestroy() {
    	// application
    	LifecycleHelper.onActivityDestroy(this);
    	super.onDestroy();
    }

	/** Hook for onKeyDown event */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	 {
		 boolean result;
		 // Back steps through web history first; the activity handles it only when there is no
		 // earlier page.
		 if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		 {
			 webView.goBack();
			 result = true;
		 }
		 else
		 {			 
		 	result = super.onKeyDown(keyCode, event);
		 }
		 return result;
	 }
	 
	/** Hook for options item event */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
			boolean processed = true;
	 
			switch (item.getItemId()) 
			{
				// Refresh is reported as handled even when there is no WebView to reload.
				case R.id.refresh: 
				{
					if (this.webView != null)
					{
						this.webView.reload();
					}
	
					break;
				}
				default:
				{
					// Lets the shared action bar helper handle the item first
					if (!ActionBarHelper.handleMenuItem(this, item))
					{				
						// Handles unknown option selection
						processed = super.onOptionsItemSelected(item);
					}
				}
			}
			return processed;
	}
	 
	 /** Hook for onPause event */
	@Override
	protected void onPause() 
	{
		// Application
		LifecycleHelper.onActivityPause(this);
		
		// Mirrors onResume in reverse: the helper hears of the pause first, then the WebView
		// pauses and cookie syncing stops.
		super.onPause();
		this.invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	 /** Hook for onPrepareDialog event */
	 @Override
	 protected void onPrepareDialog(int id, Dialog dialog) 
	 {
		 super.onPrepareDialog(id, dialog);
	 }	
	 
	 /** Hook for onResume event */
	 @Override
	protected void onResume() 
	 {								  
		super.onResume();
		this.invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		// application
		LifecycleHelper.onActivityResume(this);	
	 }

	 /** Hook for onSaveInstanceState event */
	 @Override
	 protected void onSaveInstanceState(Bundle outState) {
		 super.onSaveInstanceState(outState);
		 // The WebView's state goes into the bundle beside the activity's; onCreate reads it back
		 // when no page extra is given.
		 webView.saveState(outState);
	 }
	 	
	/** Hook for onStart event */
	@Override
	 protected void onStart() 
	 {
		super.onStart();
		
 		// application
 		LifecycleHelper.onActivityStart(this);
 		
 		// Sync navigation mode
  		ActionBar actionBar = this.getSupportActionBar();
   		ActionBarHelper.restoreNavigationMode(actionBar, this.navigationMode);
	 }	 
 	
	/** Hook for onStop event */
	@Override
	protected void onStop()
	{
		super.onStop();
		
 		// application
 		LifecycleHelper.onActivityStop(this);
	}	
	 
}
