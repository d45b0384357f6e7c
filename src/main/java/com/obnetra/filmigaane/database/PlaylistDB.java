/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.obnetra.filmigaane.database;

public class PlaylistDB {
}
