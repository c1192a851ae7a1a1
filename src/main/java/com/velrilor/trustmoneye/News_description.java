package com.velrilor.trustmoneye;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.k.l_2;
import b.v.v;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import d.b.b.f_2;
import d.b.b.o;
import d.b.b.p;
import d.b.b.u;
import d.b.b.w.k_2;

import app.quiz.AppConfig;
import app.quiz.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News_description extends l_2 {


    public ImageView thumbnailView;
    public TextView titleText, descriptionText, authorText, timerText, balanceText;
    public ProgressDialog loadingDialog;
    public UserPrefs prefs;
    public AppConfig apiConfig;
    public String postUrl;



    public StartAppAd startAppAd ;
    @Override
    public void onBackPressed() {
        ExitAdHelper.handleBackPressed();
        //StartApp
        StartAppAd.onBackPressed(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_news_description);

        prefs = new UserPrefs(this);
        apiConfig = new AppConfig();

        // loding start//
        loadingDialog = new ProgressDialog( this, R.style.Theme_MyDialog );
        loadingDialog.setCancelable( false );
        loadingDialog.setMessage( "Loading..." );
        loadingDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        loadingDialog.show();
        //loding end//
        //afdstart//
        startAppAd = new StartAppAd( this );
        startAppAd.showAd();
        //afdend//


        thumbnailView = (ImageView) findViewById(R.id.urlimageid);
        titleText = (TextView) findViewById(R.id.titleid);
        descriptionText = (TextView) findViewById(R.id.description);
        authorText = (TextView) findViewById(R.id.authorid);
        timerText = (TextView) findViewById(R.id.timer);
        balanceText = (TextView) findViewById(R.id.balancetextv);

        loadArticle();
        loadBalance();
        startTimer();

        Log.v("tag","load..");



    }

   public void loadBalance() {

        o request = new k_2(1, apiConfig.userDataUrl, new d.b.b.q.b_2<String>() {
            @Override
            public void a(String response) {


                try {
                    loadingDialog.dismiss();
                    JSONObject jsonBody = new JSONObject(response);
                    Boolean error = jsonBody.getBoolean("error");
                    if(!error){

                        balanceText.setText(jsonBody.getString("poin"));


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new d.b.b.q.a_2() {
            @Override
            public void a(u error) {

            }
        }) {
            @Override
            public Map<String, String> d() {

                HashMap<String, String> params = new HashMap<>();
                params.put("email", prefs.getEmail());
                params.put("password", prefs.getHash());
                return params;

            }
        };
        p requestQueue = v.d(this);
        request.m = new f_2(
                50000,
                1,
                1.0f);
        requestQueue.a(request);


    }

    public void readmore(View view) {

        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        in.addCategory(Intent.CATEGORY_BROWSABLE);
        in.setData(Uri.parse(postUrl));
        startActivity(in);


    }

    public void loadArticle(){

        o request = new k_2(0, "http://news-api.example/newshunta20/api/v1/livenews.php", new d.b.b.q.b_2<String>() {
            @Override
            public void a(String response) {

                try {


                    loadingDialog.dismiss();
                    JSONObject jsonBody = new JSONObject(response);
                    JSONArray newsArray = jsonBody.getJSONArray("livenews");
                    for (int i=0; i<newsArray.length(); i++){

                        JSONObject newsObject = newsArray.getJSONObject(prefs.getPrefs().getInt("postno", 0 ));

                        titleText.setText(newsObject.getString("title"));
                        authorText.setText(newsObject.getString("author"));
                        descriptionText.setText(newsObject.getString("description"));

                        d.k.b.u.a().a(newsObject.getString("urlToImage")).a(thumbnailView);
                        postUrl = newsObject.getString("post_url");


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new d.b.b.q.a_2() {
            @Override
            public void a(u error) {

            }
        });
        p requestQueue = v.d( this );
        request.m = new f_2(
                50000,
                1,
                1.0f);
        requestQueue.a(request);

    }

    public void startTimer(){

        CountDownTimer countDownTimer = new CountDownTimer( 30000, 1000 ) {
            @Override
            public void onTick(long millisUntilFinished) {

                timerText.setText("" + millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {
                sendPoints("2", "News_view");

            }
        };
        countDownTimer.start();
    }

    public final void sendPoints(final String poin, final String way ) {

        o request = new k_2(1, apiConfig.updateRateUrl, new d.b.b.q.b_2<String>() {
            @Override
            public void a(String response) {

                try {
                    loadingDialog.dismiss();
                    JSONObject jSONObject = new JSONObject(response);
                    boolean error = jSONObject.getBoolean("error");

                    if (!error) {

                        loadBalance();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new d.b.b.q.a_2() {
            @Override
            public void a(u error) {

            }
        }) {
            @Override
            public Map<String, String> d() {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", prefs.getEmail());
                params.put("points", poin);
                params.put("way", way);
                params.put("FCM_APP_ID", apiConfig.clientToken);
                params.put("locationa", prefs.getCountry());
                params.put("password", prefs.getHash());
                return params;
            }
        };
        p Requestqueue = v.d(this);
        request.m = new f_2(
                50000,
                1,
                1.0f);
        Requestqueue.a(request);
    }

}
