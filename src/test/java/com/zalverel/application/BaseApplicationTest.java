/*
 * Robolectric tests of application start-up and the pause and resume hooks. The first test stores
 * credentials, runs onCreate, and checks four results: the copied credentials, the push
 * registration intent, image loader setup and an open tracker session.
 */
package com.zalverel.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalverel.android.pttalpha.R;
import com.zalverel.tools.EventsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

	@Test
	public void startReadsCredentialsRegistersForPushAndSetsUp() {
		BaseApplication app = BaseApplication.getInstance();
		// The credentials must be committed before onCreate so that start-up reads them. The keys
		// match MySharedPreferences' field names.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("subscription_username", "ann").putString("subscription_password", "pw").commit();
		app.onCreate();
		assertEquals("ann", app.subscriptionUsername);
		assertEquals("pw", app.subscriptionPassword);
		// Robolectric records started services instead of running them, so the push intent can be
		// inspected here.
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals(app.getString(R.string.gcm_sender_id), register.getStringExtra("sender"));
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(EventsTracker.getTracker().session_start > 0);
	}

	@Test
	public void pauseClosesTheSessionAndResumeOpensOne() {
		BaseApplication.activityPaused();
		assertEquals(0, EventsTracker.getTracker().session_start);
		// stopSession logs the elapsed time under the EventsTracker tag.
		assertTrue(ShadowLog.getLogsForTag("EventsTracker").get(0).msg.startsWith("Session lasted "));
		BaseApplication.activityResumed();
		assertTrue(EventsTracker.getTracker().session_start > 0);
	}

	@Test
	public void secondImageLoaderInitKeepsTheFirstConfiguration() {
		// Getting back the same cache object shows the second init left the first configuration in
		// place.
		DiscCacheAware cache = ImageLoader.getInstance().getDiscCache();
		BaseApplication.initImageLoader(BaseApplication.getInstance());
		assertSame(cache, ImageLoader.getInstance().getDiscCache());
	}
}
