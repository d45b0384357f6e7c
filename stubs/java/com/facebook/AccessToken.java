/*
 * Stand-in for the Facebook SDK (com.facebook), which no registry serves in a usable form: the
 * token of a login, made from the signed-in device account (the token and user id are derived
 * from the account name).
 */
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private final String token;
    private final String userId;
    private final String accountName;
    private final Set<String> permissions;

    public AccessToken(String token, String userId, String accountName, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.accountName = accountName;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    String getUserId() {
        return userId;
    }

    Set<String> getPermissions() {
        return permissions;
    }

    String getAccountName() {
        return accountName;
    }
}
