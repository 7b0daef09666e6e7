/*
 * Shows a subclass-chosen web page inside a fragment. onCreateView logs an analytics event on
 * every call but builds the view only once, then calls refresh to load getUrl(). While a page
 * loads, the client shows a progress dialog and dismisses it when the page finishes or fails.
 * Links to other hosts open outside the app.
 */
package com.dravanex.systemwetten_rechner;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public abstract class WebViewFragment extends Fragment {
	/**
	 * Cached after the first inflation, so a non-null value means setup is done and later calls
	 * return it unchanged.
	 */
	public View view;
	public WebView webView;
	/**
	 * Static, so every instance shares it; it holds the last dialog shown, which onDestroy
	 * dismisses.
	 */
	static ProgressDialog progressDialog;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FlurryAgent.logEvent(getFragmentName());
		if (view == null) {
			view = inflater.inflate(R.layout.web_view_fragment, container,
					false);

			webView = view.findViewById(R.id.webView);

			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new WebViewClient());
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setWebViewClient(new WebViewClient() {
				private ProgressDialog dialog;

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Matches substrings anywhere in the URL, so a link is kept in the web view if
					// it contains any listed fragment. Returning true means this method handled
					// the link either way.
					if (!url.contains("appstudio.example") && !url.contains("mlive.sportquote.example") && !url.contains("sportquote.example/m/systemwetten-rechner.php")  && !url.contains("sportquote.example/m/wettrechner-ergebnisse.php") ) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(browserIntent);
					} else {
						view.loadUrl(url);
					}
					return true;
				}
				
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// A redirect or a second page start while a dialog is showing reuses that
					// dialog instead of stacking another.
					if (dialog == null) {
						dialog = progressDialog = ProgressDialog.show(getActivity(), "Sportquote", 
				                "Bitte warten...");
					}
				}
				
				@Override
				public void onPageFinished(WebView view, String url) {
					// With no dialog showing, dismiss throws and the exception is ignored.
					try {
						dialog.dismiss();
						dialog = null;
					} catch (Exception e) {
							// ignore
					}
				}
				
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					try {
						dialog.dismiss();
						dialog = null;
					} catch (Exception e) {
							// ignore
					}
					Toast.makeText(getActivity(), "Fehler: " + description,
							Toast.LENGTH_SHORT).show();
				}
			});
			refresh();
		}

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Because the field is static, this may close a dialog shown by another instance.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Needs onCreateView to have run first, since webView is set there.
	 */
	public void refresh() {
		webView.loadUrl(getUrl());
	}
	
	abstract String getUrl();
	
	abstract String getFragmentName();
}
