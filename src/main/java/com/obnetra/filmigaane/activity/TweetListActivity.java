/*
 * Shows a Twitter feed inside a WebView and lets the signed-in user post a tweet or sign out.
 * onCreate binds the views and sets up the toolbar, then calls createTwitterView. That method
 * loads a themed hosted page and exposes AjaxHandler to the page's scripts. It also installs a
 * WebViewClient that, after each load, injects scripts to reroute sign-out links and hide the user
 * menu, and that blocks each navigation, handles it in place, or passes it to an external app.
 * Tweets are sent through TweetSender, whose results are posted back to the UI thread.
 */
package com.obnetra.filmigaane.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.Twitter.TweetSender;
import com.obnetra.filmigaane.utilities.Utilities;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TweetListActivity extends AppCompatActivity

{
    private EditText editText;
    private Button logoutBtn;
    private ImageView tweetBtn;
    private Toolbar toolbar;
    private WebView twitterWidgetView;
    private LinearLayout rootLayout;
    /**
     * Chooses between dark and light colours and the page URL in onCreate, createTwitterView and
     * getUrl; onCreate sets it to false before any of them read it.
     */
    private boolean isDarkThemeEnabled=false;
    private Utilities utils;
    /**
     * True between onStart and onStop.
     */
    private boolean activityRunning=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter_tweets_list);

        /** Initialize view component */
        tweetBtn            = (ImageView)findViewById(R.id.ttl_tweet_btn);
        toolbar             = (Toolbar)findViewById(R.id.app_bar);
        editText            = (EditText)findViewById(R.id.ttl_tweet_editText);
        logoutBtn           = (Button)findViewById(R.id.ttl_logout_btn);
        rootLayout          = (LinearLayout)findViewById(R.id.ttl_root_layout);
        twitterWidgetView   = (WebView)findViewById(R.id.ttl_web_view);

        /** Initialize objects */
        utils       = new Utilities(this);
        isDarkThemeEnabled=false;

        /** Call to set title of activity */
        setTitelBar();

        // Gives pressed feedback by turning the text white on touch down and back to a pale tint
        // on release; returning false leaves the event unconsumed, so the button's normal click
        // handling still runs.
        logoutBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logoutBtn.setTextColor(Color.WHITE);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    logoutBtn.setTextColor(Color.parseColor("#DCF1FD"));
                }
                return false;
            }
        });

        /** set view element based on theme */
        if( isDarkThemeEnabled ){
            rootLayout.setBackgroundColor(Color.parseColor("#292F33"));
            editText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.twitter_icon_et_night, 0, 0, 0);
            // 10 dp of gap between the icon and the text, converted to pixels for the current
            // screen density.
            editText.setCompoundDrawablePadding((int)dpTopx(10));
            editText.setHintTextColor(getResources().getColor(R.color.tweet_et_night));
            editText.setTextColor(Color.WHITE);

        }

        /** Create twitter tweets web view */
        createTwitterView();
    }

    public void createTwitterView(){

        if(isDarkThemeEnabled)
            twitterWidgetView.setBackgroundColor(Color.parseColor("#292F33"));
        else
            twitterWidgetView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // JavaScript must be on both for the scripts injected in onPageFinished and for the page
        // to call the bridge object registered below.
        twitterWidgetView.getSettings().setJavaScriptEnabled(true);
        twitterWidgetView.getSettings().setAppCacheEnabled(true);
        twitterWidgetView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes AjaxHandler to page scripts under the global name ajaxHandler; the injected
        // scripts call ajaxHandler.startAjax, so this name and those strings must match.
        twitterWidgetView.addJavascriptInterface(new AjaxHandler(TweetListActivity.this), "ajaxHandler");

        twitterWidgetView.loadUrl(getUrl());

        twitterWidgetView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Replaces the click action of every element with class signout so it only reports
                // to the bridge and returns false, which stops the page from following the
                // sign-out link; any script error is also sent to the bridge.
                view.loadUrl("javascript:try{var x = document.getElementsByClassName('signout'); for(var i=0; i<x.length; i++){x[i].onclick=function(){ajaxHandler.startAjax('signout clicked'); return false;}}}catch(e){ajaxHandler.startAjax(e.message);} ");

                // Hides every element with class user-menu and logs the match count and each
                // change through the bridge, so the log shows whether the page markup still
                // contains that class.
                view.loadUrl("javascript:try { "
                        + "var z = document.getElementsByClassName('user-menu');  "
                        + "ajaxHandler.startAjax('User-Menu: '+z.length);  "
                        + "for(var i=0; i<z.length; i++) {   z[i].style.visibility='hidden';   "
                        + "ajaxHandler.startAjax('visibility set to hidden');"
                        + "} } catch(e) { ajaxHandler.startAjax(e.message); } ");
            }

            // Returning true at the end stops the WebView from loading the URL itself, so each
            // branch decides the outcome. A URL takes the first prefix it matches, which makes
            // branch order significant: blocked prefixes do nothing, like and retweet completion
            // pages step back and show a toast, other twitter.com and t.co links go to an external
            // app, and anything else is loaded explicitly in this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if( url.startsWith("https://twitter.com/search?")
                        || url.startsWith("https://twitter.com/settings/widgets/new/search?")
                        || url.startsWith("https://facebook.com/dialog/share?")
                        || url.startsWith("https://linkedin.com/shareArticle?")
                        || url.startsWith("https://tumblr.com/widgets/share/tool?")
                        || url.startsWith("https://twitter.com/help")
                        || url.startsWith("https://twitter.com/settings")
                        || url.startsWith("https://twitter.com/intent/tweet")
                        || url.startsWith("https://twitter.com/"+( new Utilities(TweetListActivity.this).getFromPreferences(TweetListActivity.this.getString(R.string.twitter_user_hash_name),"").replace("@", "") ))
                        || url.startsWith("https://twitter.com/signup") ){
                    /** These urls are blocked and not loaded at all */

                }else if(url.startsWith("https://twitter.com/intent/like/complete?") ){
                    // Leaves the completion page so the feed is shown again alongside the toast.
                    if (twitterWidgetView.canGoBack()) {
                        twitterWidgetView.goBack();
                    }
                    utils.showToast("You have liked the tweet");


                }else if(url.startsWith("https://twitter.com/intent/retweet/complete?")){
                    if (twitterWidgetView.canGoBack()) {
                        twitterWidgetView.goBack();
                    }
                    utils.showToast("Retweeted successfully");

                }else if(url.startsWith("https://twitter.com/hashtag/")){
                    openInDefBrowser(url);

                }else if(url.startsWith("https://twitter.com/")
                        && ( !url.startsWith("https://twitter.com/intent/like") && !url.startsWith("https://twitter.com/intent/retweet") )){
                    openInDefBrowser(url);

                }else if(url.startsWith("https://t.co/")){
                    openInDefBrowser(url);

                }else{
                    twitterWidgetView.loadUrl(url);

                }

                return true;
            }
        });
    }

    /** call when activity start visible to user */
    @Override
    protected void onStart() {
        super.onStart();
        activityRunning=true;
    }

    /**
     * Hands the URL to whatever app the system resolves for ACTION_VIEW on that URI.
     */
    public void openInDefBrowser(String url){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Set title at top-bar of screen */
    public void setTitelBar(){
        toolbar.setTitle("#FilmiGaane");
        // The toolbar has to be installed as the support action bar before getSupportActionBar can
        // return it for the up-button settings below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // Makes the toolbar's back arrow behave like the system back key, including the WebView
        // history handling in onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    /** Call when press on tweet button */
    public void tweetButtonClickHandler(View view){

        // Connectivity is checked first, so an empty message while offline still shows the
        // connection toast.
        if(!(new Utilities(this).isOnline())){
            Toast.makeText(TweetListActivity.this, "Please check your connection", Toast.LENGTH_SHORT).show();

        }else{
            String message=editText.getText().toString();
            // Only a non-empty string is sent; text made only of spaces counts as non-empty and is
            // sent.
            if(( message != null && !message.equals("")) ){
                // TweetSender is started with execute(message) and reports through success or
                // failure; each callback wraps its UI work in runOnUiThread so the toast and field
                // update run on the UI thread whichever thread calls it. The field is cleared only
                // on success, so a failed tweet stays as typed for a retry.
                new TweetSender(new TweetSender.TweetSentEvent() {
                    @Override
                    public void success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TweetListActivity.this,"Tweet sent.",Toast.LENGTH_SHORT).show();
                                editText.setText("");
                            }
                        });

                    }

                    @Override
                    public void failure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TweetListActivity.this,"Tweet could not be send. Try again!.",Toast.LENGTH_SHORT).show();

                            }
                        });

                    }
                }).execute(message);

            }else{
                Toast.makeText(TweetListActivity.this,"No message to tweet.",Toast.LENGTH_SHORT).show();

            }
        }
    }

    /** Call when press on logout button */
    public void twitterLogoutHandler( View view ){
        /** Logout from twitter api by clearing the active session */
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        // Removes the active session from the Twitter SDK's session manager by its id, then finish
        // closes this screen.
        TwitterCore.getInstance().getSessionManager().clearSession(session.getId());

        /** destroy activity */
        finish();
    }

    /** Get the such url to load into web view according to theme */
    private String getUrl(){
        // The flag picks the gray or white version of the hosted widget page; onBackPressed
        // recognises both by their shared path prefix.
        if(isDarkThemeEnabled)
            return "https://www.media-app.example/mediaapi/TwitterAPI/twitter_gray.html";
        else
            return "https://www.media-app.example/mediaapi/TwitterAPI/twitter_white.html";
    }

    /** go back if possible otherwise go for activity finish */
    @Override
    public void onBackPressed() {
        // While the focused WebView has history, back closes the activity if the hosted widget
        // page is showing and steps back one page on any other page; otherwise the default back
        // action applies.
        if(twitterWidgetView.isFocused() && twitterWidgetView.canGoBack() ){
            if( twitterWidgetView.getUrl().startsWith("https://www.media-app.example/mediaapi/TwitterAPI/") ){
                /** destroy activity */
                finish();
            }else{
                twitterWidgetView.goBack();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityRunning=false;
    }

    /** Convert a dp value into pixels */
    private float dpTopx(float dps) {
        // Multiplies by display density, e.g. 10 dp at density 2.0 gives 20.0 px; the caller's int
        // cast drops any fraction.
        float pixels = dps * this.getResources().getDisplayMetrics().density;
        return pixels;
    }

    /** Operates as bridge to call method of android in JavaScript */
    class AjaxHandler{
        Context con;
        public AjaxHandler(Context con) {
            this.con = con;
        }

        @JavascriptInterface
        public void startAjax(String msg)
        {
            Log.i("URL_OVERRIDE", msg);
        }

        @JavascriptInterface
        public void endAjax(String msg)
        {
            Log.i("URL_OVERRIDE", msg);
        }
    }

}
