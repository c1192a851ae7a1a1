// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): the ad a listener is told about.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
