/*
 * Start screen that sends two requests on one Volley queue: a geo-IP lookup handled by
 * CountryResponseListener, and the app API call whose reply stores the notice and rates in
 * UserPrefs. Only the second decides when to leave. On reply or error it calls openNext, which
 * picks Home or Login by the logged_in flag.
 */
package com.velrilor.trustmoneye;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.quiz.AppConfig;
import app.quiz.CountryResponseListener;
import app.quiz.UserPrefs;
import app.quiz.VolleyErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    public UserPrefs userPrefs;
    public AppConfig apiConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        userPrefs = new UserPrefs(this);
        apiConfig = new AppConfig();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, apiConfig.geoIpUrl, null,
                new CountryResponseListener(this), new VolleyErrorListener()));

        // notice and rates that the other screens read
        requestQueue.add(new StringRequest(Request.Method.GET, apiConfig.appApiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonBody = new JSONObject(response);
                    // All three getString calls run before commit, so one missing key throws first
                    // and none of the values are stored.
                    userPrefs.prefsEditor()
                            .putString("task", jsonBody.getString("notice"))
                            .putString("visitrate", jsonBody.getString("visitrate"))
                            .putString("clickrate", jsonBody.getString("clickrate"))
                            .commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached even after a parse failure, so a bad reply still moves the user on.
                openNext();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                openNext();
            }
        }));
    }

    public void openNext() {
        // Defaults to false, so a fresh install goes to Login.
        if (userPrefs.getPrefs().getBoolean("logged_in", false)) {
            startActivity(new Intent(this, Home_Activity.class));
        } else {
            startActivity(new Intent(this, Login_Activity.class));
        }
        // Finishing keeps back from returning to this screen.
        finish();
    }
}
