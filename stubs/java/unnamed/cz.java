/*
 * Stand-in for a further Fabric kit (package `unnamed` the code imports), which no registry serves:
 * a kit with no settings, handed to Fabric.with. Nothing the app calls shows which kit it is.
 */
package unnamed;

public class cz {
}
