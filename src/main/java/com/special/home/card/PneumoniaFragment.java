/*
 * Hosts a WebView tab that loads a page whose address comes from a cloud configuration lookup. It
 * switches to a retry view when the address is blank, when the page reports an error, or when the
 * network is down as a page finishes. onCreateView inflates the layout, initViews wires up the
 * views, the settings and the two clients, and then the looked-up URL is loaded. The chrome client
 * drives a horizontal progress bar and the view client toggles the back icon and the error view.
 * onDestroy detaches and clears the WebView before destroying it.
 */
package com.special.home.card;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ijinshan.cloudconfig.util.NetworkUtil;
import com.special.base.application.BaseApplication;
import com.special.base.fragment.BaseFragment;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.utils.ExtraValidator;
import com.special.utils.ScreenUtil;
import com.special.widgets.view.RefreshNotifyView;

/**
 * 疫情
 */

public class PneumoniaFragment extends Fragment implements BaseFragment {

    /**
     * Resolved once when the class loads, and passed as the section argument of the configuration
     * lookup.
     */
    public static final String CONFIG_SECTION = StringDecryptor.decrypt("");
    private View rootView;
    private WebView webView;
    private RefreshNotifyView refreshView;
    private ImageView titleIcon;
    /**
     * The configured URL is kept so that reload does nothing when no address was found.
     */
    private String url;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.pneumonia_fragment, container, false);
        initViews();
        // The lookup runs after initViews, so the WebView and the refresh view already exist when
        // loadUrl or showErrorView uses them.
        url = com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getStringValue(9, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), CONFIG_SECTION);

        if (!ExtraValidator.isBlank(url)) {
            webView.loadUrl(url);
        } else {
            showErrorView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 资源销毁
        if (webView != null) {
            // The WebView is removed from its parent first, so it is out of the view hierarchy
            // before it is torn down.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            // CookieManager is process-wide, so this clears cookies for every WebView in the app,
            // not only this one.
            CookieManager.getInstance().removeAllCookie();
            // A throwable from pausing or destroying is swallowed so that super.onDestroy still
            // runs; in that case webView keeps its reference.
            try {
                webView.onPause();
                webView.destroy();
                webView = null;
            } catch (Throwable throwable) {
            }
        }
        super.onDestroy();
    }

    private void initViews() {
        webView = rootView.findViewById(R.id.web);
        refreshView = rootView.findViewById(R.id.refresh_notify_view);
        titleIcon = rootView.findViewById(R.id.iv_titleicon);
        progressBar = rootView.findViewById(R.id.progressbar_Horizontal);
        // On Lollipop and later, the status bar placeholder is sized to the real status bar
        // height; earlier versions keep the size set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View statusBar = rootView.findViewById(R.id.status_bar);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(getContext()));
            statusBar.setLayoutParams(layoutParams);
        }

        refreshView.setRefreshImage(R.drawable.home_all_net_error_icon);
        refreshView.setRefreshText(R.string.home_net_error_text);
        refreshView.setRetryEnabled(true);
        refreshView.setOnRefreshClick(new RefreshNotifyView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Swaps the error view back for the WebView before reloading; if the reload fails
                // again, onReceivedError shows the error view again.
                refreshView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                reload();
            }
        });
        titleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon steps back through the WebView history; with no history it does
                // nothing.
                goBack();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName(StringDecryptor.decrypt(""));
        //这个属性设置是否使用wideview的网页设置
        webView.getSettings().setUseWideViewPort(true);
        //以概览模式加载页面
        webView.getSettings().setLoadWithOverviewMode(true);
        // Both client fields are set by field initializers when the fragment is constructed,
        // before onCreateView, so they are non-null here.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        // 设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }


    private void goBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    private void showErrorView() {
        webView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
    }


    public void reload() {
        // Reloads only when a URL was configured; with a blank URL nothing was loaded, so there is
        // nothing to reload.
        if (webView != null && !ExtraValidator.isBlank(url)) {
            webView.reload();
        }
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {

    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getContext().getString(R.string.pneumonia_tab);
    }

    @Nullable
    @Override
    public Drawable getSelectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.home_tab_pneumonia_selected, BaseApplication.getContext().getTheme());
    }

    @Nullable
    @Override
    public Drawable getUnselectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.home_tab_pneumonia, BaseApplication.getContext().getTheme());
    }

    @Override
    public int getTabPosition() {
        return 2;
    }

    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                // Values outside 0 to 100 are ignored and leave the bar as it was; 100 hides the
                // bar, and any other value shows it at that value, for example 40 shows it at 40.
                if (newProgress < 0 || newProgress > 100) {
                    return;
                } else if (newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The network check runs each time a page finishes, so a page that completes while
            // offline still switches to the error view.
            if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
                showErrorView();
                return;
            }
            // Here url is the finished page's address and shadows the fragment field. The back
            // icon is hidden for one exact address and shown for every other, blank included.
            if (ExtraValidator.isBlank(url)) {
                titleIcon.setVisibility(View.VISIBLE);
            } else {
                if (url.equals(StringDecryptor.decrypt(""))) {
                    titleIcon.setVisibility(View.GONE);
                } else {
                    titleIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The WebView stays hidden behind the error view until the user taps retry.
            showErrorView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading a page whose certificate failed instead of going ahead with
            // it.
            if (handler != null) {
                handler.cancel();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView; returning true tells the WebView that the
            // load was handled here.
            view.loadUrl(url);
            return true;
        }
    };
}
