/*
 * Reacts to the interstitial ad on the Spin_play screen. On display, it closes both dialogs,
 * disables the play button with a processing label, zeroes the saved spin count, shows a toast and
 * reports 0 under spin_instl. It then starts a two-minute timer that reports 55 under the same
 * key. When the ad is hidden, the spin dialog reappears, but the play button is not re-enabled
 * here.
 */
package app.quiz;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.velrilor.trustmoneye.Spin_play;

public class SpinInterstitialAdListener implements AdDisplayListener {
    public final Spin_play spinPlay;

    public SpinInterstitialAdListener(Spin_play spinPlay) {
        this.spinPlay = spinPlay;
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        this.spinPlay.spinDialog.dismiss();
        this.spinPlay.installDialog.dismiss();
        this.spinPlay.playButton.setClickable(false);
        this.spinPlay.playButton.setText("Processing..");
        UserPrefs prefs = this.spinPlay.userPrefs;
        // Reset the spin count to zero
        prefs.addSpinCount(-prefs.getSpinCount());
        Toast.makeText(this.spinPlay, "\u098f\u09a1\u09c7 \u0995\u09bf\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u098f\u09aa\u09cd\u09b8\u099f\u09bf \u0987\u09a8\u09bf\u09b8\u09cd\u099f\u09be\u09b2 \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG).show();
        this.spinPlay.sendResult("0", "spin_instl");
        this.spinPlay.countDownTimer = new CountDownTimer(120000L, 1000L) {
            @Override
            public void onFinish() {
                SpinInterstitialAdListener.this.spinPlay.sendResult("55", "spin_instl");
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        this.spinPlay.countDownTimer.start();
    }

    @Override
    public void adHidden(Ad ad) {
        this.spinPlay.spinDialog.show();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
