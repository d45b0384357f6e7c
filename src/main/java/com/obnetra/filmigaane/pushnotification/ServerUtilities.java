/*
 * Declares a public class that has no fields or methods.
 */
package com.obnetra.filmigaane.pushnotification;

public class ServerUtilities {
}
