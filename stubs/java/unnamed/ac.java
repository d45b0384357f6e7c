/*
 * Stand-in for the Twitter SDK (obfuscated package `unnamed` the code imports), which no registry serves:
 * the type the session manager's b() is cast to; b() gives the id that c(long) takes.
 */
package unnamed;

public class ac {

    private final long id;

    protected ac(long id) {
        this.id = id;
    }

    public long b() {
        return id;
    }
}
