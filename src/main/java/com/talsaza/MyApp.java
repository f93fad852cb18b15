/*
 * Creates one analytics Tracker per TrackerName on first request and returns that same instance
 * afterwards. getTracker is synchronized, so two first calls for one key cannot both create a
 * tracker.
 */
package com.talsaza;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application class named in the manifest. It keeps one analytics Tracker per TrackerName.
 */
public class MyApp extends Application {

	public enum TrackerName {
		GLOBAL_TRACKER
	}

	private final HashMap<TrackerName, Tracker> trackery = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!trackery.containsKey(trackerId)) {
			trackery.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(trackerId.name()));
		}
		return trackery.get(trackerId);
	}
}
