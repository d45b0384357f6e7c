/*
 * Shows a comment thread in a WebView, built from the "threadid" extra, with a progress bar and an
 * in-page back button. The onCreate clients replace the plain ones set in setUpView. They show the
 * bar while loading, show the back button only away from the comment page, and reload that page
 * after a sign-in completion page finishes.
 */
package com.obnetra.filmigaane.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.utilities.Utilities;

public class DiscussActivity extends Activity {

    WebView webvwDisqus;
    ProgressBar Pbar;
    Button btnBack;
    /**
     * Stays empty when no extras arrive, so the page is then requested with an empty id.
     */
    String strThreadID = "";
    String strLink = "";
    String strcommenturl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.setActivityLanguage(DiscussActivity.this);
        setContentView(R.layout.activity_comments_webview);

        setUpView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strThreadID = bundle.getString("threadid");
            strLink = bundle.getString("url");
        }

        // The thread id is appended as the id query value; strcommenturl is also the reference for
        // the back-button check.
        strcommenturl = "http://comments.example:86/Disqus.html?id=" + strThreadID;
        webvwDisqus.loadUrl(strcommenturl);

        webvwDisqus.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The progress meter will automatically disappear when we reach 100%

                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);
                }
                Pbar.setProgress(progress);
                if (progress == 100) {
                    Pbar.setVisibility(ProgressBar.GONE);
                }
            }
        });

        webvwDisqus.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // The URL must match the comment page exactly for the back button to be hidden.
                if (strcommenturl.equals(url)) {
                    btnBack.setVisibility(View.GONE);
                } else {
                    btnBack.setVisibility(View.VISIBLE);
                }

                // When any of these sign-in completion pages finishes, the view is sent back to
                // the comment page.
                if (url
                        .contains("http://disqus.com/_ax/facebook/complete/?forum")
                        || url.contains("http://disqus.com/next/login-success/")
                        || url.contains("http://disqus.com/_ax/google/complete/?forum=sandeshnews")
                        || url.contains("http://disqus.com/_ax/twitter/complete/?forum=sandeshnews")) {
                    view.loadUrl(strcommenturl);
                }
                super.onPageFinished(view, url);
            }
        });

    }

    private void setUpView() {
        webvwDisqus = (WebView) findViewById(R.id.xwebvwDisqus);
        Pbar = (ProgressBar) findViewById(R.id.xprgbar);
        btnBack = (Button) findViewById(R.id.xbtnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the WebView back, not the activity.
                webvwDisqus.goBack();
            }
        });

        // Pages loaded here run JavaScript and may open windows without a user gesture.
        webvwDisqus.getSettings().setJavaScriptEnabled(true);
        webvwDisqus.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webvwDisqus.requestFocusFromTouch();
        webvwDisqus.setWebChromeClient(new WebChromeClient());
        webvwDisqus.setWebViewClient(new WebViewClient());
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }
}
