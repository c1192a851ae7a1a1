/*
 * End-to-end checks of the spin, scratch and link-visit flows, plus the notice, privacy policy and
 * sound screens. Each earning test registers a fresh user and drives the screen by clicks and
 * dialog presses. It then moves the paused main looper clock forward with idleFor and polls the
 * stub server with waitUntil until the expected points total appears.
 */
package com.velrilor.trustmoneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import app.quiz.AppConfig;
import app.quiz.VisitCounter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

// Jobs 12-17: spin, scratch, tasks, notice, privacy policy, sounds
public class GamesAndTasksTest extends AppTest {

    /**
     * Advances the looper clock without real waiting, so timers and delayed posts due in that span
     * run at once.
     */
    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void spinPrizeIsPaidAfterTheRewardAdAndFifteenSpinsNeedTheInstallAd() throws Exception {
        String phone = newUser();
        Spin_play spin = Robolectric.buildActivity(Spin_play.class).setup().get();
        assertEquals("0/15", spin.countText.getText().toString());
        click(spin, "play Spin");
        // The prize playSpin stored under spinwine, read back to predict the payout.
        String prize = prefs().getSpinWine();
        assertTrue(List.of(Spin_play.PRIZES).contains(prize));
        // Claim runs the reward ad listener. The asserts that follow expect the button locked with
        // a countdown and, after 20 seconds of looper time, the count at 1/15.
        press(spin.rewardDialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(spin.playButton.isClickable());
        assertTrue(spin.playButton.getText().toString().startsWith("Remaining : "));
        idleFor(20);
        assertEquals("1/15", spin.countText.getText().toString());
        // Payment reaches the server asynchronously, so points are polled rather than read once.
        waitUntil(() -> prize.equals(points(phone)));

        // Jumps straight to the limit instead of spinning fifteen times.
        prefs().prefsEditor().putInt("spinnong", 15).commit();
        click(spin, "play Spin");
        assertTrue(spin.installDialog.isShowing());
        press(spin.installDialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, prefs().getSpinCount());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Processing..", spin.playButton.getText().toString());
        idleFor(120);
        // The expected total is the first prize plus 55, e.g. a prize of 10 means 65 points.
        int won = Integer.parseInt(prize) + 55;
        waitUntil(() -> String.valueOf(won).equals(points(phone)));
    }

    @Test
    public void scratchNumberIsPaidAfterTheRewardAdAndTheLimitNeedsTheInstallAd() throws Exception {
        String phone = newUser();
        Scatch_game game = Robolectric.buildActivity(Scatch_game.class).setup().get();
        click(game, "Scratch");
        // One second into the five-second timer the bar has moved; five more seconds pass its end
        // and bring up the result.
        idleFor(1);
        assertTrue(game.progressView.getProgress() > 0);
        idleFor(5);
        String number = game.numberText.getText().toString();
        assertTrue(game.rewardDialog.isShowing());
        press(game.rewardDialog, AlertDialog.BUTTON_POSITIVE);
        // One claim leaves the stored scratch count at 2 and closes the screen.
        assertEquals(2, prefs().getScart());
        assertTrue(game.isFinishing());
        waitUntil(() -> number.equals(points(phone)));

        prefs().prefsEditor().putInt("scart", 15).commit();
        // A new screen is built because the first one is finishing.
        Scatch_game limited = Robolectric.buildActivity(Scatch_game.class).setup().get();
        click(limited, "Scratch");
        press(limited.installDialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, prefs().getScart());
        idleFor(120);
        int won = Integer.parseInt(number) + 55;
        waitUntil(() -> String.valueOf(won).equals(points(phone)));
    }

    @Test
    public void aVisitBlocksBackForAMinuteThenPaysTheVisitRateAndMovesToTheNextSlot() throws Exception {
        String phone = newUser();
        // Splash isn't run here, so the rates its request would store are written directly.
        prefs().prefsEditor().putString("visitrate", "0.25").putString("clickrate", "3").commit();
        Task_Main task = Robolectric.buildActivity(Task_Main.class).setup().get();
        waitUntil(() -> task.offerScroll.getVisibility() == View.VISIBLE && prefs().getPrefs().contains("linkt"));
        assertEquals(View.GONE, task.noOfferImage.getVisibility());
        assertTrue(task.visitButton1.isClickable());
        assertEquals(View.VISIBLE, task.visitSlot2Layout.getVisibility());
        assertFalse(task.visitButton2.isClickable());
        assertEquals("Visit And Earn : 0.25", task.earnText1.getText().toString());
        assertEquals("Click And Earn : 3", task.earnText12.getText().toString());
        assertNotNull(task.rewardAd);

        task.visitButton1.performClick();
        // The first slot opens link 0 from DATA.
        assertEquals("http://links.example/0", nextIntent().getDataString());
        // Back during a running visit leaves the screen open.
        task.onBackPressed();
        assertFalse(task.isFinishing());
        // After a minute of looper time, the first slot hides, the second unlocks, linkt moves to
        // link 1, and 0.25 is paid.
        idleFor(60);
        waitUntil(() -> task.visitSlot1Layout.getVisibility() == View.GONE && task.visitButton2.isClickable()
                && "http://links.example/1".equals(prefs().getPrefs().getString("linkt", null)));
        assertEquals("0.25", points(phone));

        // A wrong hash makes the server refuse the second payment, so the total stays 0.25 while
        // the progress dialog still closes.
        prefs().prefsEditor().putString("hash", "wrong").commit();
        task.visitButton2.performClick();
        idleFor(60);
        waitUntil(() -> !task.progressDialog.isShowing());
        assertEquals("0.25", points(phone));
        // With no visit running, back finishes the screen and the reward ad is expired.
        task.onBackPressed();
        assertTrue(task.isFinishing());
        assertTrue(task.rewardAd.isExpired());
    }

    @Test
    public void theBonusSlotPaysTheClickRateAndEndsTheDaysOffer() throws Exception {
        String phone = newUser();
        // Eleven zero-point visits on the server plus eleven on the local VisitCounter make slot
        // 12, the bonus slot, the next one.
        for (int i = 0; i < 11; i++) {
            post("updratescor.php", "email=" + phone + "&password=pw&points=0&way=link_vist");
        }
        new VisitCounter(prefs().context).addVisits(11);
        Task_Main task = Robolectric.buildActivity(Task_Main.class).setup().get();
        waitUntil(() -> task.visitButton12.isClickable() && prefs().getPrefs().contains("linkt"));
        assertEquals(View.GONE, task.visitSlot11Layout.getVisibility());
        task.visitButton12.performClick();
        assertEquals("http://links.example/11", nextIntent().getDataString());
        idleFor(120);
        waitUntil(() -> task.noOfferImage.getVisibility() == View.VISIBLE);
        // After the bonus visit the local counter is back to 0, and the only payment is 1 point.
        assertEquals(0, (int) new VisitCounter(prefs().context).getVisits());
        assertEquals("1", points(phone));
    }

    @Test
    public void noticeShowsTheStoredNoticeAndPrivacyPolicyCloses() {
        // The notice is stored under the task key, where Splash writes the server's notice.
        prefs().prefsEditor().putString("task", "Read the rules").commit();
        Notifition_Activity notice = Robolectric.buildActivity(Notifition_Activity.class).setup().get();
        assertEquals("Read the rules", notice.noticeText.getText().toString());

        Privacy_Policy policy = Robolectric.buildActivity(Privacy_Policy.class).setup().get();
        click(policy, "Back");
        assertTrue(policy.isFinishing());
    }

    @Test
    public void soundsPlayTheirRawResourcesAndReleaseThePlayerAtTheEnd() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports a 100 ms duration and no preparation delay, so each sound can
        // finish within the one second idled later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Collects shadows in creation order, so players index i matches the i-th sound call.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Privacy_Policy screen = Robolectric.buildActivity(Privacy_Policy.class).setup().get();
        AppConfig.playClickSound(screen);
        AppConfig.playRightSound(screen);
        AppConfig.playWrongSound(screen);
        int[] sounds = {R.raw.click, R.raw.right, R.raw.wrong};
        for (int i = 0; i < sounds.length; i++) {
            // Each player reads an android.resource URI built from the app package and the raw
            // resource id.
            assertEquals(DataSource.toDataSource("android.resource://com.velrilor.trustmoneye/" + sounds[i]), players.get(i).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(i).getState());
        }
        idleFor(1);
        for (ShadowMediaPlayer player : players) {
            // END means the player was released after completion.
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }
}
