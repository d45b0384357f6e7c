/*
 * Stand-in for Google Play services Plus (com.google.android.gms.plus), which no registry serves:
 * the account API (type of Plus.AccountApi).
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {

    /** The signed-in account's name (its email address). */
    String getAccountName(GoogleApiClient client);
}
