package app.quiz;

import android.app.Activity;
import android.media.MediaPlayer;

import com.velrilor.trustmoneye.R;

public class AppConfig {
    public String appId = "YOUR_APP_ID";
    public String apiKey = "YOUR_API_KEY";
    public String baseUrl = "http://quizapp.example/api/v1";
    public String loginUrl = baseUrl + "/userLogin.php";
    public String registerUrl = baseUrl + "/userRegister.php";
    public String geoIpUrl = "https://freegeoip.app/json/";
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
        MediaPlayer.create(activity,R.raw.click).start();
    }

    public static void playRightSound(Activity activity){
        MediaPlayer.create(activity,R.raw.right).start();
    }

    public static void playWrongSound(Activity activity){
        MediaPlayer.create(activity,R.raw.wrong).start();
    }
}
