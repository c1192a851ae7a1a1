/*
 * Drives the news, article, profile, withdraw, top users and invite screens under Robolectric.
 * Each test prepares an account with newUser, post and the prefs helper, then builds a screen with
 * buildActivity(...).setup(). It waits with waitUntil until the screen's background loads have
 * landed, then checks public fields, list rows, toasts, dialogs and the next started screen or
 * intent. Points are read both from the screen and through points(phone), so each test pins what
 * the screen shows and what the backend holds.
 */
package com.velrilor.trustmoneye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.quiz.NewsItem;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// Jobs 5-11: live news, article, back, profile, withdraw, top users, invite
public class NewsAndProfileTest extends AppTest {

    @Test
    public void liveNewsShowsPointsAndShortenedNewsAndOpensTheTappedArticle() throws Exception {
        String phone = newUser();
        // Gives the new user 7 points through the backend page, so the news screen has a nonzero
        // balance to show rather than the starting 0.
        post("updratescor.php", "email=" + phone + "&password=pw&points=7&way=test");
        News_Live news = Robolectric.buildActivity(News_Live.class).setup().get();
        // Both the adapter and the points text are filled by background calls, so asserting before
        // both are set would race with them.
        waitUntil(() -> news.adapter != null && news.pointsText.getText().length() > 0);
        assertEquals("7", news.pointsText.getText().toString());
        // Item 0 must come back with its title cut to the first 50 characters plus "..." and its
        // description cut to the first 150 plus ".....", while item 1 keeps both whole, so the
        // shortening rule is checked on both sides of its limit.
        NewsItem longer = news.newsItems.get(0), bound = news.newsItems.get(1);
        assertEquals(TITLE_51.substring(0, 50) + "...", longer.title);
        assertEquals(TEXT_201.substring(0, 150) + ".....", longer.description);
        assertEquals(TITLE_50, bound.title);
        assertEquals(TEXT_200, bound.description);

        // Position 1 is used so that the stored postno below proves the tapped row's position is
        // saved, not a fixed 0.
        View row = row(news.newsList, 1);
        assertEquals("Rina", ((TextView) row.findViewById(R.id.authorid)).getText().toString());
        row.findViewById(R.id.titleid).performClick();
        // postno is the hand-off to the article screen, which the next test seeds directly with
        // the same value 1.
        assertEquals(1, prefs().getPrefs().getInt("postno", -1));
        assertEquals(News_description.class.getName(), nextScreen());
    }

    @Test
    public void articleAddsTwoPointsAfterThirtySecondsAndReadsMoreInABrowser() throws Exception {
        String phone = newUser();
        // Post 1 is the same item whose title and description were kept whole on the news list,
        // hence TITLE_50 on the article screen.
        prefs().prefsEditor().putInt("postno", 1).commit();
        News_description article = Robolectric.buildActivity(News_description.class).setup().get();
        waitUntil(() -> article.postUrl != null && article.balanceText.getText().length() > 0);
        assertEquals(TITLE_50, article.titleText.getText().toString());
        assertEquals("0", article.balanceText.getText().toString());

        // Advancing the main looper clock by 30 seconds fires the reading timer; the point update
        // then goes through the backend, so the balance is awaited rather than read at once (0
        // before, 2 after).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(() -> article.balanceText.getText().toString().equals("2"));
        assertEquals("2", points(phone));

        // Read more must open the post's own link in a browser through an ACTION_VIEW intent.
        click(article, "Read more");
        Intent browser = nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/1", browser.getDataString());

        // A second article screen is paused, stopped and destroyed, and then given another 30
        // seconds; its timer text must not move, so destroying the screen has to stop the
        // countdown.
        ActivityController<News_description> left = Robolectric.buildActivity(News_description.class).setup();
        left.pause().stop().destroy();
        String shown = left.get().timerText.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(shown, left.get().timerText.getText().toString());
    }

    @Test
    public void loadingDialogsCloseAndReadMoreWaitsWhenTheServerCannotBeReached() throws Exception {
        newUser();
        // Port 1 on the loopback address has nothing listening, so every request the four screens
        // make fails at once.
        System.setProperty("quizapp.host", "http://127.0.0.1:1");
        News_Live news = Robolectric.buildActivity(News_Live.class).setup().get();
        News_description article = Robolectric.buildActivity(News_description.class).setup().get();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        Task_Main task = Robolectric.buildActivity(Task_Main.class).setup().get();
        // With no post link loaded, Read more must start nothing rather than open an empty link.
        click(article, "Read more");
        assertNull(nextIntent());
        // Every loading dialog has to close after a failed request as well, not only after a
        // successful one.
        waitUntil(() -> !news.loadingDialog.isShowing() && !article.loadingDialog.isShowing()
                && !profile.loadingDialog.isShowing() && !task.progressDialog.isShowing());
    }

    @Test
    public void backClosesTheScreensWithAnExitAd() {
        // Each of these screens must finish on back, whatever it does for the ad first.
        for (Class<? extends Activity> screen : java.util.List.of(News_Live.class, News_description.class, Privacy_Policy.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }

    @Test
    public void profileShowsTheUserAndOpensItsScreensAndShares() throws Exception {
        String phone = newUser();
        // The country is seeded in prefs, and the profile shows it from there, not from the
        // server.
        prefs().prefsEditor().putString("country", "Bangladesh").commit();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        waitUntil(() -> profile.nameText.getText().length() > 0);
        assertEquals("Rahim", profile.nameText.getText().toString());
        assertEquals(phone, profile.emailText.getText().toString());
        assertEquals("0", profile.pointsText.getText().toString());
        // Only the TM prefix is checked, because the rest of the invite code depends on how many
        // users the backend already holds.
        assertTrue(profile.inviteCodeText.getText().toString().startsWith("TM"));
        assertEquals("Bangladesh", profile.countryText.getText().toString());

        String[] buttons = {"Withdraw", "Top users", "Spin", "Invite"};
        Class<?>[] screens = {Withdrow.class, Top_User_List.class, Spin_play.class, Invite_Activity.class};
        // Labels and screens are paired by index, and each click consumes one started screen, so
        // the two arrays must stay in the same order.
        for (int i = 0; i < buttons.length; i++) {
            click(profile, buttons[i]);
            assertEquals(screens[i].getName(), nextScreen());
        }
        for (String share : new String[] {"Share", "Share the app"}) {
            click(profile, share);
            // Share goes through a chooser, so the text sits in the intent carried under
            // EXTRA_INTENT, and it must include the app's package id.
            Intent sent = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.velrilor.trustmoneye"));
        }
    }

    @Test
    public void profileErrorShowsTheServersMessage() throws Exception {
        newUser();
        // A wrong stored hash makes the profile load fail, and the server's message must reach the
        // toast word for word.
        prefs().prefsEditor().putString("hash", "wrong").commit();
        Robolectric.buildActivity(Profile.class).setup();
        waitUntil(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawRecordsAPayoutWithinTheBalanceAndListsIt() throws Exception {
        String phone = newUser();
        // Starts the balance at 100, so a 40 coin payout leaves 60 and a later request for 61 is
        // one coin over.
        post("updratescor.php", "email=" + phone + "&password=pw&points=100&way=test");
        Withdrow withdraw = Robolectric.buildActivity(Withdrow.class).setup().get();
        withdraw.coinsText.setText("40");
        withdraw.methodText.setText("bKash");
        withdraw.accountText.setText("01711111111");
        click(withdraw, "Withdraw");
        AlertDialog answer = dialogAfter(null);
        assertEquals("Your payout of 40 coins is requested", shadowOf(answer).getMessage());
        assertEquals("60", points(phone));
        // The negative button on the success dialog must close the withdraw screen.
        press(answer, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(withdraw.isFinishing());

        // A fresh screen must list the payout just made, with status Pending, and tapping its
        // coins shows the amount in a toast.
        Withdrow again = Robolectric.buildActivity(Withdrow.class).setup().get();
        waitUntil(() -> again.paymentList.getAdapter() != null);
        View row = row(again.paymentList, 0);
        assertEquals("Pending", ((TextView) row.findViewById(R.id.approveid)).getText().toString());
        row.findViewById(R.id.coinid).performClick();
        assertEquals("You Got 40", ShadowToast.getTextOfLatestToast());

        // 61 is more than the 60 left, so the request is refused with the server's message, and
        // the balance must stay 60.
        again.coinsText.setText("61");
        click(again, "Withdraw");
        AlertDialog refused = dialogAfter(answer);
        assertEquals("You have only 60 coins", shadowOf(refused).getMessage());
        assertEquals("60", points(phone));
        press(refused, AlertDialog.BUTTON_POSITIVE);
        assertTrue(again.isFinishing());
    }

    @Test
    public void topUsersComeMostPointsFirst() throws Exception {
        String phone = newUser();
        // The first user gets 999999 points, and the second new user stays at 0, so the list must
        // put the first phone on top and end with a 0 balance.
        post("updratescor.php", "email=" + phone + "&password=pw&points=999999&way=test");
        newUser();
        Top_User_List top = Robolectric.buildActivity(Top_User_List.class).setup().get();
        waitUntil(() -> top.userList.getAdapter() != null);
        assertEquals(phone, ((TextView) row(top.userList, 0).findViewById(R.id.emailtextviewid)).getText().toString());
        assertEquals("0", top.users.get(top.users.size() - 1).userCoin);
    }

    @Test
    public void inviteShowsAndSharesTheInviteCode() throws Exception {
        // The expected code is read straight from getuserdata.php, so the test does not depend on
        // how codes are made.
        String code = post("getuserdata.php", "email=" + newUser() + "&password=pw").getString("refer_code");
        Invite_Activity invite = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        waitUntil(() -> invite.inviteCodeText.getText().toString().equals(code));
        click(invite, "Share");
        Intent sent = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }
}
