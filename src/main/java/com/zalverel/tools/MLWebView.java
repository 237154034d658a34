/*
 * WebView subclass whose one constructor passes its context straight through.
 */
package com.zalverel.tools;

import android.content.Context;
import android.webkit.WebView;

public class MLWebView extends WebView {

	public MLWebView(Context context) {
		super(context);
	}
}
