/*
 * Runs the app from its launcher with no valid session and checks where the splash leads: the
 * intro screen. The intro is a `RecyclerView` pager whose pages are tutorials first and the login
 * page last. The tests set the `melo.facebook.token` system property before the login tap, and the
 * fake server maps that token to a new account, an existing member, a revoked token or none.
 * Results are read from the default shared preferences (`UserID`, `TokenType`, `AccessToken`),
 * from Realm, from the next started activity and from toasts. `tearDown` clears the property after
 * each test.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.DefaultActivity;
import com.obbetra.melo.activities.IntroActivity;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.fragments.PhotoFragment;
import com.obbetra.melo.fragments.TodaySetListFragment;
import com.obbetra.melo.fragments.WebViewFragment;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.enums.StatusItem;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.recyclerviews.holders.LoginViewHolder;
import com.obbetra.melo.recyclerviews.holders.TutorialViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/** The intro pages, Facebook sign-in, and the terms / privacy pages, from the program's start with no session. */
@RunWith(RobolectricTestRunner.class)
public class IntroJobsTest extends LocalServerJobs {

    /**
     * System properties are shared across the whole JVM, so a token left behind would carry into
     * the next test.
     */
    @After
    public void tearDown() {
        System.clearProperty("melo.facebook.token");
    }

    /** Launcher -> Splash -> (no session) -> the intro screen. */
    private static IntroActivity intro() throws Exception {
        Activity splash = AppRunner.launch();
        Activity next = AppRunner.next(splash);
        // The failure message names the screen that was reached instead.
        assertTrue(String.valueOf(next), next instanceof IntroActivity);
        return (IntroActivity) next;
    }

    private static RecyclerView pages(Activity intro) {
        return (RecyclerView) intro.findViewById(R.id.intro_pager);
    }

    /** Swipes the intro list to its last page (the login page) and returns that page's holder. */
    private static LoginViewHolder loginPage(Activity intro) throws Exception {
        RecyclerView pages = pages(intro);
        // With four pages, this scrolls to position 3.
        pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
        AppRunner.idle();
        // A holder is found only for a laid-out position, which is why the idle above comes first.
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pages.getAdapter().getItemCount() - 1);
        assertTrue(String.valueOf(holder), holder instanceof LoginViewHolder);
        return (LoginViewHolder) holder;
    }

    @Test
    public void introClearsTheSessionAndShowsTutorialThenLogin() throws Exception {
        // an earlier session left its user id (its token is gone) and its user in Realm
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("UserID", "earlier-user").commit();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User stale = new User();
        stale.setId("earlier-user");
        realm.copyToRealmOrUpdate(stale);
        realm.commitTransaction();
        realm.close();

        IntroActivity intro = intro();

        realm = Realm.getDefaultInstance();
        try {
            // The intro leaves no user rows behind, while the action and status tables are filled.
            assertEquals(0, realm.where(User.class).findAll().size());
            assertTrue(realm.where(Action.class).findAll().size() > 0);
            assertTrue(realm.where(StatusItem.class).findAll().size() > 0);
        } finally {
            realm.close();
        }
        assertNull(PreferenceManager.getDefaultSharedPreferences(intro).getString("UserID", null));

        RecyclerView pages = pages(intro);
        // The intro has four pages: tutorials from position 0, then the login page last.
        assertEquals(4, pages.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = pages.findViewHolderForAdapterPosition(0);
        assertTrue(String.valueOf(first), first instanceof TutorialViewHolder);
        assertTrue(AppRunner.texts(intro).toString(), AppRunner.texts(intro).contains(intro.getString(R.string.tutorial_title1)));

        LoginViewHolder login = loginPage(intro);
        String policy = ((TextView) login.itemView.findViewById(R.id.login_policy)).getText().toString();
        assertTrue(policy, policy.contains(intro.getString(R.string.hint_terms)));
    }

    @Test
    public void facebookSignInOfANewAccountStartsAtThePhotoStep() throws Exception {
        // The time suffix gives every run a token the server has never seen, so sign-in creates a
        // new account.
        String facebookToken = "fb-newcomer-" + System.nanoTime();
        System.setProperty("melo.facebook.token", facebookToken);
        IntroActivity intro = intro();

        AppRunner.tap(loginPage(intro).itemView.findViewById(R.id.login_layer));
        Activity next = AppRunner.next(intro);

        // The server has created an account for this token, and its uid must match the one the app
        // saved.
        String uid = servers.api.uidOfFacebookToken(facebookToken);
        assertNotNull(uid);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(intro);
        assertEquals(uid, prefs.getString("UserID", null));
        assertEquals("Bearer", prefs.getString("TokenType", null));
        assertEquals(servers.api.accessTokenOf(uid), prefs.getString("AccessToken", null));
        assertTrue(next instanceof DefaultActivity);
        // A new account starts sign-up at the photo step, matching the `PHOTO_NOT_COMPLETED`
        // status checked below.
        assertTrue(String.valueOf(fragment(next)), fragment(next) instanceof PhotoFragment);
        // The intro finishes, so Back cannot return to it.
        assertTrue(intro.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        try {
            assertEquals(ClientStatus.PHOTO_NOT_COMPLETED, realm.where(User.class).equalTo("uid", uid).findFirst().getClientStatus());
        } finally {
            realm.close();
        }
    }

    @Test
    public void facebookSignInOfAMemberReachesTheTodayTab() throws Exception {
        String uid = servers.api.addAccount("Mina" + System.nanoTime(), "F", "1995-03-02", "IN_MEMBERSHIP", 3, true);
        String facebookToken = "fb-member-" + System.nanoTime();
        // Links the token to an existing member, so signing in skips sign-up and goes to home.
        servers.api.linkFacebook(uid, facebookToken);
        System.setProperty("melo.facebook.token", facebookToken);
        IntroActivity intro = intro();

        AppRunner.tap(loginPage(intro).itemView.findViewById(R.id.login_layer));
        Activity next = AppRunner.next(intro);

        assertTrue(String.valueOf(next), next instanceof MainActivity);
        assertTrue(String.valueOf(fragment(next)), fragment(next) instanceof TodaySetListFragment);
        assertEquals(uid, PreferenceManager.getDefaultSharedPreferences(intro).getString("UserID", null));
    }

    @Test
    public void cancelledFacebookLoginStaysOnTheLoginPage() throws Exception {
        System.setProperty("melo.facebook.token", "");
        IntroActivity intro = intro();

        View loginButton = loginPage(intro).itemView.findViewById(R.id.login_layer);
        AppRunner.tap(loginButton);
        AppRunner.idle();

        // The first tap neither starts a screen nor stores a token.
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(intro.isFinishing());
        assertNull(PreferenceManager.getDefaultSharedPreferences(intro).getString("AccessToken", null));

        // the login page still answers: the user tries again and goes through
        System.setProperty("melo.facebook.token", "fb-second-try-" + System.nanoTime());
        Thread.sleep(500);
        AppRunner.tap(loginButton);
        // With a real token set, the same button now moves on to sign-up.
        assertTrue(AppRunner.next(intro) instanceof DefaultActivity);
    }

    @Test
    public void refusedTokenShowsTheServerErrorAndStays() throws Exception {
        String facebookToken = "fb-revoked-" + System.nanoTime();
        // The server refuses this token, so no account is made for it.
        servers.api.revokeFacebookToken(facebookToken);
        System.setProperty("melo.facebook.token", facebookToken);
        IntroActivity intro = intro();

        AppRunner.tap(loginPage(intro).itemView.findViewById(R.id.login_layer));
        AppRunner.idle();

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The toast shows the server's error text in the app's own toast layout.
        assertEquals("Facebook did not accept the token.",
                ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString());
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(intro.isFinishing());
        assertNull(servers.api.uidOfFacebookToken(facebookToken));
    }

    @Test
    public void termsAndPrivacyLinksOfTheLoginTextOpenTheWebView() throws Exception {
        IntroActivity intro = intro();
        TextView policyText = (TextView) loginPage(intro).itemView.findViewById(R.id.login_policy);

        tapLink(policyText, intro.getString(R.string.hint_terms));
        Activity terms = AppRunner.next(intro);
        assertTrue(String.valueOf(terms), terms instanceof DefaultActivity);
        assertTrue(String.valueOf(fragment(terms)), fragment(terms) instanceof WebViewFragment);
        // The web view comes from the fragment's binding, and its shadow records the last URL
        // loaded.
        WebView web = ((WebViewFragment) fragment(terms)).binding.webView;
        // The terms link loads the terms page.
        assertEquals("https://vendor.example/tos.html", shadowOf(web).getLastLoadedUrl());

        // The intro remains open after the first link, so the same text view is used again for the
        // privacy link.
        tapLink(policyText, intro.getString(R.string.hint_policy));
        Activity policy = AppRunner.next(intro);
        assertEquals("https://vendor.example/privacy.html",
                shadowOf(((WebViewFragment) fragment(policy)).binding.webView).getLastLoadedUrl());
    }

    /** Taps the link that covers the given words of the text (what LinkMovementMethod does for a touch there). */
    private static void tapLink(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        // Aims at the middle character of the words. For example, words starting at 10 with length
        // 8 give position 14.
        int at = text.toString().indexOf(words) + words.length() / 2;
        // The zero-width range returns every clickable span covering that one position. Exactly
        // one is expected.
        ClickableSpan[] links = text.getSpans(at, at, ClickableSpan.class);
        assertEquals(words, 1, links.length);
        // Calls the span's handler directly, as a touch on that spot would.
        links[0].onClick(view);
    }

    /**
     * Returns the first visible `BindingFragment` on the screen, or null when none is visible. The
     * tests wrap the result in `String.valueOf` for their failure messages.
     */
    private static Fragment fragment(Activity screen) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof BindingFragment && f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
