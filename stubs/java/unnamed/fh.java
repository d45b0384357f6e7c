/*
 * Stand-in for the Twitter SDK (obfuscated package `unnamed` the code imports), which no registry serves:
 * the start-up call fh.a(context, kits...), which keeps the application context and the kits for
 * TwitterCore and z.a().
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class fh {

    private static fh instance;

    final Context context;
    final List<Object> kits;
    final SessionManager sessionManager;

    private fh(Context context, Object... kits) {
        this.context = context.getApplicationContext();
        this.kits = Collections.unmodifiableList(Arrays.asList(kits));
        this.sessionManager = new SessionManager(this.context);
    }

    public static synchronized fh a(Context context, Object... kits) {
        instance = new fh(context, kits);
        return instance;
    }

    static synchronized fh get() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize the kits with fh.a(context, kits...) first");
        }
        return instance;
    }
}
