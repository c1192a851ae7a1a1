// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): an empty banner view.
package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AppLovinAdView extends View {

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing here, unlike AppLovin's SDK.
     */
    public void loadNextAd() {
    }
}
