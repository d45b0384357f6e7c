/*
 * Stand-in for Google Play services Plus (com.google.android.gms.plus.model.people), which no
 * registry serves: a person's profile, as LoginActivity reads it.
 */
package com.google.android.gms.plus.model.people;

import java.util.List;

public interface Person {

    String getId();

    String getDisplayName();

    List<PlacesLived> getPlacesLived();

    String getCurrentLocation();

    interface PlacesLived {
    }
}
