package com.velrilor.trustmoneye;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.b.k.l_2;
import b.v.v;

import app.quiz.AppConfig;
import app.quiz.CancelClickListener;
import app.quiz.UserPrefs;

import d.b.b.u;
import d.b.b.w.k_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_Activity extends l_2 {
    public TextView emailText, passwordText;
    public UserPrefs prefs;
    public AppConfig apiConfig;
    public AlertDialog.Builder alertBuilder;

    public void login(final String email, final String password) {

        k_2 request = new k_2(1, apiConfig.loginUrl, new d.b.b.q.b_2<String>() {
            @Override
            public void a(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        prefs.prefsEditor().putString("email", email).commit();
                        prefs.prefsEditor().putString("hash", password).commit();
                        openHome();

                    }
                    else {
                        alertBuilder.setIcon(R.drawable.worning3);
                        alertBuilder.setMessage(jsonObject.getString("message"));
                        alertBuilder.setTitle(" Oops... !");
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton("ok", new CancelClickListener(this));
                        alertBuilder.show();
                    }
                }
                catch (JSONException e) {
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
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };

        v.d(this).a(request);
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

    public void openHome() {
        prefs.prefsEditor().putBoolean("logged_in", true).commit();

        startActivity(new Intent(this, Home_Activity.class));
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

        finish();
    }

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

    public void singupbtn(View view) {
        startActivity( new Intent(this,Singup_Activity.class));
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);


    }
}
