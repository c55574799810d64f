/*
 * Shows a full-screen web page picked by an int source type carried in the launching intent, and
 * switches among a loading view, the page and an error view as the WebView reports progress.
 * start() builds the intent with that source type, onCreate reads it back and maps it to one of
 * two URLs resolved from ProviderAccessor, and the activity finishes when no URL results. The
 * WebViewClient drives showLoading, showWebPage and showError. The error view's refresh button
 * goes back to the loading state and calls reload().
 */
package com.special.splash;

import static com.special.splash.SplashStrings.decrypt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ijinshan.cloudconfig.util.NetworkUtil;
import com.special.base.application.BaseApplication;
import com.special.splash.provider.ProviderAccessor;
import com.special.utils.StatusBarTinter;
import com.special.webview.WebViewEx;
import com.special.widgets.view.AnimationImageView;
import com.special.widgets.view.RefreshNotifyView;

public class SplashWebViewActivity extends AppCompatActivity {

	/**
	 * Both URLs are static, so they are resolved once when the class loads and shared by every
	 * instance of the activity.
	 */
	private static final String firstUrl = ProviderAccessor.getInstance().getAppChannel(BaseApplication.getContext());
	private static final String secondUrl = ProviderAccessor.getInstance().getAppName(BaseApplication.getContext());

	private WebViewEx webView;
	private AnimationImageView loadingView;
	private RefreshNotifyView errorView;
	private int sourceType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.splash_activity_webview);
		StatusBarTinter.setStatusBarColor(this, findViewById(R.id.rootview), R.color.splash_color_E55E00);
		// If reading the extras throws, the activity finishes before any WebView work or page load
		// starts.
		try {
			getIntent().getStringExtra(decrypt(""));
		} catch (Exception e) {
			finish();
			return;
		}
		// A missing extra gives 0, which matches neither 5 nor 6, so the activity finishes below.
		sourceType = getIntent().getIntExtra(decrypt(""), 0);

		initViews();

		String url = "";
		// Only source types 5 and 6 map to a page: start(ctx, 5) loads firstUrl, while start(ctx,
		// 7) leaves url empty and closes the activity at once.
		if (sourceType == 5) {
			url = firstUrl;
		} else if (sourceType == 6) {
			url = secondUrl;
		}

		// Also catches a provider that returned null or an empty string for the chosen type.
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		webView.loadUrl(url);
	}


	/**
	 * Binds the three views and attaches the client and settings; onCreate calls this before
	 * loadUrl so the client is in place when the first page starts.
	 */
	private void initViews() {
		webView = findViewById(R.id.web);
		loadingView = findViewById(R.id.waiting_progress);
		errorView = findViewById(R.id.refresh_notify_view);
		errorView.setRefreshImage(R.drawable.splash_all_net_error_icon);
		errorView.setRefreshText(R.string.splash_strings_net_error_text);
		errorView.setRefreshEnabled(true);
		errorView.setOnRefreshClick(new RefreshNotifyView.OnRefreshClickListener() {
			@Override
			public void onRefreshClick() {
				// Switches to the loading state right away instead of waiting for onPageStarted to
				// fire after reload begins.
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				reload();
			}
		});

		WebViewClient mWebViewClient = new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load every link itself, so navigation stays
				// inside this activity.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// A page can finish loading while the device is offline, so connectivity is
				// checked here and the error view is shown instead of the page.
				if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
					showError();
				} else {
					showWebPage();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				showError();
			}
		};

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDefaultTextEncodingName(decrypt(""));
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.setWebViewClient(mWebViewClient);
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
	}

	private void showWebPage() {
		webView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	private void showError() {
		webView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * The null check covers a call that arrives before initViews has bound the WebView.
	 */
	public void reload() {
		if (webView != null) {
			webView.reload();
		}
	}

	public static void start(Context context, int sourceType) {
		Intent intent = new Intent(context, SplashWebViewActivity.class);
		// This key must match the one onCreate passes to getIntExtra; otherwise sourceType falls
		// back to 0 and the activity closes.
		intent.putExtra(decrypt(""), sourceType);
		// A context that is not an Activity, such as the application context, needs
		// FLAG_ACTIVITY_NEW_TASK to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

}
