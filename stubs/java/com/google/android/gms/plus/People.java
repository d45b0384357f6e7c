/*
 * Stand-in for Google Play services Plus (com.google.android.gms.plus), which no registry serves:
 * the people API (type of Plus.PeopleApi).
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public interface People {

    /** The signed-in person, or null when the client is not connected. */
    Person getCurrentPerson(GoogleApiClient client);
}
