// Stand-in for Google Analytics' Tracker (not the real SDK): logs each hit with its screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        // Only logs, unlike the real Tracker, which sends the hit.
        Log.i("GoogleAnalytics", trackingId + " " + params + " screen " + screenName);
    }
}
