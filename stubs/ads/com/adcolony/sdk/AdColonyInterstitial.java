// Stand-in for the AdColony ad SDK (an ad service, not rebuilt): a filled ad expires when destroyed.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private boolean destroyed;

    public boolean isExpired() {
        return destroyed;
    }

    public boolean destroy() {
        destroyed = true;
        return true;
    }
}
