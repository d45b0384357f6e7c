/*
 * Part of the stand-in for the app's outside servers (ApiStandIn): Twitter's REST API as twitter4j
 * 4.0.7 calls it for TweetSender (POST https://api.twitter.com/1.1/statuses/update.json, OAuth 1.0a
 * signed, form body status=...). It posts the status for the account in the data and answers the
 * status JSON twitter4j parses.
 */
package com.obnetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class TwitterApi {

    private static final int MAX_LENGTH = 280;
    private static final long FIRST_STATUS_ID = 880000000000000001L;

    private TwitterApi() {
    }

    static MockResponse answer(String method, List<String> path, RecordedRequest request) {
        if (!String.join("/", path).equals("statuses/update.json")) {
            return error(404, 34, "Sorry, that page does not exist.");
        }
        if (!"POST".equals(method)) {
            return error(404, 34, "Sorry, that page does not exist.");
        }
        String authorization = request.getHeader("Authorization");
        // Only the shape of the header is checked and the OAuth 1.0a signature is never verified,
        // while Twitter rejects a request whose signature does not match.
        if (authorization == null || !authorization.startsWith("OAuth ") || !authorization.contains("oauth_token=")
                || !authorization.contains("oauth_signature=")) {
            return error(400, 215, "Bad Authentication data.");
        }
        String status = form(request.getBody().readUtf8()).get("status");
        if (status == null || status.trim().isEmpty()) {
            return error(403, 170, "Missing required parameter: status.");
        }
        // Counts plain code points, while Twitter weights characters (some scripts count double,
        // each link counts as 23), so a status near 280 may be judged differently.
        if (status.codePointCount(0, status.length()) > MAX_LENGTH) {
            return error(403, 186, "Status is over " + MAX_LENGTH + " characters.");
        }
        List<ApiStandIn.Tweet> tweets = ApiStandIn.state().tweets;
        // Only the last posted status is compared; Twitter also refuses a repeat of an earlier
        // recent status.
        if (!tweets.isEmpty() && tweets.get(tweets.size() - 1).text.equals(status)) {
            return error(403, 187, "Status is a duplicate.");
        }
        StandInData.TwitterAccount account = ApiStandIn.data().twitterAccount;
        long id = FIRST_STATUS_ID + tweets.size();
        String createdAt = twitterDate(new Date());
        tweets.add(new ApiStandIn.Tweet(id, status, createdAt));

        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("id_str", String.valueOf(account.id));
        user.addProperty("name", account.name);
        user.addProperty("screen_name", account.screen_name);
        user.addProperty("created_at", "Mon Jan 04 09:00:00 +0000 2016");
        user.addProperty("statuses_count", tweets.size());
        // These lists stay empty even when the text has hashtags, mentions or links, which Twitter
        // would list here.
        JsonObject entities = new JsonObject();
        entities.add("hashtags", new JsonArray());
        entities.add("symbols", new JsonArray());
        entities.add("user_mentions", new JsonArray());
        entities.add("urls", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("created_at", createdAt);
        answer.addProperty("id", id);
        answer.addProperty("id_str", String.valueOf(id));
        answer.addProperty("text", status);
        answer.addProperty("truncated", false);
        answer.add("entities", entities);
        answer.addProperty("source", "<a href=\"http://www.obnetra.example\" rel=\"nofollow\">FilmiGaane</a>");
        answer.add("user", user);
        answer.addProperty("retweet_count", 0);
        answer.addProperty("favorite_count", 0);
        answer.addProperty("favorited", false);
        answer.addProperty("retweeted", false);
        answer.addProperty("lang", "en");
        return Answers.json(200, answer);
    }

    /** Twitter's date format, e.g. "Wed Aug 27 13:08:45 +0000 2008". */
    private static String twitterDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(name, value);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static MockResponse error(int httpCode, int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        return Answers.json(httpCode, answer);
    }
}
