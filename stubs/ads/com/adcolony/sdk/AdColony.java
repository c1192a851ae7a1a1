// Stand-in for the AdColony ad SDK (an ad service, not rebuilt): every interstitial request is filled.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        // Fills synchronously here; AdColony's SDK fills asynchronously.
        listener.onRequestFilled(new AdColonyInterstitial());
        return true;
    }
}
