/*
 * Stand-in for the Facebook SDK (com.facebook), which no registry serves in a usable form: the
 * profile of the signed-in user, set by the login.
 */
package com.facebook;

public final class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }
}
