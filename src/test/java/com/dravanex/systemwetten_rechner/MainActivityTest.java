/*
 * Runs MainActivity under Robolectric and checks its WebView through shadows: the start and
 * refresh URL, which links stay in the WebView and which open an ACTION_VIEW intent, the waiting
 * dialog around page loads, and the error toast. Each test gets a freshly set-up activity and the
 * client registered on its WebView, then calls the client's callbacks directly instead of loading
 * real pages.
 */
package com.dravanex.systemwetten_rechner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String URL = "http://www.sportquote.example/m/systemwetten-rechner.php?app=Y";
	private MainActivity activity;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void start() {
		// setup() runs the full create, start and resume lifecycle before the WebView is looked
		// up.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = activity.findViewById(R.id.webView);
		client = shadowOf(webView).getWebViewClient();
	}

	@Test
	public void startLoadsCalculator() {
		assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void refreshLoadsCalculatorAgain() {
		// Loading another page first makes the check meaningful, since the last loaded URL would
		// otherwise still be the start URL.
		webView.loadUrl("http://www.sportquote.example/m/wettrechner-ergebnisse.php");
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void ownLinksLoadInWebViewOthersOpenBrowser() {
		// Sportquote pages, its mlive host, appstudio.example and the calculator itself must all
		// be consumed and loaded in the same WebView.
		for (String url : new String[] {"http://www.sportquote.example/m/wettrechner-ergebnisse.php", "http://mlive.sportquote.example/", "http://appstudio.example/", URL}) {
			assertTrue(client.shouldOverrideUrlLoading(webView, url));
			assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A foreign host is consumed too, but it goes to an external viewer.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://other.example/"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://other.example/", intent.getDataString());
		// The WebView stays on URL, the last in-app link from the loop.
		assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void pageLoadingShowsAndDismissesDialog() {
		client.onPageStarted(webView, URL, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Sportquote", shadowOf(dialog).getTitle());
		assertEquals("Bitte warten...", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		client.onPageFinished(webView, URL);
		assertFalse(dialog.isShowing());
		client.onPageStarted(webView, URL, null);
		// Recreating the activity mid-load must not leave the waiting dialog on screen once the
		// looper has run.
		activity.recreate();
		shadowOf(activity.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loadErrorDismissesDialogAndShowsToast() {
		client.onPageStarted(webView, URL, null);
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", URL);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The toast shows the error description after the "Fehler: " prefix.
		assertEquals("Fehler: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}
}
