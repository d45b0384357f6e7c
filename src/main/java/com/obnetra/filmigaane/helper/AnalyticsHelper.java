package com.obnetra.filmigaane.helper;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * This is the Singleton Page Analytics helper class that can used to track screen events like Screen Launched,
 * Video Viewed etc
 */

public class AnalyticsHelper {

	Activity activity;
	Context context;
	String strGoogle_Analytics_ID;

	/**
	 * One shared instance. Each getInstance call overwrites its context, so events go through the
	 * context of the most recent caller.
	 */
	static AnalyticsHelper analyticsHelper;

	public static AnalyticsHelper getInstance(Activity activity) {
		if (analyticsHelper != null) {
			analyticsHelper.activity = activity;
			analyticsHelper.context = activity;
		} else
			analyticsHelper = new AnalyticsHelper(activity);

		return analyticsHelper;
	}
	/**
	 * Only the context is replaced here. The activity keeps the one from an earlier Activity call,
	 * or stays null if there was none.
	 */
	public static AnalyticsHelper getInstance(Context context) {
		if (analyticsHelper != null) {
			analyticsHelper.context = context;
		} else
			analyticsHelper = new AnalyticsHelper(context);

		return analyticsHelper;
	}
	private AnalyticsHelper(Activity activity) {
		this.context = activity;
		this.activity = activity;

	}

	private AnalyticsHelper(Context context) {
		this.context = context;
	}

	/**
	 * This method is responsible for triggering an event to Google Analytics
	 *
	 * @param Category         - Name of the event category
	 * @param strEventAction   - Name of the Event
	 * @param strEventLabel    - Event label
	 * @param iEventValue      - Assign value for this event
	 */
	public void TrackEvent(String Category, String strEventAction,String strEventLabel, Long iEventValue){

		if (analyticsHelper != null){
			EasyTracker easyTracker = EasyTracker.getInstance(analyticsHelper.context);
			easyTracker.send(MapBuilder.createEvent(Category,strEventAction, strEventLabel, iEventValue).build());

		}
	}

	public void onStart(String Google_Analytics_ID,String strClass) {
		analyticsHelper.strGoogle_Analytics_ID = Google_Analytics_ID;
		// Tracker start and stop use the stored activity, so getInstance(Activity) for this screen
		// must come before onStart and onStop.
		EasyTracker.getInstance(analyticsHelper.context).activityStart(analyticsHelper.activity);
		GoogleAnalytics instance = GoogleAnalytics.getInstance(analyticsHelper.context);
		instance.getTracker(Google_Analytics_ID);

		// Sent with a null value, so the event carries only category, action and label.
		TrackEvent(strClass, strClass + " - Screen Started", strClass + " - Screen Viewed", null);
	}

	public void onStop(String strClass) {
		TrackEvent(strClass, strClass + " - Screen Stopped", strClass + " - Screen Closed",null);
		EasyTracker.getInstance(analyticsHelper.context).activityStop(analyticsHelper.activity);

	}
}
