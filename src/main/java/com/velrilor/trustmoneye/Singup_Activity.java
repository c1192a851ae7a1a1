/*
 * Sign-up form: signup trims and checks the three fields, and only when all are filled calls
 * register, which posts them to the register URL. SignupDialogHandler shows the server's message
 * in a dialog that must be closed with its ok button. The dialog carries a warning icon and title
 * when the reply flags an error.
 */
package com.velrilor.trustmoneye;

import android.app.AlertDialog;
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
import app.quiz.SignupCancelListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Singup_Activity extends AppCompatActivity {
    public TextView nameText, phoneText, passwordText;
    public AppConfig apiConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singup_);

        apiConfig = new AppConfig();
        nameText = (TextView) findViewById(R.id.signupnameid);
        phoneText = (TextView) findViewById(R.id.signupphoneid);
        passwordText = (TextView) findViewById(R.id.signuppasswordid);
    }

    public void signup(View view) {
        // Trimming makes a field of only spaces count as empty, e.g. "  " becomes "" and is
        // rejected.
        String name = nameText.getText().toString().trim();
        String phone = phoneText.getText().toString().trim();
        String password = passwordText.getText().toString().trim();

        // Only the first empty field, in the order name, phone, password, is flagged; with name
        // and phone both empty, just the name shows an error.
        if (name.isEmpty()) {
            nameText.setError("Entry your Name");
            nameText.requestFocus();
        }
        else if (phone.isEmpty()) {
            phoneText.setError(" Entry your phone Number ");
            phoneText.requestFocus();
        }
        else if (password.isEmpty()) {
            passwordText.setError("Entry your Password");
            passwordText.requestFocus();
        }
        else {
            // Emptiness is the only check here; length and format are left to the server.
            register(name, phone, password);
        }
    }

    public void register(final String name, final String phone, final String password) {
        StringRequest request = new StringRequest(Request.Method.POST, apiConfig.registerUrl, new SignupDialogHandler(), new Response.ErrorListener() {
            // The error listener is empty, so a network failure shows no dialog and the form stays
            // as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", name);
                // The phone number goes under the email key; AppTest.newUser registers the same
                // way and later stores it as the login email.
                params.put("email", phone);
                params.put("password", password);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    public class SignupDialogHandler implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Singup_Activity.this);
                // A missing error or message key throws, so no dialog appears at all.
                if (jsonObject.getBoolean("error")) {
                    alertBuilder.setIcon(R.drawable.worning3);
                    alertBuilder.setTitle(" Oops... !");
                }
                alertBuilder.setMessage(jsonObject.getString("message"));
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("ok", new SignupCancelListener());
                alertBuilder.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
