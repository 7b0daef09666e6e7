// Stand-in for Flurry's analytics SDK, which no registry serves: it writes each event to Android's log.
package com.flurry.android;

import android.util.Log;

public final class FlurryAgent {
	public static void logEvent(String eventId) {
		Log.i("FlurryAgent", eventId);
	}
}
