/*
 * Handles the reward ad on the Scatch_game screen. Once the ad shows, both dialogs close, the syt
 * value given at construction is reported under scart, and the stored scratch count rises by one.
 * Hiding the ad finishes the game activity.
 */
package app.quiz;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.velrilor.trustmoneye.Scatch_game;

public class ScratchRewardAdListener implements AdDisplayListener {
    public final Scatch_game game;
    public final String syt;

    public ScratchRewardAdListener(Scatch_game game, String syt) {
        this.game = game;
        this.syt = syt;
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        this.game.scratchDialog.dismiss();
        this.game.rewardDialog.dismiss();
        this.game.sendResult(this.syt, "scart");
        this.game.userPrefs.addScart(1);
    }

    @Override
    public void adHidden(Ad ad) {
        this.game.finish();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
