/*
 * Counts down for the ScratchStarter's outer screen, flashing random numbers on each tick. When it
 * finishes, the number left on screen is passed to showResult as the outcome.
 */
package app.quiz;

import android.os.CountDownTimer;

import com.velrilor.trustmoneye.Scatch_game;

import java.util.Random;

public class ScratchTimer extends CountDownTimer {
    public final Scatch_game.ScratchStarter starter;

    public ScratchTimer(Scatch_game.ScratchStarter starter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.starter = starter;
    }

    @Override
    public void onFinish() {
        starter.outer.showResult(starter.outer.numberText.getText().toString());
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Flash a random number while the timer runs
        int number = new Random().nextInt(12);
        starter.outer.numberText.setText(String.valueOf(number));
        // The remaining time is divided by 200 ms, e.g. 3000 ms left shows 15 and sets the
        // progress to 15.
        starter.outer.timerText.setText(String.valueOf(millisUntilFinished / 200L));
        starter.outer.progressView.setProgress((int) (millisUntilFinished / 200L));
    }
}
