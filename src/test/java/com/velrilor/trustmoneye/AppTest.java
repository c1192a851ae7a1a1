/*
 * Subclasses build their screens after pointAppAtServer has run. They use the static helpers to
 * create a logged-in user, call the server directly, and poll until asynchronous work lands while
 * draining the main looper. Other helpers press dialog buttons, click views by text, read the next
 * started screen and bind a single list row. The server and the user counter are static, so they
 * persist across tests in the same JVM.
 */
package com.velrilor.trustmoneye;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.UserPrefs;
import backend.StubServer;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The app as it runs: its screens under Robolectric against the stub server, started once on a
// free port with this data, and the setting pointing the app at it.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Lengths one over and exactly at 50 and 200 characters; DATA uses them as the titles and
     * descriptions of news entries 0 and 1.
     */
    static final String TITLE_51 = "a".repeat(51), TITLE_50 = "b".repeat(50);
    static final String TEXT_201 = "d".repeat(201), TEXT_200 = "e".repeat(200);
    static final String DATA = "notice=Read the rules\nvisitrate=0.25\nclickrate=3\ncountry.127.0.0.1=Bangladesh\n"
            + IntStream.range(0, 12).mapToObj(i -> "link." + i + "=http://links.example/" + i + "\n").collect(Collectors.joining())
            + "news.0.title=" + TITLE_51 + "\nnews.0.description=" + TEXT_201 + "\nnews.0.urlToImage=http://127.0.0.1:1/0.png\n"
            + "news.0.author=Desk\nnews.0.publishedAt=2026-12-14\nnews.0.post_url=http://news.example/0\n"
            + "news.1.title=" + TITLE_50 + "\nnews.1.description=" + TEXT_200 + "\nnews.1.urlToImage=http://127.0.0.1:1/1.png\n"
            + "news.1.author=Rina\nnews.1.publishedAt=2026-12-15\nnews.1.post_url=http://news.example/1\n"
            + "quiz.0.no=1. \nquiz.0.question=Capital of Bangladesh?\nquiz.0.a=Dhaka\nquiz.0.b=Khulna\nquiz.0.c=Sylhet\n"
            + "quiz.0.d=Barisal\nquiz.0.answer=Dhaka\nquiz.1.no=2. \nquiz.1.question=Days in a leap year?\nquiz.1.a=364\n"
            + "quiz.1.b=365\nquiz.1.c=366\nquiz.1.d=367\nquiz.1.answer=366\n";

    static StubServer server;
    /**
     * Only ever incremented, so phone numbers stay unique across tests: the first newUser gets
     * 01711, the second 01712.
     */
    static int users;

    @Before
    public void pointAppAtServer() throws IOException {
        // Lazy start: the server outlives the test that created it, and later tests reuse it.
        if (server == null) {
            Path data = Files.createTempFile("stub", ".properties");
            Files.writeString(data, DATA);
            // Port 0 lets the system choose a free port; server.port() reports the one chosen.
            server = new StubServer(0, data);
        }
        System.setProperty("quizapp.host", "http://127.0.0.1:" + server.port());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static UserPrefs prefs() {
        return new UserPrefs(RuntimeEnvironment.getApplication());
    }

    // a user registered on the server and logged in on the app, as Login_Activity leaves it
    static String newUser() throws Exception {
        String phone = "0171" + (++users);
        post("userRegister.php", "name=Rahim&email=" + phone + "&password=pw");
        // Stores the same pw used to register, so the app's requests with these credentials match
        // the account.
        prefs().prefsEditor().putString("email", phone).putString("hash", "pw").putBoolean("logged_in", true).commit();
        return phone;
    }

    static JSONObject post(String page, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/" + page).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A non-success status makes getInputStream throw IOException instead of returning the
        // body.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static String points(String phone) {
        try {
            // Wraps checked exceptions so this can be called inside the BooleanSupplier lambdas
            // given to waitUntil.
            return post("getuserdata.php", "email=" + phone + "&password=pw").getString("poin");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep followed by a looper drain, about 10 seconds at most;
        // the drain runs Volley callbacks posted to the main thread.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static AlertDialog dialogAfter(AlertDialog previous) throws InterruptedException {
        // Compares by identity, so it waits for any dialog newer than previous.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // presses a dialog button; the dialog hands the click on through the main looper
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // clicks the view showing this text, as a user would
    static void click(Activity activity, String text) {
        assertTrue(text, click(activity.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first; stops at the first exact text match whose performClick returns true. A match
     * without a click listener returns false, and the search goes on.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static Intent nextIntent() {
        // Consumes the intent; with no started screen it returns null, and nextScreen then throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextScreen() {
        return nextIntent().getComponent().getClassName();
    }

    static View row(RecyclerView list, int position) {
        // Builds and binds one holder of view type 0 by hand, outside any layout pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }
}
