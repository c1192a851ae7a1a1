/*
 * Shows one news article, chosen by the "postno" index stored in prefs, together with the user's
 * balance. After a 30-second countdown it posts a reward of 2 points. onCreate shows a loading
 * dialog and an interstitial, binds the views, then calls loadArticle, loadBalance and startTimer;
 * the two requests run concurrently, and either reply can dismiss the dialog. When the timer ends,
 * sendPoints posts to updateRateUrl and, on success, calls loadBalance again so balanceText shows
 * the new total.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.quiz.AppConfig;
import app.quiz.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News_description extends AppCompatActivity {


    public ImageView thumbnailView;
    public TextView titleText, descriptionText, authorText, timerText, balanceText;
    public ProgressDialog loadingDialog;
    public UserPrefs prefs;
    public AppConfig apiConfig;
    /**
     * Null until loadArticle's reply sets it; readmore relies on this to do nothing before the
     * article has loaded.
     */
    public String postUrl;
    /**
     * Held in a field so onDestroy can cancel it and onFinish cannot fire after the screen is
     * gone.
     */
    public CountDownTimer countDownTimer;



    public StartAppAd startAppAd ;
    @Override
    public void onBackPressed() {
        // Same Back handling as the list screen: ExitAdHelper first, then StartAppAd, and super is
        // not called.
        ExitAdHelper.handleBackPressed(this);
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

        // The countdown starts alongside the requests, not after the article arrives, so the 30
        // seconds include loading time.
        loadArticle();
        loadBalance();
        startTimer();

        Log.v("tag","load..");



    }

   public void loadBalance() {

        Request request = new StringRequest(Request.Method.POST, apiConfig.userDataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    // Because both the balance reply and the article reply close the dialog,
                    // whichever finishes first removes it.
                    loadingDialog.dismiss();
                    JSONObject jsonBody = new JSONObject(response);
                    Boolean error = jsonBody.getBoolean("error");
                    if(!error){

                        // The "poin" value is shown as-is; when error is true, balanceText keeps
                        // its earlier text.
                        balanceText.setText(jsonBody.getString("poin"));


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();
                params.put("email", prefs.getEmail());
                params.put("password", prefs.getHash());
                return params;

            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        request.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                1,
                1.0f));
        requestQueue.add(request);


    }

    public void readmore(View view) {
        // A tap before the article reply arrives returns quietly instead of parsing a null URL.
        if (postUrl == null) {
            return;
        }

        // ACTION_VIEW with CATEGORY_BROWSABLE lets an installed app that handles the URL open it;
        // startActivity throws ActivityNotFoundException if none matches.
        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        in.addCategory(Intent.CATEGORY_BROWSABLE);
        in.setData(Uri.parse(postUrl));
        startActivity(in);


    }

    public void loadArticle(){

        Request request = new StringRequest(Request.Method.GET, apiConfig.newsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {


                    loadingDialog.dismiss();
                    JSONObject jsonBody = new JSONObject(response);
                    JSONArray newsArray = jsonBody.getJSONArray("livenews");
                    // The loop runs once per array entry but always reads the index stored under
                    // postno, so every pass sets the same views with the same article. For
                    // example, with 10 entries and postno 3, entry 3 is applied ten times. An
                    // empty array leaves the views blank, and an index past the end throws.
                    for (int i=0; i<newsArray.length(); i++){

                        JSONObject newsObject = newsArray.getJSONObject(prefs.getPrefs().getInt("postno", 0 ));

                        titleText.setText(newsObject.getString("title"));
                        authorText.setText(newsObject.getString("author"));
                        descriptionText.setText(newsObject.getString("description"));

                        // Picasso fetches the image asynchronously into thumbnailView; the text
                        // views are already filled by then.
                        Picasso.get().load(newsObject.getString("urlToImage")).into(thumbnailView);
                        postUrl = newsObject.getString("post_url");


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue( this );
        request.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                1,
                1.0f));
        requestQueue.add(request);

    }

    public void startTimer(){

        // 30000 ms in total with 1000 ms ticks; integer division turns, for example, 29400 ms left
        // into "29" on the label, and onFinish runs once the time is up.
        countDownTimer = new CountDownTimer( 30000, 1000 ) {
            @Override
            public void onTick(long millisUntilFinished) {

                timerText.setText("" + millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {
                // Posts a fixed "2" with the way tag "News_view", once per timer run.
                sendPoints("2", "News_view");

            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending onFinish, so leaving before 30 seconds sends no points.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Both arguments are captured by getParams and sent as form strings alongside the stored
     * email, password and country.
     */
    public final void sendPoints(final String poin, final String way ) {

        Request request = new StringRequest(Request.Method.POST, apiConfig.updateRateUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Calling dismiss on a dialog that is already closed has no effect, so this is
                    // harmless after the first reply.
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");

                    if (!error) {

                        // A successful award triggers a fresh balance request instead of adding
                        // the points locally.
                        loadBalance();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {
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
        RequestQueue Requestqueue = Volley.newRequestQueue(this);
        // Same policy as the other requests: 50 s for the first attempt and up to 100 s for the
        // one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                1,
                1.0f));
        Requestqueue.add(request);
    }

}
