/*
 * Holds permission name strings: the system wake-lock permission and an app-scoped C2D_MESSAGE
 * permission.
 */
package com.obnetra.filmigaane;

public final class Manifest {
    public final static class permission {
        public final static String WAKE_LOCK = "android.permission.WAKE_LOCK";
        public final static String C2D_MESSAGE = "com.obnetra.filmigaane.permission.C2D_MESSAGE";
    }
}
