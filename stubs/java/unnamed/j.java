/*
 * Stand-in for the Twitter SDK (obfuscated package `unnamed` the code imports), which no registry serves:
 * a kit built from the TwitterAuthConfig and handed to fh.a.
 */
package unnamed;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public class j {

    final TwitterAuthConfig authConfig;

    public j(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
