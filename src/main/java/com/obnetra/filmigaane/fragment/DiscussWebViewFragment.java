/*
 * Shows one discussion topic in a WebView, loaded from the `DISCUSS_URL` argument, with JavaScript
 * and third-party cookies enabled. When a page whose URL matches one of the login-completion
 * addresses finishes loading, the client loads the topic URL again so the user returns to the
 * thread. A button moves back through the WebView's history, and start and stop are reported to
 * analytics.
 */
package com.obnetra.filmigaane.fragment;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.utilities.Utilities;

public class DiscussWebViewFragment extends Fragment
{
    private WebView webvwDisqus;
    private Button btnBack;
    private String strUrl;
    private ProgressDialog progressBar;
    private String strFacebook = "facebook/complete/";
    private String strDisqus = "http://disqus.com/next/login-success/";
    private String strGoogle = "google/complete";
    private String strTwitter = "twitter/complete";
    private static final String TAG = "Main";
    private Utilities utilities;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_discusswebview, null);
        strUrl = getArguments().getString("DISCUSS_URL");
        utilities = new Utilities(getActivity());

        // `setUpView` installs default clients, and the clients set below replace them. If this
        // call came later, the reload-after-login client would be overwritten.
        setUpView(view);

        strcommenturl = strUrl;

        webvwDisqus.loadUrl(strcommenturl);
        webvwDisqus.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
            }

        });
        webvwDisqus.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // After a social or Disqus login completes, reload the discussion page
                if (url.contains("http://disqus.com/_ax/facebook/complete/?forum") || url.contains("http://disqus.com/next/login-success/") || url.contains("http://disqus.com/_ax/google/complete/?state") || url.contains("http://disqus.com/_ax/twitter/complete/"))
                {
                    // Reloads the URL from the arguments, the same value that was first loaded.
                    view.loadUrl(strUrl);
                }
                super.onPageFinished(view, url);
            }
        });


        return view;
    }


    String strThreadID = "";
    String strLink = "";
    String strcommenturl = "";


    private void setUpView(View view)
    {
        webvwDisqus = (WebView) view.findViewById(R.id.discuss_webView);
        btnBack = (Button) view.findViewById(R.id.button);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Moves back in the WebView's own page history, not the fragment back stack.
                webvwDisqus.goBack();
            }
        });
        // Lets page scripts run and open windows without a user gesture.
        webvwDisqus.getSettings().setJavaScriptEnabled(true);
        webvwDisqus.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webvwDisqus.requestFocusFromTouch();
        webvwDisqus.setWebChromeClient(new WebChromeClient());
        webvwDisqus.setWebViewClient(new WebViewClient());
        // `setAcceptThirdPartyCookies` exists only from API 21, so earlier versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webvwDisqus, true);
        }


    }


    /**
     * Stores the flag only when the first permission is granted, under a key without the prefix
     * that `DiscussFragment` uses, so the flag `DiscussFragment` checks is not affected.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 101:
                boolean writeAccountsAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (writeAccountsAccepted)
                {
                    utilities.saveInPreferences("DISCUSS_FIRST_TIME_PERMISSION", true);
                }
                break;

        }
    }

    @Override
    public void onStop()
    {
        AnalyticsHelper.getInstance(getActivity()).onStop("Discuss Web Page");
        super.onStop();
    }

    /**
     * Paired with the `onStop` call under the same screen name.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "Discuss Web Page");
    }
}
