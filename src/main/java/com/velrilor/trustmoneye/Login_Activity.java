/*
 * Signs a user in: the button click checks the two text fields, login posts them as form
 * parameters to apiConfig.loginUrl through Volley, and LoginDialogHandler reads the JSON reply.
 * When the reply's error flag is false, the email and password are written to prefs, and openHome
 * sets the logged-in flag, starts Home_Activity and finishes this screen. Otherwise the server's
 * message is shown in a dialog. onCreate must run first because it creates apiConfig, prefs and
 * alertBuilder, which both login and the handler use.
 */
package com.velrilor.trustmoneye;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import app.quiz.AppConfig;
import app.quiz.CancelClickListener;
import app.quiz.UserPrefs;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_Activity extends AppCompatActivity {
    public TextView emailText, passwordText;
    public UserPrefs prefs;
    public AppConfig apiConfig;
    public AlertDialog.Builder alertBuilder;

    /**
     * Builds a POST request whose form body comes from the anonymous getParams override, so the
     * email and password captured here are exactly what the server receives.
     */
    public void login(final String email, final String password) {

        StringRequest request = new StringRequest(Request.Method.POST, apiConfig.loginUrl, new LoginDialogHandler(email, password), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };

        // A new request queue is created on every call. Volley delivers the listener on the main
        // thread, which lets the handler touch prefs, dialogs and activities directly.
        Volley.newRequestQueue(this).add(request);
    }


    /**
     * Keeps the submitted credentials so that, on success, the values the user typed (already
     * trimmed in onLoginClicked) are stored, not anything taken from the reply.
     */
    public class LoginDialogHandler implements Response.Listener<String> {
        public final String email, password;

        public LoginDialogHandler(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // If the body is not JSON or has no boolean "error" key, a JSONException is
                // thrown; it only prints a stack trace and the screen stays as it is.
                if (!jsonObject.getBoolean("error")) {
                    // Each write is committed synchronously before openHome, so the stored email
                    // and password are already in place when Home_Activity starts.
                    prefs.prefsEditor().putString("email", email).commit();
                    prefs.prefsEditor().putString("hash", password).commit();
                    openHome();

                }
                else {
                    // The one alertBuilder is reused for every failed attempt; each call
                    // overwrites the icon, message, title and button, and show builds a fresh
                    // dialog.
                    alertBuilder.setIcon(R.drawable.worning3);
                    alertBuilder.setMessage(jsonObject.getString("message"));
                    alertBuilder.setTitle(" Oops... !");
                    alertBuilder.setCancelable(false);
                    alertBuilder.setPositiveButton("ok", new CancelClickListener());
                    alertBuilder.show();
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        apiConfig = new AppConfig();
        prefs = new UserPrefs(this);
        alertBuilder = new AlertDialog.Builder(this);

        emailText = (TextView) findViewById(R.id.loginemailtextid);
        passwordText = (TextView) findViewById(R.id.loginpasswordtextid);

        findViewById(R.id.logingobutttonid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClicked();
            }
        });

    }

    /**
     * The flag is committed before navigating away. finish removes this screen, so Back from
     * Home_Activity does not return to the login form.
     */
    public void openHome() {
        prefs.prefsEditor().putBoolean("logged_in", true).commit();

        startActivity(new Intent(this, Home_Activity.class));
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

        finish();
    }

    /**
     * Checks in order, so only one error marker appears at a time, and login runs only when both
     * trimmed values are non-empty; for example, a password of three spaces trims to empty and is
     * rejected.
     */
    public void onLoginClicked() {
        String email = emailText.getText().toString().trim();
        final String password = passwordText.getText().toString().trim();

        if (email.isEmpty()) {
            emailText.setError(" Entry your phone Number ");
            emailText.requestFocus();
        }
        else if (password.isEmpty()) {
            passwordText.setError("Entry your Password");
            passwordText.requestFocus();
        }
        else {
            login(email, password);
        }
    }

    /**
     * Unlike openHome, this leaves the login screen on the back stack, so Back from
     * Singup_Activity returns here.
     */
    public void singupbtn(View view) {
        startActivity( new Intent(this,Singup_Activity.class));
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);


    }
}
