/*
 * Displays a static privacy policy layout with a StartApp interstitial on open. backbutton31
 * simply finishes the screen, while the system Back press is handed to StartAppAd and
 * ExitAdHelper.
 */
package com.velrilor.trustmoneye;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Privacy_Policy extends AppCompatActivity {
    public StartAppAd startAppAd ;

    public void backbutton31(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // StartAppAd handles Back before ExitAdHelper here, the reverse of the news screens'
        // order, and super is not called.
        StartAppAd.onBackPressed(this);
        ExitAdHelper.handleBackPressed(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID_2", true);


        StartAppAd.disableSplash();
        setContentView(R.layout.activity_privacy__policy);
        startAppAd = new StartAppAd( this );
        startAppAd.showAd();

    }
}
