/*
 * Posts a status update on a background thread with twitter4j, using a fixed consumer key and
 * access token, and reports the outcome to a listener.
 */
package com.obnetra.filmigaane.Twitter;

import android.os.AsyncTask;
import android.util.Log;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

public class TweetSender extends AsyncTask<String, Void, Void> {
    public interface TweetSentEvent {
        void success();

        void failure();
    }

    private TweetSentEvent listener;

    public TweetSender(TweetSentEvent listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... params) {
        // Only the first argument is used, and calling execute with no arguments throws here.
        String status = params[0];
        Log.i("TwitterStatusUpdate", status);

        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY")
                .setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");

        AccessToken accessToken =
                new AccessToken("YOUR_TWITTER_ACCESS_TOKEN",
                        "YOUR_TWITTER_ACCESS_TOKEN_SECRET");
        Twitter twitter = new TwitterFactory(cb.build()).getInstance(accessToken);

        try {
            twitter.updateStatus(status);
            // Both callbacks run on the background thread, not the UI thread, so listeners must
            // switch threads before touching views.
            listener.success();
        } catch (TwitterException e) {
            // Only TwitterException is caught, so any other exception skips both callbacks.
            listener.failure();
            e.printStackTrace();
        }
        return null;
    }
}
