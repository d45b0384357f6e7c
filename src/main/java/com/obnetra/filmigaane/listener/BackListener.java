/*
 * Single callback an implementer receives when a back press is passed on to it.
 */
package com.obnetra.filmigaane.listener;

public interface BackListener {

    public void onBackPressedFragment();
}
