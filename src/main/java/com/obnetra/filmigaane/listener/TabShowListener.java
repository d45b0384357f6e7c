/*
 * Single callback that asks the implementer to show its tabs.
 */
package com.obnetra.filmigaane.listener;

public interface TabShowListener {

    public void showTabs();
}
