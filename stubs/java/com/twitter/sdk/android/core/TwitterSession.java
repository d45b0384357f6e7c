/*
 * Stand-in for the Twitter SDK (com.twitter.sdk.android.core), which no registry serves:
 * a signed-in user: user name, user id (also the session id) and auth token. Made from a device
 * account: the user name is the part of the account name before '@', the id and token are derived
 * from the account name.
 */
package com.twitter.sdk.android.core;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TwitterSession {

    private final long id;
    private final TwitterAuthToken authToken;
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        this.id = userId;
        this.authToken = authToken;
        this.userName = userName;
    }

    public static TwitterSession forAccount(String accountName) {
        int at = accountName.indexOf('@');
        long userId = derive("id:" + accountName).getMostSignificantBits() & Long.MAX_VALUE;
        TwitterAuthToken token = new TwitterAuthToken(derive("token:" + accountName).toString(),
                derive("secret:" + accountName).toString());
        return new TwitterSession(token, userId, at < 0 ? accountName : accountName.substring(0, at));
    }

    private static UUID derive(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
