/*
 * Back handling for the exit-ad screens: finishing the passed activity is its only step.
 */
package com.velrilor.trustmoneye;

import android.app.Activity;

// Back on a screen that shows StartApp's exit ad: the screen closes behind the ad
public class ExitAdHelper {

    public static void handleBackPressed(Activity activity) {
        activity.finish();
    }
}
