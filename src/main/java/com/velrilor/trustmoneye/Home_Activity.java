/*
 * Home screen that fetches the quiz over HTTP and offers buttons to the other screens. onCreate
 * prepares the list and an empty question list, then calls loadQuiz. loadQuiz sends a Volley GET,
 * parses the JSON reply into QuizQuestion objects and hands them to a QuizAdapter on the main
 * thread. The open helper starts another screen with the slide animation.
 */
package com.velrilor.trustmoneye;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.quiz.AppConfig;
import app.quiz.QuizAdapter;
import app.quiz.QuizQuestion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_Activity extends AppCompatActivity {
    public RecyclerView quizList;
    /**
     * Filled only by loadQuiz's response, which appends and never clears, so each extra call adds
     * the questions again.
     */
    public List<QuizQuestion> questions;
    public AppConfig apiConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_);

        apiConfig = new AppConfig();
        quizList = (RecyclerView) findViewById(R.id.quizlist);
        quizList.setLayoutManager(new LinearLayoutManager(this));
        questions = new ArrayList<>();

        // Must run after quizList and questions are set, because the response callback uses both.
        loadQuiz();
    }

    public void loadQuiz() {
        StringRequest request = new StringRequest(Request.Method.GET, apiConfig.quizUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply must be an object with a quiz array whose items hold no, question,
                    // a to d and answer; one missing key throws, skips setAdapter, and the list
                    // stays blank.
                    JSONArray quizArray = new JSONObject(response).getJSONArray("quiz");
                    for (int i = 0; i < quizArray.length(); i++) {
                        JSONObject quiz = quizArray.getJSONObject(i);
                        questions.add(new QuizQuestion(quiz.getString("no"), quiz.getString("question"),
                                quiz.getString("a"), quiz.getString("b"), quiz.getString("c"),
                                quiz.getString("d"), quiz.getString("answer")));
                    }
                    // Set once after the loop; an empty quiz array gives an adapter with no rows.
                    quizList.setAdapter(new QuizAdapter(questions, Home_Activity.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures are dropped: the list stays empty and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Volley.newRequestQueue(this).add(request);
    }

    public void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // Applies to the start just made, so it must follow startActivity.
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void openNews(View view) {
        open(News_Live.class);
    }

    public void openTasks(View view) {
        open(Task_Main.class);
    }

    public void openProfile(View view) {
        open(Profile.class);
    }

    public void openNotice(View view) {
        open(Notifition_Activity.class);
    }

    public void openPrivacyPolicy(View view) {
        open(Privacy_Policy.class);
    }

    public void openScratch(View view) {
        open(Scatch_game.class);
    }
}
