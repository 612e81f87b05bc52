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

/**
 * Activity that shows one web view. Its number ties together its layout, its chrome, web view and
 * download clients, its default page string and its asset folder.
 */
public class Website229110 extends SherlockActivity {
    /**
     * @field iconProvider
     * @description Helper class to allow loading of icons by name
     */
    private static IconProvider iconProvider = new IconProvider();

    //Fields holding the web view for the activity
    WebView webView;

    //Fields holding the navigation mode for the activity
    int navigationMode = -1;
    private int savedIndex = -1;

    boolean pageLoading = false;
    //Field indicating whether to show progress on the menu or not
    boolean showProgressOnMenu = false;
    //Field indicating whether Geolocation is enabled or not
    boolean geolocationEnabled = false;
    //Field indicating whether zoom should be enabled
    private boolean zoomEnabled = true;

    /**
     * Calls a no-argument WebView method that is looked up by name at run time. It does nothing
     * while webView is unset, and a missing method or a failed call is ignored, so pause and
     * resume never throw from here.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignore) {
            }
        }
    }

    private MenuItem refreshItem;
    protected final void showRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        LifecycleHelper.onActivityBackPressed(this);
        super.onBackPressed();
    }

    /* (non-Javadoc)
     * @see com.actionbarsherlock.app.SherlockActivity#onCreate(android.os.Bundle)
     * @description Method called when the activity is created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.website229110);

        //Initialize the navigation bar for the activity
        if (navigationMode == -1) {
            // -1 means no mode has been chosen yet. The mode is read from the helper only then, so
            // a mode that is already set is kept.
            navigationMode = ActionBarHelper.getNavigationMode(this);
        }

        //Configure the action bar
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupHomeButton(actionBar, false, iconProvider.getIcon(this, "button_grid"));
            ActionBarHelper.setupNavigation(this, actionBar, navigationMode);
        }

        //Create the cookie sync manager and look up the web view
        CookieSyncManager.createInstance(this);
        // Needs setContentView above, because webView1 must be in that layout for the calls below
        // to work.
        webView = (WebView) findViewById(R.id.webView1);

        //Set the web chrome client
        webView.setWebChromeClient(new Website229110ChromeClient(this));

        //If geolocation is enable, turn it on in the web view
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        //Set the web view client
        webView.setWebViewClient(new Website229110WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        //Enable database management using SQL
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        //Plugins in the web view are enabled from API 8 on
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        //Apply the zoom setting to the web view
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // zoomEnabled drives this setting and the three around it, so turning it off disables
        // built-in controls, zoom support, overview mode and wide viewport together.
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        //Set the download listener to handle downloads in web view
        webView.setDownloadListener(new Website229110DownloadListener(this));

        //If there are page that should be load in the web view
        String computedContentPage = "";

        final Intent contentIntent = getIntent();
        // getStringExtra yields null when the extra is absent, which overwrites the empty default,
        // so the check below must test for null too.
        if (contentIntent != null) {
            computedContentPage = contentIntent.getStringExtra("com.pritevia.ninga2news.NAVIGATION_PAGE");
        }

        //Loading the web view
        if (computedContentPage != null && !computedContentPage.equals("")) {
            String computedURL = "file:///android_asset/Website229110" + computedContentPage;
            webView.loadUrl(computedURL);
        }
        else {
            // A page passed in the intent always wins over saved state. History is restored only
            // when no page was passed, and the default page loads only on a fresh start.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(this.getString(R.string.Website229110_webview_content));
            }
        }

        //Set the layout mode
        LifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);

        //Log the activity loading
        AnalyticsHelper.trackActivity(this);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreateDialog(int)
     * @description Method called to create a dialog
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch(id) {
            // Id 0 is the progress dialog. Any other id falls back to the platform default.
            case 0: {
                return DialogFactory.createDialog(this);
            }
        }

        return super.onCreateDialog(id);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addMenuItems(inflater, menu);

        // The refresh item exists only once the menu is built. Until then the show and hide
        // progress methods do nothing, and showProgressOnMenu carries an earlier progress request
        // over to the new menu.
        refreshItem = menu.findItem(R.id.refresh);
        if (showProgressOnMenu) {
            showRefreshProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        LifecycleHelper.onActivityDestroy(this);
        super.onDestroy();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     * @description Method to handle key events within the activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken by the web view only while it has page history, so stepping back through
        // pages does not leave the activity. This assumes onCreate has already set webView.
        boolean consumed = false;

        // Check if the key event was the Back button and there is history for the
        // web view

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // If it was for the Back key and there is history then navigate back
            webView.goBack();
            consumed = true;
        } else {
            // If it wasn't the Back key or there's no web page history, bubble up
            // to the default system behavior (probably close dialog/exit this
            // activity)
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     * @description Handle action bar item clicks
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.refresh: {
                // Refresh always counts as handled, even when there is no web view to reload.
                if (webView != null) {
                    webView.reload();
                }
                break;
            }

            default: {
                handled = ActionBarHelper.handleMenuItem(this, item);
                // super is consulted only when the helper did not handle the item. The result is
                // true if either of them handled it.
                if(!handled && !super.onOptionsItemSelected(item)) {
                    handled = false;
                } else {
                    handled = true;
                }
            }
        }

        return handled;
    }

    /* (non-Javadoc)
     * @see com.actionbarsherlock.app.SherlockActivity#onPause()
     */
    @Override
    protected void onPause() {
        LifecycleHelper.onActivityPause(this);
        super.onPause();

        // The web view is paused after the activity's own pause, the mirror of onResume, which
        // resumes it only after super.onResume.
        invokeWebViewMethod("onPause");
        // Relies on createInstance in onCreate, since getInstance throws if no instance was
        // created.
        CookieSyncManager.getInstance().stopSync();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
     * @description  Method called to when a dialog is made visible
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);

    }

    /* (non-Javadoc)
     * @see com.actionbarsherlock.app.SherlockActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onActivityResume(this);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    /* (non-Javadoc)
     * @see com.actionbarsherlock.app.SherlockActivity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHelper.onActivityStart(this);

        final ActionBar actionBar = getSupportActionBar();
        ActionBarHelper.restoreNavigationMode(actionBar, navigationMode);
    }

    /* (non-Javadoc)
     * @see com.actionbarsherlock.app.SherlockActivity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
        LifecycleHelper.onActivityStop(this);
    }
}
