/*
 * Sets up process-wide state when the application starts: it exposes itself as a static singleton,
 * copies the stored subscription credentials into public fields, registers the device, configures
 * the shared image loader and opens an analytics session. The static activityPaused and
 * activityResumed calls stop and restart that session, so activities need to call them from their
 * own pause and resume callbacks to keep the session in step with what is on screen.
 */
package com.zalverel.application;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.zalverel.android.pttalpha.R;
import com.zalverel.push.Device;
import com.zalverel.tools.EventsTracker;
import com.zalverel.tools.MySharedPreferences;
import com.nostra13.universalimageloader.cache.disc.impl.FileCountLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class BaseApplication extends Application {

	/**
	 * Null until onCreate runs, and getInstance simply returns whatever is stored here.
	 */
	private static BaseApplication app_instance;
	
	public String subscriptionUsername;
	public String subscriptionPassword;
	
	public static BaseApplication getInstance() {
		return app_instance;
	}
	
	public void onCreate() {
		super.onCreate();
		// Assigned first, so getInstance already returns this object for anything called later in
		// onCreate.
		app_instance = this;
		MySharedPreferences preferences = new MySharedPreferences(getApplicationContext());
		subscriptionUsername = preferences.getSubscriptionUsername();
		subscriptionPassword = preferences.getSubscriptionPassword();
		// A failure here skips the rest of the block: a failed registration, for example, leaves
		// the image loader uninitialised. The tracker session below still starts.
		try {
			Device.getInstance().register();
			initImageLoader(getApplicationContext());
			ImageLoader.getInstance().clearMemoryCache();
		} catch (Exception e) {
			e.printStackTrace();
		}

		EventsTracker.getTracker().startSession();
	}
	
	public static void initImageLoader(Context context) {
		// The guard makes repeated calls do nothing, so the loader keeps the first configuration
		// it was given.
		if(!ImageLoader.getInstance().isInited()) {
			// Disc cache lives under external storage in a "zalverel" folder, so it needs that
			// storage to be available.
			File cacheDir = new File(Environment.getExternalStorageDirectory(), "zalverel");
			
		    // The disc cache keeps at most 100 files and names each file from the hash code of the
		    // image URI.
		    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	        .discCache(new FileCountLimitedDiscCache(cacheDir, 100))
	        .discCacheFileCount(100)
	        .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
	        .imageDownloader(new BaseImageDownloader(context))
	        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
	        .writeDebugLogs()
	        .build();
		    ImageLoader.getInstance().init(config);
		}
	}
	
	public String getApiKey() {
	    return this.getString(R.string.zalverel_api_key);
	}

	public String getSenderId() {
	    return this.getString(R.string.gcm_sender_id);
	}

    public static void activityPaused() {
    	Log.d("BaseApplication", "activityPaused");
        EventsTracker.getTracker().stopSession();
    }

    public static void activityResumed() {
    	Log.d("BaseApplication", "activityResumed");
        EventsTracker.getTracker().startSession();
    }
}
