package com.velrilor.trustmoneye;

import android.os.Bundle;
import android.widget.TextView;

import b.b.k.l_2;
import b.v.v;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import d.f.b.c.a.d_2;

import app.quiz.UserPrefs;

public class Notifition_Activity extends l_2 {
    public StartAppAd startAppAd;


    public AdView bannerAdView;
    public TextView noticeText;
    public UserPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID_2", true);


        StartAppAd.disableSplash();
        setContentView(R.layout.activity_notifition_);
        prefs =  new UserPrefs( this );
        startAppAd = new StartAppAd( this );
        startAppAd.showAd();
        noticeText= (TextView) findViewById( R.id.notice );
        noticeText.setText( prefs.getPrefs().getString( "task", "Null" ) );

        // bannerAd start//
        v.a(this, new d.f.b.c.a.v.c_2() {
            @Override
            public void a(d.f.b.c.a.v.b_2 initializationStatus) {
            }
        });
        bannerAdView = (AdView) findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2().a();
        bannerAdView.a(adRequest);
        // bannerAd .End//
    }
}
