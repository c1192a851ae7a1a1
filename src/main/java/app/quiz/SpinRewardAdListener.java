/*
 * Handles the reward ad on the Spin_play screen. Showing the ad only closes the spin and reward
 * dialogs. The spin is recorded after the ad is hidden, once a 20-second countdown runs on the
 * disabled play button. On finish, the button is re-enabled, the saved spin winnings are reported
 * under spin_play, and the spin count rises by one and is shown out of 15.
 */
package app.quiz;

import android.os.CountDownTimer;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.velrilor.trustmoneye.Spin_play;

public class SpinRewardAdListener implements AdDisplayListener {
    public final Spin_play spinPlay;

    public SpinRewardAdListener(Spin_play spinPlay) {
        this.spinPlay = spinPlay;
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        this.spinPlay.spinDialog.dismiss();
        this.spinPlay.rewardDialog.dismiss();
    }

    @Override
    public void adHidden(Ad ad) {
        this.spinPlay.playButton.setClickable(false);
        // Lock the play button for 20 seconds, then record the spin
        this.spinPlay.countDownTimer = new CountDownTimer(20000L, 1000L) {
            @Override
            public void onFinish() {
                SpinRewardAdListener.this.spinPlay.playButton.setClickable(true);
                SpinRewardAdListener.this.spinPlay.playButton.setText("play Spin");
                SpinRewardAdListener.this.spinPlay.spinDialog.dismiss();
                SpinRewardAdListener.this.spinPlay.sendResult(SpinRewardAdListener.this.spinPlay.userPrefs.getSpinWine(), "spin_play");
                SpinRewardAdListener.this.spinPlay.userPrefs.addSpinCount(1);
                SpinRewardAdListener.this.spinPlay.countText.setText(String.valueOf(SpinRewardAdListener.this.spinPlay.userPrefs.getSpinCount()) + "/15");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks are one second apart, so the label counts down from about 20. With 7500 ms
                // left, integer division shows "Remaining : 7".
                SpinRewardAdListener.this.spinPlay.playButton.setText("Remaining : " + millisUntilFinished / 1000L);
            }
        };
        this.spinPlay.countDownTimer.start();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
