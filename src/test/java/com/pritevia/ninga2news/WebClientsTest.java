/*
 * Checks, for each screen in Screens.ONE_PER_GROUP, the WebView callbacks the screen wires up: the
 * chrome client swapping Refresh for a spinner, the WebViewClient's scheme routing and the
 * download listener's view intent. The callbacks are invoked directly on the clients taken from
 * the shadow WebView.
 */
package com.pritevia.ninga2news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebClientsTest {

	private static Object refreshActionView(Activity screen) {
		// Reads the action view of the Refresh item from the menu as the action bar builds it;
		// null means the plain item.
		return Launcher.actionBarMenu(screen).findItem(R.id.refresh).getActionView();
	}

	@Test
	public void progressShowsSpinnerInPlaceOfRefreshUntilLoaded() {
		for (Class<? extends Activity> group : Screens.ONE_PER_GROUP) {
			Activity screen = Screens.open(group, null).get();
			WebView webView = Screens.webView(screen);
			// Builds the menu once before any progress, so the later calls change an item that
			// already exists.
			refreshActionView(screen);
			shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
			assertTrue(group.getName(), refreshActionView(screen) instanceof ProgressBar);
			// Rebuilding the menu while loading must keep the spinner, and after 100 it must keep
			// the plain item; this checks the flag the chrome client stores on the screen.
			screen.invalidateOptionsMenu();
			assertTrue(group.getName(), refreshActionView(screen) instanceof ProgressBar);
			shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
			assertNull(group.getName(), refreshActionView(screen));
			screen.invalidateOptionsMenu();
			assertNull(group.getName(), refreshActionView(screen));
		}
	}

	@Test
	public void otherSchemesOpenAnAppWebLinksStayInTheWebView() {
		for (Class<? extends Activity> group : Screens.ONE_PER_GROUP) {
			Activity screen = Screens.open(group, null).get();
			WebView webView = Screens.webView(screen);
			WebViewClient client = shadowOf(webView).getWebViewClient();
			for (String link : new String[] {"mailto:desk@example.com", "tel:+2348000000000"}) {
				// Each non-web link is claimed and handed to a view intent that carries the same
				// URI.
				assertTrue(group.getName(), client.shouldOverrideUrlLoading(webView, link));
				Intent started = shadowOf(screen).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertEquals(Uri.parse(link), started.getData());
			}
			assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.com/news"));
			assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/news"));
			// Web links stay in the WebView, so nothing more was started.
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	@Test
	public void downloadOpensTheFileByItsType() {
		for (Class<? extends Activity> group : Screens.ONE_PER_GROUP) {
			Activity screen = Screens.open(group, null).get();
			// Only the URL and MIME type reach the intent; the other arguments have no effect on
			// it.
			shadowOf(Screens.webView(screen)).getDownloadListener().onDownloadStart(
					"https://example.com/paper.pdf", "agent", "attachment", "application/pdf", 2048);
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(group.getName(), Intent.ACTION_VIEW, started.getAction());
			assertEquals(Uri.parse("https://example.com/paper.pdf"), started.getData());
			assertEquals("application/pdf", started.getType());
		}
	}
}
