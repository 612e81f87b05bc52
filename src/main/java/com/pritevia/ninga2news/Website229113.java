/*
 * Hosts one WebView whose first page is chosen in onCreate. A bundled asset named by an intent
 * extra wins, then WebView state saved by onSaveInstanceState, then a default URL from a string
 * resource. Cookie syncing, the WebView clients and its settings are all set up before anything
 * loads. onPause and onResume pause and resume the WebView and cookie syncing, and the refresh
 * menu item doubles as a busy spinner. The back key walks WebView history before leaving the
 * activity.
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

public class Website229113 extends SherlockActivity {
    /**
     * Starts at -1 so onCreate knows to resolve it; onStart reapplies the resolved value each time
     * the activity becomes visible.
     */
    int navigationMode = -1;
    /**
     * Static, so one loader is shared by every instance of this activity.
     */
    private static IconProvider iconLoader = new IconProvider();
    
    /**
     * Looks up a public no-argument WebView method by name and calls it. If the running platform
     * lacks the method or the call throws, the exception is swallowed and nothing happens. Before
     * onCreate assigns webView, the call is skipped.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        }
    }
    
    /**
     * Null until onCreateOptionsMenu runs, which is why showProgress and hideProgress check it.
     */
    private MenuItem refreshItem;
    /**
     * Read when the menu is built, so a load already marked as running gets the spinner at once.
     */
    boolean loading = false;
    WebView webView;    
    
    /**
     * Swaps the refresh button for an indeterminate progress layout; before the menu exists this
     * does nothing.
     */
    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }
    
    boolean pendingReload = false;
    private int pendingIndex = -1;
    /**
     * A null action view brings back the refresh item's normal icon.
     */
    protected final void hideProgress() { if (refreshItem != null) {refreshItem.setActionView(null); }}

    @Override
    public void onBackPressed() 
    { 
        // The helper runs before super, which may finish the activity.
        LifecycleHelper.onActivityBackPressed(this); 
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle instate) {
        super.onCreate(instate);
        // Must precede every findViewById below, or the lookups find nothing.
        setContentView(R.layout.website229113);
        
        // -1 marks an unresolved navigation mode; any preset value is kept.
        if (navigationMode == -1)
            navigationMode = ActionBarHelper.getNavigationMode(this);
        
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupHomeButton(actionBar, false, iconLoader.getIcon(this, "button_grid"));
            ActionBarHelper.setupNavigation(this, actionBar, navigationMode);
        }
        
        // Creates the instance that onPause and onResume later fetch with getInstance, so it must
        // exist before either runs.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
    	webView.setWebChromeClient(new Website229113ChromeClient(this));
        
        // Read only here; the field starts false, so geolocation stays off unless it is set before
        // onCreate.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        
        // Clients and settings are all in place before any loadUrl below, so the first page
        // already uses them.
        webView.setWebViewClient(new Website229113WebViewClient(this));        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        
        webView.getSettings().setDatabaseEnabled(true);
        // Keeps WebView databases under this app's own data directory, built from its package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // Plugins are switched on only for API levels above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        // One flag drives zoom controls, zoom support, overview mode and wide viewport together.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);       
        webView.getSettings().setSupportZoom(zoomEnabled); 
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled); 
        webView.getSettings().setUseWideViewPort(zoomEnabled);  

        webView.setDownloadListener(new Website229113DownloadListener(this));
        
        // getStringExtra yields null when the extra is absent, hence the null test below as well
        // as the empty one.
        String pageToLoad = "";
        Intent intent = getIntent();
        if (intent != null) {
        	pageToLoad = intent.getStringExtra("com.pritevia.ninga2news.NAVIGATION_PAGE");       
        }
        
        // The extra beats saved state, and the launching intent survives recreation, so a rotation
        // with the extra set reloads the asset rather than restoring history.
        if (pageToLoad != null && !pageToLoad.equals(""))
        {
        	String url = "file:///android_asset/Website229113" +  pageToLoad;   
        	webView.loadUrl(url);
        }
        else if (instate != null)
        {
        	// Restores the back/forward list that onSaveInstanceState wrote.
        	webView.restoreState(instate);
        }
        else
        {
            webView.loadUrl(getString(R.string.Website229113_webview_content));
        }
        
        LifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
        
        AnalyticsHelper.trackActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHelper.onActivityStart(this);
        // Reapplies the mode resolved in onCreate.
        ActionBarHelper.restoreNavigationMode(getSupportActionBar(), navigationMode);
    }

    
    private boolean zoomEnabled = true;
    boolean geolocationEnabled = false;
    
    @Override
    protected void onPause() {
        // Teardown mirrors onResume: helper, super, then the WebView and cookie sync are paused.
        LifecycleHelper.onActivityPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reverse order of onPause, with the helper told last.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onActivityResume(this);
    }    

    @Override
    protected void onDestroy() {
        LifecycleHelper.onActivityDestroy(this);
        super.onDestroy();
    }    

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Puts the WebView history into the bundle a later onCreate receives.
    	webView.saveState(outState);
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
        LifecycleHelper.onActivityStop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addMenuItems(inflater, menu);
        // Kept so showProgress and hideProgress can change this item later.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading)
            showProgress();
        
        return super.onCreateOptionsMenu(menu);
    }    
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Consumed even when webView is null.
        case R.id.refresh:
            if (webView != null)
                webView.reload();
            return true;
        default:
            // The helper gets first chance; false only if neither it nor super handles the item.
            if (ActionBarHelper.handleMenuItem(this, item) || 
                super.onOptionsItemSelected(item))
                return true;

            return false;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; only without history does the key reach super
        // and onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }   
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id) {
            // Id 0 is built by DialogFactory; other ids take the default handling.
            case 0:
                dialog = DialogFactory.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
	    
        return dialog;
    }
}
