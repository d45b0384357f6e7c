/*
 * Declares a class with no fields or methods of its own.
 */
package com.obnetra.entities.getresult;

public class SingerSearchList {
}
