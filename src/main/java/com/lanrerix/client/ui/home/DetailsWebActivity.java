/*
 * Shows one web page in a WebView, loading the address held in the static weburl, which has to be
 * set before the activity starts. The WebViewClient keeps navigation inside this view, and the
 * WebChromeClient moves the progress bar until loading completes.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm8807.R;

public class DetailsWebActivity extends BaseActivity {


    private WebView webv;
    private ProgressBar pbar;
    private TextView fhbnt;
    /**
     * Read once in onCreate, so changing it later does not reload a screen that is already open.
     */
    public static String weburl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailswebactivity);
        webv = (WebView) findViewById(R.id.jcweb);
        pbar = (ProgressBar) findViewById(R.id.pbar);
        webv.loadUrl(weburl);
        webv.setWebViewClient(new MyWebViewClient());
        webv.setWebChromeClient(new MyWebChromeClient());
        WebSettings wset = webv.getSettings();
        wset.setJavaScriptEnabled(true);
        wset.setBuiltInZoomControls(true);

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100. At 100 the bar is hidden, and nothing in this class
            // shows it again.
            if (newProgress < 100) {
                pbar.setProgress(newProgress);
            } else {
                pbar.setVisibility(View.GONE);
            }

        }
    }





}
