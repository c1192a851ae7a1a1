/*
 * Shows a notice text stored in prefs under "task", with a StartApp interstitial on open and an
 * AdMob banner at the bottom. Nothing is fetched from the network; the text is whatever was saved
 * earlier.
 */
package com.velrilor.trustmoneye;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.google.android.gms.ads.AdRequest;

import app.quiz.UserPrefs;

public class Notifition_Activity extends AppCompatActivity {
    public StartAppAd startAppAd;


    public AdView bannerAdView;
    public TextView noticeText;
    public UserPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is set up and its splash disabled before the layout is inflated and the
        // interstitial is created.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID_2", true);


        StartAppAd.disableSplash();
        setContentView(R.layout.activity_notifition_);
        prefs =  new UserPrefs( this );
        startAppAd = new StartAppAd( this );
        startAppAd.showAd();
        noticeText= (TextView) findViewById( R.id.notice );
        // When no task has been stored, the literal word "Null" is what the user sees.
        noticeText.setText( prefs.getPrefs().getString( "task", "Null" ) );

        // bannerAd start//
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        bannerAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        // bannerAd .End//
    }
}
