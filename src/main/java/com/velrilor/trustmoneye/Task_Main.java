/*
 * Runs a daily visit-and-earn screen with twelve slots, each a button that opens a server-supplied
 * link, waits out a timer, then reports points to the server. On creation it shows a blocking
 * progress dialog and sends two POST requests. One returns the user's daily state, whether the
 * offer is open and how many visits are done today, which decides which slot is shown and
 * clickable. The other returns a table of links, and the entry matching the local visit count
 * becomes the next link to open. A slot click opens that link and starts a countdown that ends by
 * changing the local count and posting a payout, whose success reloads the daily state and with it
 * the links, while a shared "back" flag in the user prefs blocks leaving during a visit countdown.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.AppConfig;
import app.quiz.UserPrefs;
import app.quiz.VisitCounter;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Task_Main extends AppCompatActivity {
    /**
     * Slot buttons in slot order; loadDailyOffers makes at most one of them clickable, the one
     * whose zero-based index equals the server's daily_visit count, and each click handler
     * disables its own button before or after opening the link.
     */
    public ImageView visitButton1,visitButton2,visitButton3,visitButton4,visitButton5,visitButton6,visitButton7,visitButton8,visitButton9,visitButton10,visitButton11,visitButton12;
    /**
     * Labels beside each slot, filled once in onCreate from the stored rates and never refreshed
     * afterwards.
     */
    public TextView earnText1,earnText2,earnText3,earnText4,earnText5,earnText6,earnText7,earnText8,earnText9,earnText10,earnText11,earnText12;
    /**
     * Container of each slot; loadDailyOffers gives every one of them an explicit VISIBLE or GONE
     * state on each successful response.
     */
    public RelativeLayout visitSlot1Layout,visitSlot2Layout,visitSlot3Layout,visitSlot4Layout,visitSlot5Layout,visitSlot6Layout,visitSlot7Layout,visitSlot8Layout,visitSlot9Layout,visitSlot10Layout,visitSlot11Layout,visitSlot12Layout;
    public ImageView noOfferImage;
    /**
     * User prefs wrapper shared by all methods: it supplies email, password hash, country and
     * visit rate for the requests, and it stores the "back" navigation flag and the "linkt" URL
     * that the link openers read.
     */
    public UserPrefs session;
    /**
     * Local visit count, which selects the next link in loadVisitLinks, plus storage for the link1
     * to link15 copies of the server link table.
     */
    public VisitCounter visitCounter;
    public AppConfig apiConfig;
    /**
     * Set only by the interstitial listener when AdColony fills a request; onResume checks it for
     * null or expiry to decide whether to ask again.
     */
    public AdColonyInterstitial rewardAd;
    public AdColonyInterstitialListener rewardAdListener;
    public ScrollView offerScroll;
    /**
     * One dialog shared by the startup load and both countdowns; it is non-cancelable, so the
     * screen stays blocked until some response handler dismisses it.
     */
    public ProgressDialog progressDialog;

    /**
     * Fetches the user's daily state and lays out the slots from it; also the refresh step that
     * requestPayout runs after a successful payout.
     */
    public void loadDailyOffers() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiConfig.userDataUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // Dismissed before parsing, so a malformed body still unblocks the
                            // screen even though the catch below only prints the exception.
                            progressDialog.dismiss();
                            JSONObject jObj = new JSONObject(s);
                            // A missing "error" key throws JSONException here and skips every view
                            // update below.
                            boolean error = jObj.getBoolean("error");
                            if (!error) {
                                // Chains a fresh link fetch so that "linkt" follows the visit
                                // count, which the countdown has just changed when this runs after
                                // a payout.
                                loadVisitLinks();
                                String toClaim = jObj.getString("daily_offer");
                                // Only the exact string "Claim" shows the slot list; any other
                                // value hides it and shows the no-offer image instead.
                                if (toClaim.equals("Claim")) {
                                    offerScroll.setVisibility(View.VISIBLE);
                                    noOfferImage.setVisibility(View.GONE);
                                } else {
                                    offerScroll.setVisibility(View.GONE);
                                    noOfferImage.setVisibility(View.VISIBLE);
                                }

                                // With n as daily_visit, this block and the eleven after it make
                                // slot i (counting from 0) visible when i >= n and clickable only
                                // when i == n. Example: n = 3 shows slots 4 to 12 and leaves only
                                // button 4 clickable. A negative n shows all twelve with none
                                // clickable.
                                if (jObj.getInt("daily_visit") <= 0) {
                                    visitSlot1Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 0) {
                                        visitButton1.setClickable(true);
                                    } else {
                                        visitButton1.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 1) {
                                    visitSlot2Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 1) {
                                        visitButton2.setClickable(true);
                                    } else {
                                        visitButton2.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 2) {
                                    visitSlot3Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 2) {
                                        visitButton3.setClickable(true);
                                    } else {
                                        visitButton3.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 3) {
                                    visitSlot4Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 3) {
                                        visitButton4.setClickable(true);
                                    } else {
                                        visitButton4.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 4) {
                                    visitSlot5Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 4) {
                                        visitButton5.setClickable(true);
                                    } else {
                                        visitButton5.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 5) {
                                    visitSlot6Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 5) {
                                        visitButton6.setClickable(true);
                                    } else {
                                        visitButton6.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 6) {
                                    visitSlot7Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 6) {
                                        visitButton7.setClickable(true);
                                    } else {
                                        visitButton7.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 7) {
                                    visitSlot8Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 7) {
                                        visitButton8.setClickable(true);
                                    } else {
                                        visitButton8.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 8) {
                                    visitSlot9Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 8) {
                                        visitButton9.setClickable(true);
                                    } else {
                                        visitButton9.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 9) {
                                    visitSlot10Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 9) {
                                        visitButton10.setClickable(true);
                                    } else {
                                        visitButton10.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 10) {
                                    visitSlot11Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 10) {
                                        visitButton11.setClickable(true);
                                    } else {
                                        visitButton11.setClickable(false);
                                    }
                                }
                                if (jObj.getInt("daily_visit") <= 11) {
                                    visitSlot12Layout.setVisibility(View.VISIBLE);
                                    if (jObj.getInt("daily_visit") == 11) {
                                        visitButton12.setClickable(true);
                                    } else {
                                        visitButton12.setClickable(false);
                                    }
                                }
                                // Complement of the blocks above: every slot whose index is below
                                // n is hidden, so each slot ends with a definite state. Example: n
                                // = 3 hides slots 1 to 3. Any n of 12 or more hides all twelve
                                // slots while the scroll view may still be visible.
                                if (jObj.getInt("daily_visit") > 0) {
                                    visitSlot1Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 1) {
                                    visitSlot2Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 2) {
                                    visitSlot3Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 3) {
                                    visitSlot4Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 4) {
                                    visitSlot5Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 5) {
                                    visitSlot6Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 6) {
                                    visitSlot7Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 7) {
                                    visitSlot8Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 8) {
                                    visitSlot9Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 9) {
                                    visitSlot10Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 10) {
                                    visitSlot11Layout.setVisibility(View.GONE);
                                }
                                if (jObj.getInt("daily_visit") > 11) {
                                    visitSlot12Layout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure only unblocks the screen; the slots keep whatever state they had
                // before.
                progressDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // Sent as a form-encoded POST body; the stored hash is sent under the "password"
                // key.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", session.getEmail());
                params.put("password", session.getHash());

                return params;
            }

        };
        // Volley.newRequestQueue builds a new queue on each call, and Volley delivers the
        // callbacks above on the main thread.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Reports earned points to the server. points is the amount as text and way labels the source,
     * "link_vist" or "Link_click" from the two countdowns. A successful response reloads the daily
     * state so the next slot opens, an "error": true response only dismisses the dialog, and a
     * network failure dismisses it and toasts the error text.
     */
    public final void requestPayout(final String points,final String way) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiConfig.updateRateUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jObj = new JSONObject(s);
                            boolean error = jObj.getBoolean("error");
                            if (!error) {
                                // The progress dialog shown by the countdown was dismissed above,
                                // so this reload runs without blocking the screen.
                                loadDailyOffers();
                            }
                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Task_Main.this, "" + error, Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", session.getEmail());
                params.put("points", points);
                params.put("way", way);
                // The user's country is sent under the key "locationa".
                params.put("locationa", session.getCountry());
                params.put("password", session.getHash());

                return params;
            }

        };
        Volley.newRequestQueue(this).add(stringRequest);
    }


    /**
     * Back handler for a view in the layout. While a visit countdown runs the "back" pref is
     * false, and the user gets a wait toast instead of leaving. The default of true means a
     * missing key never blocks leaving.
     */
    public void backbuttonid(View view) {
        if (session.getPrefs().getBoolean("back",true)) {
            // Sets the transition animation for the finish that follows.
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            finish();
        }else{
            Toast.makeText(Task_Main.this," Please wait some time ",Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Slot handlers 1 to 11 all open the current "linkt" link with the 60-second visit flow;
     * disabling the button and opening the link run in the same main-thread call, so their order
     * does not change the result.
     */
    public void gobtn1(View view){
         visitButton1.setClickable(false);
        openLinkForVisit();

    }
    public void gobtn2(View view){
        visitButton2.setClickable(false);
        openLinkForVisit();
    }
    public void gobtn3(View view){
        visitButton3.setClickable(false);
        openLinkForVisit();
    }
    public void gobtn4(View view){
        visitButton4.setClickable(false);
        openLinkForVisit();
    }
    public void gobtn5(View view){
        openLinkForVisit();
        visitButton5.setClickable(false);
    }
    public void gobtn6(View view){
        visitButton6.setClickable(false);
        openLinkForVisit();
    }
    public void gobtn7(View view){
        visitButton7.setClickable(false);
        openLinkForVisit();
    }
    public void gobtn8(View view){
        openLinkForVisit();
        visitButton8.setClickable(false);
    }
    public void gobtn9(View view){
        visitButton9.setClickable(false);
        openLinkForVisit();
    }
    public void gobtn10(View view){
        openLinkForVisit();
        visitButton10.setClickable(false);
    }
    public void gobtn11(View view){
        visitButton11.setClickable(false);
        openLinkForVisit();
    }
    /**
     * The last slot alone runs the bonus flow, which pays the click rate and resets the visit
     * count to zero.
     */
    public void gobtn12(View view){
        openLinkForBonus();
        visitButton12.setClickable(false);
    }



    @Override
    public void onBackPressed() {
        // Same gate as backbuttonid; when leaving is allowed, any loaded interstitial is destroyed
        // first. finish() is called directly instead of the superclass handler.
        if (session.getPrefs().getBoolean("back",true)) {
            if (rewardAd != null) {
                rewardAd.destroy();
            }
            finish();
        }else{
            Toast.makeText(Task_Main.this," Please wait some time ",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task__main);
        session = new UserPrefs(this);
        // Resets the flag on every launch so that a false value left by a countdown that never
        // finished cannot lock navigation for good.
        session.prefsEditor().putBoolean("back",true).commit();
        visitCounter = new VisitCounter(this);
        apiConfig = new AppConfig();
        visitSlot1Layout = findViewById(R.id.golay1);
        visitSlot2Layout = findViewById(R.id.golay2);
        visitSlot3Layout = findViewById(R.id.golay3);
        visitSlot4Layout = findViewById(R.id.golay4);
        visitSlot5Layout = findViewById(R.id.golay5);
        visitSlot6Layout = findViewById(R.id.golay6);
        visitSlot7Layout = findViewById(R.id.golay7);
        visitSlot8Layout = findViewById(R.id.golay8);
        visitSlot9Layout = findViewById(R.id.golay9);
        visitSlot10Layout = findViewById(R.id.golay10);
        visitSlot11Layout = findViewById(R.id.golay11);
        visitSlot12Layout = findViewById(R.id.golay12);
        offerScroll = findViewById(R.id.scrolview);
        noOfferImage = findViewById(R.id.nooffer);

        // Shown before the two requests are queued and dismissed by the first of their responses,
        // or by the error handler of loadDailyOffers.
        progressDialog = new ProgressDialog(Task_Main.this, R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        // Both requests are only queued here, and their callbacks run on the main thread after
        // onCreate returns, so the buttons bound below already exist when loadDailyOffers sets
        // them clickable.
        loadDailyOffers();
        loadVisitLinks();

       visitButton1 = findViewById(R.id.gobtn1);
       visitButton2 = findViewById(R.id.gobtn2);
       visitButton3 = findViewById(R.id.gobtn3);
       visitButton4 = findViewById(R.id.gobtn4);
       visitButton5 = findViewById(R.id.gobtn5);
       visitButton6 = findViewById(R.id.gobtn6);
       visitButton7 = findViewById(R.id.gobtn7);
       visitButton8 = findViewById(R.id.gobtn8);
       visitButton9 = findViewById(R.id.gobtn9);
       visitButton10 = findViewById(R.id.gobtn10);
       visitButton11 = findViewById(R.id.gobtn11);
       visitButton12 = findViewById(R.id.gobtn12);



       earnText1 = findViewById(R.id.earntx1);
       earnText2 = findViewById(R.id.earntx2);
       earnText3 = findViewById(R.id.earntx3);
       earnText4 = findViewById(R.id.earntx4);
       earnText5 = findViewById(R.id.earntx5);
       earnText6 = findViewById(R.id.earntx6);
       earnText7 = findViewById(R.id.earntx7);
       earnText8 = findViewById(R.id.earntx8);
       earnText9 = findViewById(R.id.earntx9);
       earnText10 = findViewById(R.id.earntx10);
       earnText11 = findViewById(R.id.earntx11);
       earnText12 = findViewById(R.id.earntx12);
    // Slots 1 to 11 show the visit rate that openLinkForVisit later sends as the payout amount.
    earnText1.setText("Visit And Earn : "+session.getVisitRate());
    earnText2.setText("Visit And Earn : "+session.getVisitRate());
    earnText3.setText("Visit And Earn : "+session.getVisitRate());
    earnText4.setText("Visit And Earn : "+session.getVisitRate());
    earnText5.setText("Visit And Earn : "+session.getVisitRate());
    earnText6.setText("Visit And Earn : "+session.getVisitRate());
    earnText7.setText("Visit And Earn : "+session.getVisitRate());
     earnText8.setText("Visit And Earn : "+session.getVisitRate());
    earnText9.setText("Visit And Earn : "+session.getVisitRate());
    earnText10.setText("Visit And Earn : "+session.getVisitRate());
    earnText11.setText("Visit And Earn : "+session.getVisitRate());

       // Slot 12 shows the click rate with the same default "1" that openLinkForBonus sends, so
       // the label and the payout agree when the key is absent.
       earnText12.setText("Click And Earn : "+session.getPrefs().getString("clickrate","1"));

        // Configures the SDK with the app id and key. onResume always runs after onCreate, so this
        // call always comes before the first interstitial request.
        AdColony.configure(this, apiConfig.appId, apiConfig.apiKey);
        // Its only job is to keep the filled ad in rewardAd; other callbacks keep their default
        // behaviour.
        rewardAdListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                rewardAd = ad;
            }
        };
    }

    @Override
    public void onResume() {
        // Requests a new interstitial only when none is held or the one held has expired, so
        // coming back to the screen does not pile up requests.
        if (rewardAd == null || rewardAd.isExpired()) {
            AdColony.requestInterstitial(apiConfig.apiKey, rewardAdListener);
        }
        super.onResume();
    }

    /**
     * Fetches the server's link table, a JSON object keyed by the strings "0" to "14", and stores
     * it for the link openers.
     */
    public void loadVisitLinks() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiConfig.linkUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // Also dismisses the shared dialog, so whichever of the two startup
                            // responses arrives first unblocks the screen.
                            progressDialog.dismiss();
                            JSONObject jObj = new JSONObject(s);

                            // Picks the entry whose key is the current visit count as the next
                            // link. Example: with 3 visits, "linkt" becomes the value under "3".
                            // If that key is absent, getString throws, and the link1 to link15
                            // copies below are skipped too.
                            session.prefsEditor().putString("linkt",jObj.getString(String.valueOf(visitCounter.getVisits()))).commit();
                            Log.v("tag","visit_load"+jObj.getString(String.valueOf(visitCounter.getVisits())));
                            // Copies the table into visitCounter prefs, shifted by one: key "0"
                            // goes to link1 and key "14" to link15. Absent keys leave the earlier
                            // stored value in place.
                            if (jObj.has("0")){
                                String col_1 = jObj.getString("0");
                                visitCounter.prefsEditor().putString("link1",col_1).commit();
                            }

                            if (jObj.has("1")){
                                String col_2 = jObj.getString("1");
                                visitCounter.prefsEditor().putString("link2",col_2).commit();
                            }
                            if (jObj.has("2")){
                                String col_3 = jObj.getString("2");
                                visitCounter.prefsEditor().putString("link3",col_3).commit();
                            }
                            if (jObj.has("3")){
                                String col_4 = jObj.getString("3");
                                visitCounter.prefsEditor().putString("link4",col_4).commit();
                            }
                            if (jObj.has("4")){
                                String col_5 = jObj.getString("4");
                                visitCounter.prefsEditor().putString("link5",col_5).commit();
                            }
                            if (jObj.has("5")){
                                String col_6 = jObj.getString("5");
                                visitCounter.prefsEditor().putString("link6",col_6).commit();
                            }
                            if (jObj.has("6")){
                                String col_7 = jObj.getString("6");
                                visitCounter.prefsEditor().putString("link7",col_7).commit();
                            }
                            if (jObj.has("7")){
                                String col_8 = jObj.getString("7");
                                visitCounter.prefsEditor().putString("link8",col_8).commit();
                            }
                            if (jObj.has("8")){
                                String col_9 = jObj.getString("8");
                                visitCounter.prefsEditor().putString("link9",col_9).commit();
                            }
                            if (jObj.has("9")){
                                String col_10 = jObj.getString("9");
                                visitCounter.prefsEditor().putString("link10",col_10).commit();
                            }
                            if (jObj.has("10")){
                                String col_11 = jObj.getString("10");
                                visitCounter.prefsEditor().putString("link11",col_11).commit();
                            }
                            if (jObj.has("11")){
                                String col_12 = jObj.getString("11");
                                visitCounter.prefsEditor().putString("link12",col_12).commit();
                            }
                            if (jObj.has("12")){
                                String col_13 = jObj.getString("12");
                                visitCounter.prefsEditor().putString("link13",col_13).commit();
                            }
                            if (jObj.has("13")){
                                String col_14 = jObj.getString("13");
                                visitCounter.prefsEditor().putString("link14",col_14).commit();
                            }
                            if (jObj.has("14")){
                                String col_15 = jObj.getString("14");
                                visitCounter.prefsEditor().putString("link15",col_15).commit();
                            }



                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Errors are ignored, and the dialog is left for the loadDailyOffers handlers to
            // dismiss.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Identifies the user by email under the "topuser" key; no password is sent with
                // this request.
                params.put("topuser", session.getEmail());

                return params;
            }

        };
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Opens the current "linkt" URL in a browser and pays one visit after a fixed 60-second wait.
     * Until a link table has loaded, the fallback URL is opened.
     */
    public void openLinkForVisit() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(session.getPrefs().getString("linkt","https://www.google.com/")));
        startActivity(intent);

        // Blocks both back paths and shows the non-cancelable dialog for the length of the
        // countdown, so the screen cannot be left or used until the timer ends.
        session.prefsEditor().putBoolean("back",false).commit();
        progressDialog.show();
        Toast.makeText(Task_Main.this , " Visit and wait 60 second on this link ",Toast.LENGTH_LONG).show();
        // 60000 ms total with a 1000 ms tick; onTick does nothing, so only onFinish matters.
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            // Order: back is allowed again, the count rises by one, then the payout is posted. Its
            // success reloads the daily state, which fetches links again, so with 3 visits the
            // next "linkt" becomes entry "4". A failed or rejected payout still leaves the count
            // raised.
            public void onFinish() {
                session.prefsEditor().putBoolean("back",true).commit();
                visitCounter.addVisits(1);
                requestPayout(session.getVisitRate(),"link_vist");
            }

        }.start();
    }
    /**
     * Same browser launch as openLinkForVisit, but with a 120000 ms countdown, and the "back" flag
     * is left unchanged, so leaving is not blocked here.
     */
    public void openLinkForBonus() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(session.getPrefs().getString("linkt","https://www.google.com/")));
        startActivity(intent);

        progressDialog.show();
        Toast.makeText(Task_Main.this , " Visit this link and click on ads wait 60 second for got bonus. ",Toast.LENGTH_LONG).show();
        new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Resets the visit counter back to zero
                visitCounter.addVisits(-visitCounter.getVisits());
                // Pays the stored click rate, or "1" when it was never set, under the "Link_click"
                // label.
                requestPayout(session.getPrefs().getString("clickrate","1"),"Link_click");
            }

        }.start();
    }

}
