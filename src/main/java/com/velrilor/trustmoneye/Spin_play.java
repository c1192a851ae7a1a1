/*
 * Spin game whose state lives in UserPrefs: the spin count, shown as n/15, and the last prize,
 * stored under spinwine. At 15 or more spins, playSpin shows the install dialog. Otherwise it
 * draws a prize, stores it and shows the reusable reward dialog, whose Claim runs a reward ad
 * through SpinRewardAdListener. sendResult forwards points to AppConfig.sendPoints with the spin
 * progress dialog.
 */
package com.velrilor.trustmoneye;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.quiz.AppConfig;
import app.quiz.SpinInterstitialAdListener;
import app.quiz.SpinRewardAdListener;
import app.quiz.UserPrefs;

import java.util.Random;

public class Spin_play extends AppCompatActivity {
    /**
     * Each prize has an equal chance: nextInt(4) picks index 0 to 3.
     */
    public static final String[] PRIZES = {"2", "5", "10", "20"};

    public Button playButton;
    public TextView countText;
    public ProgressDialog spinDialog;
    public AlertDialog rewardDialog, installDialog;
    public UserPrefs userPrefs;
    public StartAppAd startAppAd;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_spin_play);

        userPrefs = new UserPrefs(this);
        startAppAd = new StartAppAd(this);
        playButton = (Button) findViewById(R.id.playbtn);
        countText = (TextView) findViewById(R.id.spincount);
        // Written once here; e.g. a stored count of 3 shows "3/15".
        countText.setText(String.valueOf(userPrefs.getSpinCount()) + "/15");

        spinDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        spinDialog.setCancelable(false);
        spinDialog.setMessage("Loading...");

        // Created once with an empty message; playSpin sets the text before every show.
        rewardDialog = new AlertDialog.Builder(this).setMessage("").setPositiveButton("Claim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppAd.showAd(new SpinRewardAdListener(Spin_play.this));
            }
        }).create();
        installDialog = new AlertDialog.Builder(this).setMessage("15 spins done: install an app from the ad to spin again")
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppAd.showAd(new SpinInterstitialAdListener(Spin_play.this));
            }
        }).create();
    }

    public void playSpin(View view) {
        // The same limit of 15 as the count label; at 15 or more, no prize is drawn.
        if (userPrefs.getSpinCount() >= 15) {
            installDialog.show();
        } else {
            String prize = PRIZES[new Random().nextInt(PRIZES.length)];
            // commit writes synchronously, so the prize is stored before the dialog can be
            // pressed; SpinRewardAdListener is given no prize argument.
            userPrefs.prefsEditor().putString("spinwine", prize).commit();
            rewardDialog.setMessage("You won " + prize + " points: watch an ad to claim them");
            rewardDialog.show();
        }
    }

    public void sendResult(String points, String way) {
        AppConfig.sendPoints(this, points, way, spinDialog);
    }
}
