/*
 * Drives a signed-in app under Robolectric against the local servers and checks that events the
 * API server pushes to one account show up in Realm and on the screen in front. Each test makes
 * accounts and signs one in, through home or, for screening, straight onto the screening screen.
 * It waits through listening until the app subscribes to that account's private channel, then
 * triggers a server action and polls with await or awaitStarted, which idle the main looper
 * between checks. read opens a short-lived Realm for each query, and tearDown restores the shared
 * screening rule because the servers outlive each test.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.FullActivity;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.MatchActivity;
import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.models.Card;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.realm.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import io.realm.Realm;

/** Events the API server publishes on the account's PubNub channel reach Realm and the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class LiveUpdatesTest extends LocalServerJobs {

    @After
    public void tearDown() {
        // Puts the screening rule back to (5, 3.0f) after each test, since
        // screenUpdateChangesStatus lowers it and the servers are static and shared by every test
        // in the class.
        servers.api.setScreenRule(5, 3.0f);
    }

    /** A member on the home screen, subscribed to its channels. */
    private static MainActivity home(String me) throws Exception {
        AppRunner.signIn(servers, me);
        Activity home = AppRunner.next(AppRunner.launch());
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        // Waiting for the subscription here means the events the tests publish next are not sent
        // before the app is listening.
        listening(me);
        // Empties Robolectric's queue of started activities, so later checks only see what the
        // event itself started, such as the assertNull on the next started activity in the alert
        // test or awaitStarted for the match screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // home asks for the location screen once its data is in: not part of these jobs
        }
        return (MainActivity) home;
    }

    private static String member(String nickname, String gender) {
        // Every member is born 1994-02-03 and is already IN_MEMBERSHIP, with the gender given; the
        // remaining arguments are passed through as they stand.
        return servers.api.addAccount(nickname, gender, "1994-02-03", "IN_MEMBERSHIP", 3, true);
    }

    /** transaction, card and toast: the gem count, the archive and a toast follow the server. */
    @Test
    public void gemsCardsAndToastsFollowTheServer() throws Exception {
        String me = member("Live", "F");
        String fan = member("Fan", "M");
        MainActivity home = home(me);
        // My page, left again, lets go of only its own hold on the account
        AppRunner.tap(home.findViewById(R.id.tab_mypage));
        AppRunner.idle();
        AppRunner.tap(home.findViewById(R.id.tab_today));
        AppRunner.idle();

        // The server-side balance change should reach the app as a transaction event. The two
        // awaits check the stored User row first and then the toolbar label, so 420 coins must end
        // up as the text "420".
        servers.api.setCoins(me, 420);
        TextView gems = home.findViewById(R.id.toolbar_btn);
        await(() -> read(realm -> realm.where(User.class).equalTo("uid", me).findFirst().getCoins()) == 420);
        await(() -> "420".equals(gems.getText().toString()));

        // A one-sided like from fan should produce a card event: an ArchiveCard keyed by
        // partnerId, a Card whose status is LIKED_ME, and a toast whose message view carries the
        // text.
        servers.api.like(fan, me);
        await(() -> read(realm -> realm.where(ArchiveCard.class).equalTo("partnerId", fan).findFirst()) != null);
        assertEquals("LIKED_ME", read(realm -> realm.where(Card.class).equalTo("partner.uid", fan).findFirst().getCardStatus()));
        await(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("Someone liked you.", toast.getText().toString());
    }

    /** match, match_screen, chatroom and message: a mutual like opens the match screen, then the room and its message arrive. */
    @Test
    public void matchChatroomAndMessageArrive() throws Exception {
        String me = member("Mutual", "F");
        String partner = member("Partner", "M");
        // me likes partner before signing in, so partner's like below makes it mutual and the
        // server sends the match events.
        servers.api.like(me, partner);
        MainActivity home = home(me);

        servers.api.like(partner, me);
        // The match screen carries the match id in its "uid" extra; that id must already name a
        // stored MatchUser, and the message tab's badge must become visible.
        Intent matchScreen = awaitStarted(MatchActivity.class);
        String matchId = matchScreen.getStringExtra("uid");
        assertNotNull(read(realm -> realm.where(MatchUser.class).equalTo("uid", matchId).findFirst()));
        android.view.View chatBadge = home.findViewById(R.id.tab_message).findViewById(R.id.tab_badge);
        await(() -> chatBadge.getVisibility() == android.view.View.VISIBLE);

        servers.api.setCoins(partner, 500);
        String room = servers.api.openChatroom(partner, me);
        await(() -> read(realm -> realm.where(Chatroom.class).equalTo("uid", room).findFirst()) != null);
        // Once the chatroom for this pair is stored, the MatchUser row for the match is expected
        // to be gone, so the room takes the match's place.
        assertNull(read(realm -> realm.where(MatchUser.class).equalTo("uid", matchId).findFirst()));

        servers.api.sendMessage(partner, room, "Hello from the server");
        await(() -> read(realm -> realm.where(Message.class).equalTo("roomId", room).findFirst()) != null);
        assertEquals("Hello from the server",
                read(realm -> realm.where(Message.class).equalTo("roomId", room).findFirst().getMessage()));
    }

    /** alert shows a dialog on the screen in front; an unknown type changes nothing. */
    @Test
    public void alertShowsDialogAndUnknownTypeDoesNothing() throws Exception {
        String me = member("Alerted", "M");
        MainActivity home = home(me);

        JsonObject unknown = new JsonObject();
        unknown.add("weather", new JsonObject());
        // The unknown event is published before the alert; the last two asserts check that it
        // started no screen and raised no toast.
        servers.api.publish(me, unknown);
        JsonObject alert = new JsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("title", "Maintenance");
        body.addProperty("content", "The service pauses at 3 am.");
        alert.add("alert", body);
        servers.api.publish(me, alert);

        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = AppRunner.texts(dialog);
        // The first text in the dialog must be the title, and the content must appear somewhere
        // among the rest.
        assertTrue(texts.toString(), texts.get(0).equals("Maintenance") && texts.contains("The service pauses at 3 am."));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    /** screen: a rating of the account under screening updates its screen and its status. */
    @Test
    public void screenUpdateChangesStatus() throws Exception {
        // Lowered for this test only (tearDown restores it): the test expects the single rating of
        // 4 below to end screening with SCREEN_SUCCESS and an average of 4.0.
        servers.api.setScreenRule(1, 3.0f);
        String me = servers.api.addAccount("Screened", "F", "1997-02-03", "SCREEN_IN_PROGRESS", 3, true);
        String rater = member("Rater", "M");
        AppRunner.signIn(servers, me);
        Activity eval = AppRunner.next(AppRunner.launch());
        // An account still in screening lands on FullActivity instead of the home screen, so
        // home() is not used here.
        assertTrue(String.valueOf(eval), eval instanceof FullActivity);
        listening(me);

        servers.api.rate(rater, me, 4);
        await(() -> read(realm -> realm.where(User.class).equalTo("uid", me).findFirst().getClientStatus()) == ClientStatus.SCREEN_SUCCESS);
        assertEquals(4.0f, read(realm -> realm.where(Screen.class).equalTo("uid", me).findFirst().getScoreAvg()), 0.01f);
    }

    /** Waits until the app's PubNub subscription listens on the account's private channel. */
    private static void listening(String uid) throws Exception {
        await(() -> servers.pubnub.isListening("private." + uid));
    }

    /**
     * Lets read take a lambda that queries an open Realm.
     */
    private interface Query<T> {
        T on(Realm realm);
    }

    /**
     * Opens the default Realm, runs the query and closes it in finally, so no instance stays open
     * while await idles the looper. Because the Realm is closed on return, callers pull plain
     * values out inside the lambda, and a managed object returned is only compared with null.
     */
    private static <T> T read(Query<T> query) {
        Realm realm = Realm.getDefaultInstance();
        try {
            return query.on(realm);
        } finally {
            realm.close();
        }
    }

    /** Runs the main looper until the condition holds (the PubNub long poll delivers within a few seconds). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // At most 20 rounds of check, then idle the main looper; a condition that first holds
        // after the third idle returns at i = 3. After the twentieth idle the condition is checked
        // once more, and if it still fails the assert ends the test.
        for (int i = 0; i < 20; i++) {
            if (condition.call()) {
                return;
            }
            AppRunner.idle();
        }
        assertTrue("condition never held", condition.call());
    }

    /**
     * Each round drains every queued started-activity intent, dropping those for other screens,
     * and returns the first whose component class matches the one asked for. After 20 idle rounds
     * without it the test fails.
     */
    private static Intent awaitStarted(Class<? extends Activity> screen) throws Exception {
        for (int i = 0; i < 20; i++) {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    return intent;
                }
            }
            AppRunner.idle();
        }
        throw new AssertionError(screen.getSimpleName() + " was never started");
    }
}
