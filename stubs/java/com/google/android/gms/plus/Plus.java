/*
 * Stand-in for Google Play services Plus (com.google.android.gms.plus), which no registry serves:
 * the entry points of the Plus API. The current person and account name come from the account the
 * GoogleApiClient stand-in signed in.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

public final class Plus {

    public static final Api<PlusOptions> API = new Api<>("Plus.API");

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    /** The signed-in person: display name from the part of the account name before '@'. */
    public static final People PeopleApi = new People() {
        @Override
        public Person getCurrentPerson(GoogleApiClient client) {
            final String name = client.getSignedInAccountName();
            if (name == null) {
                return null;
            }
            return new Person() {
                @Override
                public String getId() {
                    return Long.toString(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
                }

                @Override
                public String getDisplayName() {
                    int at = name.indexOf('@');
                    return at < 0 ? name : name.substring(0, at);
                }

                /** An account carries no places; null as for a profile without them. */
                @Override
                public List<PlacesLived> getPlacesLived() {
                    return null;
                }

                @Override
                public String getCurrentLocation() {
                    return null;
                }
            };
        }
    };

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient client) {
            String name = client.getSignedInAccountName();
            if (name == null) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            return name;
        }
    };

    private Plus() {
    }

    public static final class PlusOptions {
        private PlusOptions() {
        }
    }
}
