// Stand-in for the AdColony ad SDK (an ad service, not rebuilt).
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);
}
