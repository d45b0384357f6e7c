/*
 * Stand-in for the Twitter SDK (obfuscated package `unnamed` the code imports), which no registry serves:
 * what a successful call hands back, in the public field data.
 */
package unnamed;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
