/*
 * Drives the splash, login, sign-up and home screens under Robolectric, checking what each stores
 * in the user prefs and which screen it starts next. Splash stores the country, notice and rates
 * and then chooses login or home from the logged_in flag, which login sets after a successful
 * sign-in. Sign-up and login answers from the server appear in dialogs, while empty fields are
 * refused on the field itself before any request.
 */
package com.velrilor.trustmoneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.quiz.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

// Jobs 1-4: Splash, sign up, log in, Home
public class StartAndAccountTest extends AppTest {

    @Test
    public void splashStoresCountryNoticeAndRatesThenOpensLoginOrHome() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Finishing alone is not enough, because the country is stored by a background call that
        // may land after the next screen starts.
        waitUntil(() -> splash.isFinishing() && prefs().getPrefs().contains("country"));
        assertEquals("Bangladesh", prefs().getCountry());
        assertEquals("Read the rules", prefs().getPrefs().getString("task", null));
        assertEquals("0.25", prefs().getVisitRate());
        assertEquals("3", prefs().getPrefs().getString("clickrate", null));
        assertEquals(Login_Activity.class.getName(), nextScreen());

        // With logged_in set, the same splash must skip the login screen and open home.
        prefs().prefsEditor().putBoolean("logged_in", true).commit();
        Splash again = Robolectric.buildActivity(Splash.class).setup().get();
        waitUntil(again::isFinishing);
        assertEquals(Home_Activity.class.getName(), nextScreen());
    }

    @Test
    public void signUpFromLoginThenLogInWithThatPhone() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(login, "Sign up");
        // Building sign-up from the intent that login started keeps the screen as login opened it.
        Singup_Activity signup = Robolectric.buildActivity(Singup_Activity.class, nextIntent()).setup().get();
        signup.nameText.setText("Karim");
        signup.phoneText.setText("01900000001");
        signup.passwordText.setText("secret");
        click(signup, "Sign up");
        AlertDialog done = dialogAfter(null);
        assertEquals("Registered: log in with your phone number", shadowOf(done).getMessage());
        press(done, AlertDialog.BUTTON_POSITIVE);
        assertFalse(done.isShowing());

        // The same phone a second time must be refused with the duplicate message;
        // dialogAfter(done) waits for a dialog other than the first.
        click(signup, "Sign up");
        assertEquals("This phone number is already registered", shadowOf(dialogAfter(done)).getMessage());

        login.emailText.setText("01900000001");
        login.passwordText.setText("secret");
        click(login, "Log in");
        waitUntil(login::isFinishing);
        // Login stores the phone as the email, the password as the hash and the logged_in flag,
        // all read later by splash and the other screens.
        assertEquals("01900000001", prefs().getEmail());
        assertEquals("secret", prefs().getHash());
        assertTrue(prefs().getPrefs().getBoolean("logged_in", false));
        assertEquals(Home_Activity.class.getName(), nextScreen());

        // With the host property cleared, AppConfig has to fall back to https for both the login
        // and the register URL.
        System.clearProperty("quizapp.host");
        assertTrue(new AppConfig().loginUrl.startsWith("https://") && new AppConfig().registerUrl.startsWith("https://"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        String phone = newUser();
        // Clearing prefs drops any login state left by newUser, so the check on logged_in below
        // means something.
        prefs().prefsEditor().clear().commit();
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        login.emailText.setText(phone);
        login.passwordText.setText("guess");
        click(login, "Log in");
        AlertDialog dialog = dialogAfter(null);
        assertEquals("Wrong phone number or password", shadowOf(dialog).getMessage());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
        assertFalse(prefs().getPrefs().contains("logged_in"));
    }

    @Test
    public void emptyFieldsAreRefusedOnTheField() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        // Fields are checked in order: an empty phone is flagged first, and only once it is filled
        // is the empty password flagged.
        click(login, "Log in");
        assertNotNull(login.emailText.getError());
        login.emailText.setText("017");
        click(login, "Log in");
        assertNotNull(login.passwordText.getError());

        Singup_Activity signup = Robolectric.buildActivity(Singup_Activity.class).setup().get();
        signup.phoneText.setText("017");
        signup.passwordText.setText("pw");
        click(signup, "Sign up");
        assertNotNull(signup.nameText.getError());
        signup.nameText.setText("Karim");
        // A phone of one space must count as empty, so the check trims before testing.
        signup.phoneText.setText(" ");
        click(signup, "Sign up");
        assertNotNull(signup.phoneText.getError());
        // The sleep and idle give a request time to answer; no alert dialog afterwards shows that
        // no server answer arrived for the refused forms.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homeListsTheQuizAndOpensEachScreen() throws Exception {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        waitUntil(() -> home.quizList.getAdapter() != null);
        // Two quiz rows are expected, and row 1 must show its number prefixed to the question
        // along with the right answer.
        assertEquals(2, home.quizList.getAdapter().getItemCount());
        View row = row(home.quizList, 1);
        assertEquals("2. Days in a leap year?", ((TextView) row.findViewById(R.id.questiontx)).getText().toString());
        assertEquals("366", ((TextView) row.findViewById(R.id.currectanswertv)).getText().toString());

        String[] buttons = {"Live news", "Tasks", "Profile", "Notice", "Privacy policy", "Scratch"};
        Class<?>[] screens = {News_Live.class, Task_Main.class, Profile.class, Notifition_Activity.class, Privacy_Policy.class, Scatch_game.class};
        // Labels and screens are paired by index, and each click consumes one started screen, so
        // the arrays must stay in the same order.
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(screens[i].getName(), nextScreen());
        }
    }
}
