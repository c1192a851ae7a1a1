/*
 * Invite screen: on creation it posts the stored email and password hash to the user data URL and
 * shows the returned refer_code. shareCode then offers that code and a store link through the
 * system share chooser.
 */
package com.velrilor.trustmoneye;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.quiz.AppConfig;
import app.quiz.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Invite_Activity extends AppCompatActivity {
    public TextView inviteCodeText;
    public UserPrefs prefs;
    public AppConfig apiConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_);

        prefs = new UserPrefs(this);
        apiConfig = new AppConfig();
        inviteCodeText = (TextView) findViewById(R.id.invitecodeid);

        // Volley builds the POST body from getParams below and calls the listener on the main
        // thread.
        StringRequest request = new StringRequest(Request.Method.POST, apiConfig.userDataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonBody = new JSONObject(response);
                    // When error is true the view keeps its layout text; a missing error or
                    // refer_code key throws and is only printed.
                    if (!jsonBody.getBoolean("error")) {
                        inviteCodeText.setText(jsonBody.getString("refer_code"));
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
                // Credentials are read from UserPrefs when Volley builds the body.
                params.put("email", prefs.getEmail());
                params.put("password", prefs.getHash());
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    public void shareCode(View view) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // Reads the view at click time, so sharing before the reply arrives sends whatever text
        // the view holds then.
        i.putExtra(Intent.EXTRA_TEXT, "Join with my invite code " + inviteCodeText.getText()
                + " https://play.google.com/store/apps/details?id=com.velrilor.trustmoneye");
        startActivity(Intent.createChooser(i, " Invite"));
    }
}
