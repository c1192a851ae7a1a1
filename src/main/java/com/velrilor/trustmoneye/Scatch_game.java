/*
 * Scratch game gated by a count in UserPrefs: under 15, the scratch button starts a five-second
 * ScratchTimer, and showResult offers the won number behind a reward ad whose listener receives
 * that number. At 15 or more, an install dialog shows an ad through ScratchCoinAdListener instead.
 * sendResult forwards points to AppConfig.sendPoints together with this screen's progress dialog.
 */
package com.velrilor.trustmoneye;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.quiz.AppConfig;
import app.quiz.ScratchCoinAdListener;
import app.quiz.ScratchRewardAdListener;
import app.quiz.ScratchTimer;
import app.quiz.UserPrefs;

public class Scatch_game extends AppCompatActivity {
    public TextView numberText, timerText;
    public ProgressBar progressView;
    public ProgressDialog scratchDialog;
    public AlertDialog rewardDialog, installDialog;
    public UserPrefs userPrefs;
    public StartAppAd startAppAd;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started before the layout and before the StartAppAd built below.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_scatch_game);

        userPrefs = new UserPrefs(this);
        startAppAd = new StartAppAd(this);
        numberText = (TextView) findViewById(R.id.numbertext);
        timerText = (TextView) findViewById(R.id.timertext);
        progressView = (ProgressBar) findViewById(R.id.progress);
        findViewById(R.id.scratchbtn).setOnClickListener(new ScratchStarter());

        // Passed to sendPoints; setCancelable(false) keeps back from dismissing it.
        scratchDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        scratchDialog.setCancelable(false);
        scratchDialog.setMessage("Loading...");

        installDialog = new AlertDialog.Builder(this).setMessage("Scratch limit reached: install an app from the ad to scratch again")
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppAd.showAd(new ScratchCoinAdListener(Scatch_game.this));
            }
        }).create();
    }

    public class ScratchStarter implements View.OnClickListener {
        /**
         * ScratchTimer is handed this listener rather than the activity; outer is the public route
         * from the listener back to the activity.
         */
        public final Scatch_game outer = Scatch_game.this;

        @Override
        public void onClick(View view) {
            if (userPrefs.getScart() >= 15) {
                installDialog.show();
            } else {
                // 5000 ms with a tick every 200 ms, about 25 ticks. Each click under the limit
                // builds a new timer, and the field keeps only the latest.
                countDownTimer = new ScratchTimer(this, 5000L, 200L).start();
            }
        }
    }

    /**
     * Builds a fresh dialog on every call and replaces rewardDialog; number is final so the Claim
     * listener can hand it to the ad listener.
     */
    public void showResult(final String number) {
        rewardDialog = new AlertDialog.Builder(this).setMessage("You won " + number + " points: watch an ad to claim them")
                .setPositiveButton("Claim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppAd.showAd(new ScratchRewardAdListener(Scatch_game.this, number));
            }
        }).show();
    }

    public void sendResult(String points, String way) {
        AppConfig.sendPoints(this, points, way, scratchDialog);
    }
}
