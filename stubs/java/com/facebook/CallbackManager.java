/*
 * Stand-in for the Facebook SDK (com.facebook), which no registry serves in a usable form: the
 * object LoginManager registers a login callback with. The stand-in's login starts no activity, so
 * no activity result is ever its own and onActivityResult answers false.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
