/*
 * Reads the subscription username and password from the app's default shared preferences, each
 * looked up by its key string. A key that was never written returns an empty string, not null.
 */
package com.zalverel.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences; a value never stored reads as an empty string.
 */
public class MySharedPreferences {

	/**
	 * Any code that writes the credentials must use these exact key strings, or the getters fall
	 * back to the empty string.
	 */
	public static class PREFERENCES_FIELDS {
		public static String SUBSCRIPTION_USERNAME = "subscription_username";
		public static String SUBSCRIPTION_PASSWORD = "subscription_password";
	}

	private SharedPreferences preferences;

	public MySharedPreferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getSubscriptionUsername() {
		return preferences.getString(PREFERENCES_FIELDS.SUBSCRIPTION_USERNAME, "");
	}

	public String getSubscriptionPassword() {
		return preferences.getString(PREFERENCES_FIELDS.SUBSCRIPTION_PASSWORD, "");
	}
}
