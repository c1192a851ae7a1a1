// The start command's launcher, not a test: it starts the stub server on localhost with the
// given data file, points the app at it, and starts the launcher activity (Splash) under
// Robolectric, the app's host on this machine (JUnit only hands this class to Robolectric's
// runner). It prints what the screens it reaches show.
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.velrilor.trustmoneye.Splash;

import app.quiz.UserPrefs;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(0, Paths.get(args[0]));
        System.setProperty("quizapp.host", "http://127.0.0.1:" + server.port());
        System.out.println("stub server on http://127.0.0.1:" + server.port());
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        UserPrefs prefs = new UserPrefs(splash);
        Intent next = null;
        for (int i = 0; i < 500 && (next == null || !prefs.getPrefs().contains("country")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (next == null) {
                next = shadowOf(splash).getNextStartedActivity();
            }
        }
        if (next == null) {
            throw new IllegalStateException("Splash opened no screen");
        }
        System.out.println("Splash -> " + next.getComponent().getShortClassName());
        System.out.println("country stored: " + prefs.getCountry());
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println(screen.getSimpleName() + " shows:");
        print(shown.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
