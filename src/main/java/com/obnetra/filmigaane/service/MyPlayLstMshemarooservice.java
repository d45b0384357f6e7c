/*
 * Declares an empty service class with no fields or methods.
 */
package com.obnetra.filmigaane.service;

public class MyPlayLstMshemarooservice {
}
