/*
 * Preference keys for the three widget positions, plus the widget id whose update empties the
 * video list.
 */
package com.obnetra.filmigaane.appwidget;

public interface WidgetKeys {
    public final static String PREV_POSITION="PREV_POSITION";
    public final static String CURRENT_POSITION="CURRENT_POSITION";
    public final static String NEXT_POSITION="NEXT_POSITION";

    public final static int WIDGET_ID=5;


}
