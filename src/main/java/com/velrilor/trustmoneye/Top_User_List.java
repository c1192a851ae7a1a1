/*
 * Leaderboard screen: a Volley GET to the top users URL returns a users array. Each item becomes a
 * UserRow of id, name, email and points, and the filled list is handed to a UserAdapter.
 */
package com.velrilor.trustmoneye;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.quiz.AppConfig;
import app.quiz.UserAdapter;
import app.quiz.UserRow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Top_User_List extends AppCompatActivity {
    public RecyclerView userList;
    public List<UserRow> users;
    public AppConfig apiConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top__user__list);

        apiConfig = new AppConfig();
        userList = (RecyclerView) findViewById(R.id.topuserlistid);
        userList.setLayoutManager(new LinearLayoutManager(this));
        users = new ArrayList<>();

        // The list and users must be ready before this request, because its callback fills and
        // attaches them.
        StringRequest request = new StringRequest(Request.Method.GET, apiConfig.topUsersUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Every item needs all four keys; a missing one throws, skips setAdapter and
                    // leaves the list blank.
                    JSONArray userArray = new JSONObject(response).getJSONArray("users");
                    for (int i = 0; i < userArray.length(); i++) {
                        JSONObject user = userArray.getJSONObject(i);
                        users.add(new UserRow(user.getString("id"), user.getString("name"),
                                user.getString("email"), user.getString("points")));
                    }
                    // Set once after the loop; an empty array gives zero rows.
                    userList.setAdapter(new UserAdapter(users, Top_User_List.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so a failed request leaves an empty list with no message.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Volley.newRequestQueue(this).add(request);
    }
}
