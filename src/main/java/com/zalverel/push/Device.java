package com.zalverel.push;

import android.app.PendingIntent;
import android.content.Intent;

import com.zalverel.application.BaseApplication;

/**
 * This device as known to the platform's push service (C2DM), which is Google's and runs outside
 * the app.
 */
public class Device {

	private static Device instance;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static Device getInstance() {
		if (instance == null) {
			instance = new Device();
		}
		return instance;
	}

	/**
	 * Asks the push service to register this device for the app's sender id.
	 */
	public void register() {
		BaseApplication app = BaseApplication.getInstance();
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		// Restricts delivery to the Google services package.
		intent.setPackage("com.google.android.gsf");
		// This PendingIntent identifies the app to the push service; FLAG_IMMUTABLE stops the
		// receiver from altering it.
		intent.putExtra("app", PendingIntent.getBroadcast(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		intent.putExtra("sender", app.getSenderId());
		app.startService(intent);
	}
}
