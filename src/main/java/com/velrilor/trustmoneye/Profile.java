/*
 * Shows the signed-in user's profile. Points, invite code, referral income, email and name come
 * from one POST to userDataUrl with the stored credentials, while the country is read locally from
 * prefs. The other methods are click handlers that open further screens or a share chooser.
 * onCreate calls loadProfile before it creates loadingDialog; this works because the listeners
 * touch the dialog only when Volley posts the reply to the main thread, after onCreate has
 * returned.
 */
package com.velrilor.trustmoneye;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;

import app.quiz.AppConfig;
import app.quiz.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends AppCompatActivity {
    public TextView pointsText, inviteCodeText, referIncomeText, emailText, nameText, countryText;
    public UserPrefs prefs;
    public AppConfig apiConfig;
    public ProgressDialog loadingDialog;

    public AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        apiConfig = new AppConfig();
        prefs = new UserPrefs(this);


        pointsText = (TextView) findViewById(R.id.btxv);
        inviteCodeText = (TextView) findViewById(R.id.invcd);
        referIncomeText = (TextView) findViewById(R.id.joinb);
        emailText = (TextView) findViewById(R.id.emailtextid);
        nameText = (TextView) findViewById(R.id.nametexid);
        countryText = (TextView) findViewById(R.id.countrytext);


         // The country comes from prefs, not from the server reply, so it is shown before the
         // request completes.
         countryText.setText( prefs.getCountry() );


        loadProfile();

        // loding start//
        loadingDialog = new ProgressDialog( this, R.style.Theme_MyDialog );
        loadingDialog.setCancelable( false );
        loadingDialog.setMessage( "Loading..." );
        loadingDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        loadingDialog.show();
        //loding end//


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



    public void payment(View view) {
        startActivity(new Intent(this, Withdrow.class));
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void loadProfile() {

        StringRequest request = new StringRequest(Request.Method.POST, apiConfig.userDataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    loadingDialog.dismiss();
                    JSONObject jsonBody = new JSONObject(response);
                    Boolean error = jsonBody.getBoolean("error");
                    // The email shown is read from the "gmail" key. If any key is missing,
                    // getString throws and the remaining fields are skipped, while those already
                    // set stay filled.
                    if(!error){
                        pointsText.setText(jsonBody.getString("poin"));
                        inviteCodeText.setText(jsonBody.getString("refer_code"));
                        referIncomeText.setText(jsonBody.getString("refer_income"));
                        emailText.setText(jsonBody.getString("gmail"));
                        nameText.setText(jsonBody.getString("name"));

                    }
                    else {
                        // A server-side error is shown as a long toast, and the profile fields
                        // keep their layout defaults.
                        Toast.makeText(Profile.this, ""+jsonBody.getString("message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only network failures close the dialog here; otherwise the non-cancellable
                // dialog waits for a reply.
                loadingDialog.dismiss();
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
        Volley.newRequestQueue(this).add(request);


    }

    /**
     * Both share handlers send plain text through the system chooser; they differ only in subject,
     * body and chooser title.
     */
    public void sharbuttonid(View view) {

        Intent sherbtn = new Intent( Intent.ACTION_SEND );
        sherbtn.setType("text/plain");
        String sherSob = " Quize Appe";
        String ShorBody = "Hi ! friend this News Hunta Appe .Install this apps for lar and earn   https://play.google.com/store/apps/details?id=com.velrilor.trustmoneye";
        sherbtn.putExtra(Intent.EXTRA_SUBJECT, sherSob);
        sherbtn.putExtra(Intent.EXTRA_TEXT, ShorBody);
        startActivity( Intent.createChooser( sherbtn, "Shre News Hunta Appe" ) );


    }

    public void sharebtn(View view) {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        String sub = " News Hunta";
        String boby = "For Larning and earning install this apps https://play.google.com/store/apps/details?id=com.velrilor.trustmoneye";
        i.putExtra(Intent.EXTRA_SUBJECT, sub);
        i.putExtra(Intent.EXTRA_TEXT, boby);
        startActivity(Intent.createChooser(i, " News Hunta"));

    }

    /**
     * Each navigation handler from here on uses the same slide animation and keeps Profile on the
     * back stack, so Back returns here.
     */
    public void toplish(View view) {
        startActivity(new Intent(this, Top_User_List.class));
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void spinbtn(View view) {
        startActivity( new Intent(this,Spin_play.class));
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);


    }

    public void invite(View view) {

        startActivity( new Intent(this, Invite_Activity.class));
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

    }
}
