/*
 * Broadcast actions sent by the widget's arrows and matched in MyWidgetIntentReceiver.onReceive.
 */
package com.obnetra.filmigaane.appwidget;

public class WidgetUtils {
    static final String WIDGET_UPDATE_ACTION_LEFT = "com.winjit.widget.intent.action.UPDATE_WIDGET_LEFT";
    static final String WIDGET_UPDATE_ACTION_RIGHT = "com.winjit.widget.intent.action.UPDATE_WIDGET_RIGHT";

}
