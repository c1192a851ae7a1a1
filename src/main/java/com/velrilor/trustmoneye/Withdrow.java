/*
 * Withdrawal screen with two POSTs that both carry the stored email and password hash. On
 * creation, loadPayments fetches the user's payment history into a PaymentAdapter. The withdraw
 * button sends the coins, method and account typed in the form. WithdrawDialogHandler shows the
 * server's answer in a dialog with Back and Close buttons, and each request gets its own new
 * Volley queue.
 */
package com.velrilor.trustmoneye;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.quiz.AppConfig;
import app.quiz.PaymentAdapter;
import app.quiz.PaymentRecord;
import app.quiz.UserPrefs;
import app.quiz.WithdrawBackListener;
import app.quiz.WithdrawCloseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Withdrow extends AppCompatActivity {
    public TextView coinsText, methodText, accountText;
    public RecyclerView paymentList;
    public List<PaymentRecord> payments;
    public UserPrefs prefs;
    public AppConfig apiConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrow);

        prefs = new UserPrefs(this);
        apiConfig = new AppConfig();
        coinsText = (TextView) findViewById(R.id.coinsid);
        methodText = (TextView) findViewById(R.id.methodid);
        accountText = (TextView) findViewById(R.id.accountid);
        paymentList = (RecyclerView) findViewById(R.id.paymentlistid);
        paymentList.setLayoutManager(new LinearLayoutManager(this));
        payments = new ArrayList<>();

        // Called after the list and payments exist, since its callback fills and attaches them.
        loadPayments();
    }

    public void withdraw(View view) {
        // Read and trimmed at click time and made final so getParams can capture them. Nothing is
        // checked here, so an empty field is sent as an empty string.
        final String coins = coinsText.getText().toString().trim();
        final String method = methodText.getText().toString().trim();
        final String account = accountText.getText().toString().trim();

        StringRequest request = new StringRequest(Request.Method.POST, apiConfig.paymentRequestUrl, new WithdrawDialogHandler(), new Response.ErrorListener() {
            // Network errors are dropped: no dialog appears and the form keeps its values.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // Credentials are read from UserPrefs when Volley builds the body, not when the
                // button is pressed.
                params.put("email", prefs.getEmail());
                params.put("password", prefs.getHash());
                params.put("coins", coins);
                params.put("method", method);
                params.put("account", account);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    public class WithdrawDialogHandler implements Response.Listener<String> {
        /**
         * The Back and Close listeners receive this handler, not the activity; outer is their
         * route back to it.
         */
        public final Withdrow outer = Withdrow.this;

        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(outer);
                // An error of true adds the warning icon and title; a missing error or message key
                // throws, so no dialog appears.
                if (jsonObject.getBoolean("error")) {
                    alertBuilder.setIcon(R.drawable.worning3);
                    alertBuilder.setTitle(" Oops... !");
                }
                alertBuilder.setMessage(jsonObject.getString("message"));
                // Not cancelable, so only Back or Close can dismiss it.
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("Back", new WithdrawBackListener(this));
                alertBuilder.setNegativeButton("Close", new WithdrawCloseListener(this));
                alertBuilder.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadPayments() {
        // Sent as POST so the credentials travel in the form body from getParams.
        StringRequest request = new StringRequest(Request.Method.POST, apiConfig.paymentListUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Each item needs coins, method, status and date; rows are appended to
                    // payments, which is never cleared.
                    JSONArray paymentArray = new JSONObject(response).getJSONArray("payments");
                    for (int i = 0; i < paymentArray.length(); i++) {
                        JSONObject payment = paymentArray.getJSONObject(i);
                        payments.add(new PaymentRecord(payment.getString("coins"), payment.getString("method"),
                                payment.getString("status"), payment.getString("date")));
                    }
                    // Set once after all rows; a parse error before this point leaves the list
                    // blank.
                    paymentList.setAdapter(new PaymentAdapter(payments, Withdrow.this));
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
        Volley.newRequestQueue(this).add(request);
    }
}
