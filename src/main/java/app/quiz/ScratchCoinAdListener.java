/*
 * Reacts to an ad shown from the Scatch_game screen. When the ad appears, it closes both game
 * dialogs, zeroes the saved scratch count, shows a toast and reports 0 under scart_55coin. It then
 * starts a two-minute timer that reports 55 under the same key. Hiding the ad brings the scratch
 * dialog back; clicks and display failures are ignored.
 */
package app.quiz;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.velrilor.trustmoneye.Scatch_game;

public class ScratchCoinAdListener implements AdDisplayListener {
    public final Scatch_game game;

    public ScratchCoinAdListener(Scatch_game game) {
        this.game = game;
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        this.game.scratchDialog.dismiss();
        this.game.installDialog.dismiss();
        UserPrefs prefs = this.game.userPrefs;
        // Reset the scratch count to zero
        prefs.addScart(-prefs.getScart());
        Toast.makeText(this.game, "\u098f\u09a1\u09c7 \u0995\u09bf\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u098f\u09aa\u09cd\u09b8\u099f\u09bf \u0987\u09a8\u09bf\u09b8\u09cd\u099f\u09be\u09b2 \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG).show();
        this.game.sendResult("0", "scart_55coin");
        this.game.countDownTimer = new CountDownTimer(120000L, 1000L) {
            @Override
            public void onFinish() {
                ScratchCoinAdListener.this.game.sendResult("55", "scart_55coin");
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        this.game.countDownTimer.start();
    }

    @Override
    public void adHidden(Ad ad) {
        this.game.scratchDialog.show();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
