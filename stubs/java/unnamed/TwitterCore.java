/*
 * Stand-in for the Twitter SDK (obfuscated package `unnamed` the code imports), which no registry serves:
 * the entry point that hands out the session manager.
 */
package unnamed;

public final class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();

    private TwitterCore() {
    }

    /** Needs fh.a to have run. */
    public static TwitterCore getInstance() {
        fh.get();
        return INSTANCE;
    }

    public SessionManager getSessionManager() {
        return fh.get().sessionManager;
    }
}
