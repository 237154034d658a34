package com.zalverel.tools;

import android.util.Log;

/**
 * Tracks how long the app is used: one session from resume to pause. Nothing is sent anywhere.
 */
public class EventsTracker {

	private static EventsTracker tracker;

	// Start time in milliseconds of the open session, 0 when none is open.
	public long session_start = 0;

	public static EventsTracker getTracker() {
		if (tracker == null) {
			tracker = new EventsTracker();
		}
		return tracker;
	}

	public void startSession() {
		// A second start without a stop replaces the earlier start time.
		session_start = System.currentTimeMillis();
	}

	public void stopSession() {
		// With no open session, session_start is 0, so the logged length is the whole epoch time.
		Log.d("EventsTracker", "Session lasted " + (System.currentTimeMillis() - session_start) + " ms");
		session_start = 0;
	}
}
