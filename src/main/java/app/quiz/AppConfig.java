/*
 * Holds the server endpoints and client credentials as instance fields computed whenever an
 * AppConfig is built, plus static helpers for sound effects and for posting a game's points. Every
 * URL depends on host: when the quizapp.host system property is unset, the fixed remote addresses
 * are used; otherwise the same paths are appended to that host. sendPoints creates a fresh
 * AppConfig for the update URL and client token, reads the saved email, country and hash through
 * UserPrefs, and posts them with Volley. Success and error both only dismiss the caller's dialog.
 */
package app.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velrilor.trustmoneye.R;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    public String appId = "YOUR_APP_ID";
    public String apiKey = "YOUR_API_KEY";
    // -Dquizapp.host=http://127.0.0.1:PORT points every URL at a server on this machine
    public String host = System.getProperty("quizapp.host");
    /**
     * Field initializers run in declaration order, so host has to sit above this line. Every path
     * below then hangs off baseUrl, e.g. with host set to H, quizUrl becomes H/api/v1/quiz.php.
     */
    public String baseUrl = host == null ? "https://quizapp.example/api/v1" : host + "/api/v1";
    public String loginUrl = baseUrl + "/userLogin.php";
    public String registerUrl = baseUrl + "/userRegister.php";
    /**
     * The geo-IP and news URLs skip baseUrl, so with an override host they are served at H/json/
     * and H/newshunta20/... rather than under /api/v1.
     */
    public String geoIpUrl = host == null ? "https://freegeoip.app/json/" : host + "/json/";
    public String newsUrl = (host == null ? "http://news-api.example" : host) + "/newshunta20/api/v1/livenews.php";
    public String appApiUrl = baseUrl + "/app-api.php";
    public String userDataUrl = baseUrl + "/getuserdata.php";
    public String topUsersUrl = baseUrl + "/topuserlist.php";
    public String paymentRequestUrl = baseUrl + "/paymentrequest.php";
    public String linkUrl = baseUrl + "/link.php";
    public String updateRateUrl = baseUrl + "/updratescor.php";
    public String paymentListUrl = baseUrl + "/userpaymentlist.php";
    public String quizUrl = baseUrl + "/quiz.php";
    public String clientNumber = "YOUR_CLIENT_NUMBER";
    public String clientToken = "YOUR_CLIENT_TOKEN";

    public AppConfig() {
        // Password reset endpoint; built but never used
        String passwordResetUrl = baseUrl + "/passwordreset.php";
    }

    public static void playClickSound(Activity activity){
        // Each call creates its own player and releases it from the completion listener, so
        // repeated taps play independently and the caller never has to release anything.
        MediaPlayer player = MediaPlayer.create(activity,R.raw.click);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public static void playRightSound(Activity activity){
        MediaPlayer player = MediaPlayer.create(activity,R.raw.right);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public static void playWrongSound(Activity activity){
        MediaPlayer player = MediaPlayer.create(activity,R.raw.wrong);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    // Adds a game's points on the server, as the user; the waiting dialog closes on the answer
    public static void sendPoints(Activity activity, final String points, final String way, final Dialog waitDialog) {
        final AppConfig apiConfig = new AppConfig();
        final UserPrefs prefs = new UserPrefs(activity);
        StringRequest request = new StringRequest(Request.Method.POST, apiConfig.updateRateUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls getParams when it encodes the request body, so the preference
                // values are read at send time, not when sendPoints is called.
                HashMap<String, String> params = new HashMap<>();
                params.put("email", prefs.getEmail());
                params.put("points", points);
                params.put("way", way);
                params.put("FCM_APP_ID", apiConfig.clientToken);
                params.put("locationa", prefs.getCountry());
                params.put("password", prefs.getHash());
                return params;
            }
        };
        Volley.newRequestQueue(activity).add(request);
    }
}
