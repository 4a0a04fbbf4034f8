/*
 * Shows one web page as a whole screen: newIntent puts the URL and title into the extras "url" and
 * "title", and initUi reads them back, sets the screen title and loads the URL into a new WebView
 * that becomes the content view.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.*;
import android.webkit.WebView;

import com.ixberio.klikinapp.mvp.presenters.Presenter;

public class WebViewActivity extends BaseActivity {

    @Override
    void initPresenter() {

    }

    @Override
    Presenter getPresenter() {
        return null;
    }

    @Override
    void initInjector() {

    }

    @Override
    void initUi() {
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public static Intent newIntent(Context context, String url, String title) {
        return new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title);
    }
}
