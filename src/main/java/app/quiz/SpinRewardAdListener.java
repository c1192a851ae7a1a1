package app.quiz;

import android.os.CountDownTimer;
import android.widget.TextView;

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
        Spin_play game = this.spinPlay;
        // Lock the play button for 20 seconds, then record the spin
        game.countDownTimer = new CountDownTimer(20000L, 1000L) {
            @Override
            public void onFinish() {
                SpinRewardAdListener.this.spinPlay.playButton.setClickable(true);
                SpinRewardAdListener.this.spinPlay.playButton.setText("play Spin");
                SpinRewardAdListener.this.spinPlay.spinDialog.dismiss();
                Spin_play current = SpinRewardAdListener.this.spinPlay;
                current.sendResult(current.userPrefs.getSpinWine(), "spin_play");
                SpinRewardAdListener.this.spinPlay.userPrefs.addSpinCount(1);
                SpinRewardAdListener.this.spinPlay.countText.setText(String.valueOf(SpinRewardAdListener.this.spinPlay.userPrefs.getSpinCount()) + "/15");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView buttonText = SpinRewardAdListener.this.spinPlay.playButton;
                StringBuilder builder = new StringBuilder("Remaining : ");
                buttonText.setText(builder.append(millisUntilFinished / 1000L).toString());
            }
        };
        game.countDownTimer.start();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
