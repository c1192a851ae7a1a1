/*
 * Shows a list of live news items together with the user's current points, with ad views around
 * it. onCreate sets up the views, a shared loading dialog and an empty newsItems list, then fires
 * two independent Volley requests. loadPoints posts the stored credentials to userDataUrl and
 * writes "poin" into pointsText. loadNews fetches newsUrl, shortens each title and description and
 * hands the resulting NewsItem list to a new NewsAdapter. Whichever reply arrives first dismisses
 * the dialog, and onRestart repeats only loadPoints, so the balance refreshes but the news list is
 * not rebuilt.
 */
package com.velrilor.trustmoneye;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.applovin.adview.AppLovinAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.quiz.AppConfig;
import app.quiz.NewsAdapter;
import app.quiz.NewsItem;
import app.quiz.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News_Live extends AppCompatActivity {


    public TextView pointsText;
    public List<NewsItem> newsItems;
    public RecyclerView newsList;
    public NewsAdapter adapter;
    public StartAppAd startAppAd;
    public UserPrefs prefs;
    public AppConfig apiConfig;
    public ProgressDialog loadingDialog;
    /**
     * Scratch values reassigned for every entry inside loadNews's loop; they carry no meaning
     * outside that loop.
     */
    public String shortTitle, shortDescription;
    @Override
    public void onBackPressed() {
        ExitAdHelper.handleBackPressed(this);
        //StartApp
        StartAppAd.onBackPressed(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp SDK is initialised and its splash disabled before the layout is inflated
        // and before the StartAppAd below is created.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_news__live);


        //  Apploven  start//
        AppLovinAdView adView =  findViewById(R.id.applovin_banner);
        adView.loadNextAd();
        if (adView.isShown()){

        }
        //  Apploven  end //


        prefs = new UserPrefs( this );
        apiConfig = new AppConfig();
        pointsText =(TextView) findViewById( R.id.btv );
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

        newsList = (RecyclerView) findViewById(R.id.recyclerviewid);
        newsList.setHasFixedSize(true);
        newsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

        // The list starts empty and is filled only by loadNews; the adapter is created after
        // parsing, not here.
        newsItems = new ArrayList<>();

        // Both requests run concurrently, and their replies may arrive in either order.
        loadPoints();
        loadNews();

    }


    @Override
    public void onRestart() {
        // Only the balance is refreshed when the activity comes back from the stopped state; the
        // loading dialog is not shown again.
        loadPoints();
        super.onRestart();
    }

    public void loadPoints(){


        Request request = new StringRequest(Request.Method.POST, apiConfig.userDataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Dismissed before parsing, so the dialog closes even when the JSON turns out
                    // to be invalid.
                    loadingDialog.dismiss();
                    JSONObject jsonBody = new JSONObject(response);
                    Boolean error = jsonBody.getBoolean("error");

                    if(!error){
                        // The balance is copied as text from "poin"; when error is true, the label
                        // keeps its previous text.
                        pointsText.setText( jsonBody.getString( "poin" ) );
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
                HashMap<String,String>parms = new HashMap<>();
                // Volley calls getParams when it builds the body, so the credentials are read from
                // prefs at send time, not when the request object was created.
                parms.put("email", prefs.getEmail() );
                parms.put("password", prefs.getHash() );

                return parms;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue( this );
        // The first attempt times out after 50 s. Volley's backoff then adds timeout × 1.0, so the
        // single retry waits up to 100 s before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                1,
                1.0f));
        requestQueue.add(request);
    }


    public void loadNews(){

    Log.v("tag","dataload");

        Request request = new StringRequest(Request.Method.GET, apiConfig.newsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    loadingDialog.dismiss();

                    JSONObject jsonBody = new JSONObject(response);
                    // Expects an object holding a "livenews" array; a missing key throws
                    // JSONException, leaving the list empty with no adapter set.
                    JSONArray newsArray = jsonBody.getJSONArray("livenews");

                    for (int i=0; i<newsArray.length(); i++){

                        JSONObject newsObject = newsArray.getJSONObject(i);
                          String title = newsObject.getString("title");
                        String description = newsObject.getString("description");

                        // short title//
                        if (title.length() > 50 ){
                            // Titles over 50 characters keep their first 50 plus "...": a
                            // 70-character title becomes 53 characters, while one of exactly 50 is
                            // kept whole.
                            shortTitle = title.substring(0, 50) + "...";
                        }
                        else {
                            shortTitle = title;
                        }
                        // short .end//
                        // shortDescription //
                        if (description.length() > 200) {
                            // The length test uses 200 but the cut keeps 150. A 250-character
                            // description becomes its first 150 characters plus five dots, while a
                            // 180-character one is shown whole.
                            shortDescription = description.substring(0, 150) + ".....";
                        }
                        else {

                            shortDescription = description;

                        }
                        // Arguments go in the order image URL, short title, short description,
                        // author, publishedAt. A missing key throws, and since the adapter is set
                        // only after the loop, no entries are shown at all.
                        NewsItem newsItem = new NewsItem(
                                newsObject.getString("urlToImage"),
                                shortTitle,

                                shortDescription,

                                newsObject.getString("author"),
                                newsObject.getString("publishedAt")
                        );

                        newsItems.add(newsItem);
                    }

                    // The adapter is built once, over the filled list. A second loadNews call
                    // would append to the same newsItems and replace the adapter.
                    adapter = new NewsAdapter(newsItems, getApplicationContext() );
                    newsList.setAdapter(adapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed here too, so a failed news request does not leave the non-cancellable
                // dialog on screen.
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

}
