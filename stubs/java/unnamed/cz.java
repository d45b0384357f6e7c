/*
 * Stand-in for the Twitter SDK (obfuscated package `unnamed` the code imports), which no registry serves:
 * a kit with no settings, handed to fh.a.
 */
package unnamed;

public class cz {
}
