// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): no ad is fetched or drawn;
// an ad shown with a listener reports itself displayed, then hidden.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        return true;
    }

    /**
     * Reports hidden at once; StartApp waits until the ad closes.
     */
    public boolean showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }

    public static void onBackPressed(Activity activity) {
    }

    public static void disableSplash() {
    }
}
