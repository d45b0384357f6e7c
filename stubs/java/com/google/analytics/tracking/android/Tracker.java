/*
 * Plain stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
 * serves: a tracker that sends nothing.
 */
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {

    public void send(Map<String, String> params) {
    }
}
