/*
 * Stand-in for the Twitter SDK (obfuscated package `unnamed` the code imports), which no registry serves:
 * a kit built from the TwitterAuthConfig and handed to fh.a; z.a() is that registered kit and j()
 * its session manager.
 */
package unnamed;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public class z {

    final TwitterAuthConfig authConfig;

    public z(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static z a() {
        for (Object kit : fh.get().kits) {
            if (kit instanceof z) {
                return (z) kit;
            }
        }
        throw new IllegalStateException("No z kit was passed to fh.a");
    }

    public SessionManager j() {
        return fh.get().sessionManager;
    }
}
