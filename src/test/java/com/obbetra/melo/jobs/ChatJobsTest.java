/*
 * Checks the Messages tab, the chat screen and the match popup end to end. Each test first sets up
 * accounts, likes, coins, chatrooms and messages on `servers.api`. It then drives the real app
 * under Robolectric through `AppRunner` and the private helpers. Finally it checks what is on
 * screen, what the server recorded (coins, chatrooms, messages, requests, reports) and what the
 * Realm database holds. Taps go through `tap`, which climbs to the nearest clickable ancestor.
 * Views are located by their exact visible text with `find` and by type with `all`. Services the
 * app starts run only when `runStartedServices` is called, so server-side effects of a send appear
 * after that call.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.MatchActivity;
import com.obbetra.melo.activities.OverrideActivity;
import com.obbetra.melo.databinding.ActivityMatchBinding;
import com.obbetra.melo.databinding.ChatRightBinding;
import com.obbetra.melo.databinding.FragmentChatroomBinding;
import com.obbetra.melo.databinding.FragmentMessageBinding;
import com.obbetra.melo.enums.MessageStatus;
import com.obbetra.melo.fragments.ChatroomFragment;
import com.obbetra.melo.fragments.MessageFragment;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

/** The Messages tab (with paging), chat, opening a chat for gems, and the match popup. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends LocalServerJobs {

    /**
     * One day in milliseconds, 24 × 3,600,000 = 86,400,000, used to move the server's clock back
     * by whole days.
     */
    private static final long DAY = 24 * 3600_000L;
    @Before
    public void setUp() throws Exception {
        // Runs before every test; each test then creates the accounts it needs through `member`.
        servers.api.deactivateAll();
    }

    @Test
    public void messagesTabListsMatchesAndChatroomsRefreshesAndUnlocksALockedMatch() throws Exception {
        String me = member("Minho", "M");
        String jisoo = member("Jisoo", "F");
        String hana = member("Hana", "F");
        match(me, jisoo);
        // The backdate happens between the two matches, so only the first match has aged three
        // days and is locked, while the second stays fresh.
        servers.api.backdate(3 * DAY); // Jisoo's match is past its lock time
        match(me, hana);
        // The partner, not the signed-in account, pays for opening this room, so the account's own
        // 1000 coins are untouched until the unlock below.
        servers.api.setCoins(hana, 500);
        String room = servers.api.openChatroom(hana, me);
        servers.api.sendMessage(hana, room, "Hello from Hana");
        servers.api.setCoins(me, 1000);

        Activity main = messagesTab(me);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Jisoo"));
        assertTrue(texts.toString(), texts.contains("Hello from Hana"));

        // a new match arrives; pulling the list down fetches it
        String sora = member("Sora", "F");
        match(me, sora);
        // Runs the swipe layout's listener directly, so the new match is fetched without a drag
        // gesture.
        refresh(main);
        // it comes in before Jisoo: the user swipes the row back to its start
        SignUpJobsTest.until("the row after the refresh", () -> find(main.getWindow().getDecorView(), "Jisoo") != null);
        // Climbs three parents from the name's `TextView` to reach the horizontal match row; this
        // depends on the row item's layout depth and breaks with a `ClassCastException` if that
        // nesting changes.
        RecyclerView row = (RecyclerView) find(main.getWindow().getDecorView(), "Jisoo").getParent().getParent().getParent();
        row.scrollToPosition(0);
        AppRunner.idle();
        assertTrue(AppRunner.texts(main).contains("Sora"));

        // the locked match asks for the gems of UNLOCK_MATCH_AND_OPEN_CHATROOM, then opens its chatroom
        row.scrollToPosition(1);
        AppRunner.idle();
        // Before this tap the row is moved to position 1 and laid out, so the locked match's name
        // is visible; `find` ignores hidden views.
        tap(find(main.getWindow().getDecorView(), "Jisoo"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View window = dialog.getWindow().getDecorView();
        // The dialog must name an unlock price of 150 gems; `find` needs the exact formatted
        // string.
        assertNotNull(find(window, main.getString(R.string.use_charge_for_creating_chatroom, 150)));
        List<String> photos = photoUrls(window);
        // Counts only photo addresses containing the partner's uid as a path segment; three such
        // addresses must be loaded in the dialog.
        assertEquals(photos.toString(), 3, photos.stream().filter(url -> url.contains("/" + jisoo + "/")).count()); // her three photos
        tap(find(window, main.getString(R.string.unlock_match)));
        AppRunner.idle();
        assertFalse(dialog.isShowing());
        // 1000 coins minus the 150-gem unlock leaves 850.
        assertEquals(850, servers.api.coinsOf(me));
        // Two rooms: the one the second match opened earlier and the one just unlocked.
        assertEquals(2, servers.api.chatroomsOf(me).size());
        try (Realm realm = Realm.getDefaultInstance()) {
            // The unlocked chatroom must also be written locally, looked up by the partner's uid.
            assertNotNull(realm.where(Chatroom.class).equalTo("user.uid", jisoo).findFirst());
        }
    }

    @Test
    public void scrollingToTheEndOfFullPagesLoadsMoreMatchesAndChatrooms() throws Exception {
        String me = member("Minho", "M");
        // Each turn adds one plain match and one match that has already opened a chatroom, giving
        // ten of each, enough to fill a first page of both lists.
        for (int i = 0; i < 10; i++) {
            match(me, member("Match" + i, "F"));
            chatWith(me, member("Room" + i, "F"));
        }
        Activity main = messagesTab(me);
        RecyclerView[] lists = new RecyclerView[2];
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (fragment instanceof MessageFragment) lists[0] = ((FragmentMessageBinding) DataBindingUtil.findBinding(fragment.getView())).recyclerView;
        java.util.function.BooleanSupplier firstPagesShown = () -> {
            List<View> shown = all(lists[0], RecyclerView.class);
            // `all` lists the root first, so index 0 is the chat list itself and index 1 is the
            // first nested `RecyclerView`, the match row; it is re-read on every check because the
            // row can be recreated.
            lists[1] = shown.size() > 1 ? (RecyclerView) shown.get(1) : null;
            // More than 10 items in the chat list (ten rooms plus the match row entry) and at
            // least 10 matches mean both first pages arrived.
            return lists[0].getAdapter().getItemCount() > 10 && lists[1] != null && lists[1].getAdapter().getItemCount() >= 10;
        };
        // the user scrolls up to the match row if the rooms came in above it; the clock moves on, so that the lists are laid out
        for (int i = 0; i < 100 && !firstPagesShown.getAsBoolean(); i++) {
            lists[0].scrollToPosition(0);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(firstPagesShown.getAsBoolean());
        // Remembers how many requests were sent so far, so only requests caused by the scrolling
        // below are checked.
        int sent = servers.api.requests().size();

        RecyclerView rooms = lists[0];
        RecyclerView matches = lists[1];
        // Scrolling the match row to its last item must trigger the next page of matches.
        matches.scrollToPosition(matches.getAdapter().getItemCount() - 1);
        AppRunner.idle();
        rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
        AppRunner.idle();

        // Only the requests after the snapshot; both list endpoints must appear there, proving
        // each list asked for more.
        List<String> more = servers.api.requests().subList(sent, servers.api.requests().size());
        assertTrue(more.toString(), more.contains("GET v1.6/users/" + me + "/chatrooms"));
        assertTrue(more.toString(), more.contains("GET v1.6/users/" + me + "/matches"));
    }

    @Test
    public void messagesTabWithNothingShowsTheEmptyViews() throws Exception {
        String me = member("Minho", "M");
        Activity main = messagesTab(me);
        List<String> texts = AppRunner.texts(main);
        // With no matches and no chats, the match list's empty title and description are shown
        // (the string key's spelling is the resource's own).
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.message_match_mepty)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.message_match_empty_desc)));

        // a match but no chat yet: the chat list's empty view shows below the match row
        match(me, member("Jisoo", "F"));
        // After the pull-to-refresh the match row fills, while the chat list still shows its own
        // empty text.
        refresh(main);
        texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Jisoo"));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.message_empty)));
    }

    @Test
    public void chatShowsHistorySendsAndReceivesMessages() throws Exception {
        String me = member("Minho", "M");
        String hana = member("Hana", "F");
        match(me, hana);
        servers.api.setCoins(hana, 500);
        String room = servers.api.openChatroom(hana, me);
        // The partner opens the room and writes first, so the history already holds one message
        // when the chat screen opens.
        servers.api.sendMessage(hana, room, "Hello from Hana");

        Activity chat = chatroom(messagesTab(me), "Hana");
        FragmentChatroomBinding screen = chatScreen(chat);
        assertTrue(AppRunner.texts(chat).contains("Hello from Hana"));
        // The send button follows the input: disabled while it is empty, enabled once text is set
        // and the bindings have run.
        assertFalse(screen.sendButton.isEnabled()); // nothing typed yet

        screen.messageInput.setText("Hi Hana");
        AppRunner.idle();
        assertTrue(screen.sendButton.isEnabled());
        tap(screen.sendButton);
        // The input is cleared right on tap, before any service has run.
        assertEquals("", screen.messageInput.getText().toString());
        // The send is only delivered to the server when the started service runs here; until then
        // the server has just the first message.
        runStartedServices();
        // Server order is oldest first: the partner's greeting, then the sent text.
        assertEquals(Arrays.asList("Hello from Hana", "Hi Hana"), servers.api.messagesOf(room));
        try (Realm realm = Realm.getDefaultInstance()) {
            Message sent = realm.where(Message.class).equalTo("message", "Hi Hana").findFirst();
            // After the service, the local row must be `COMPLETE` and carry a server id beginning
            // with "msg", so no duplicate local copy remains.
            assertEquals(MessageStatus.COMPLETE, sent.getStatus());
            assertTrue(sent.getId().startsWith("msg")); // the local row became the server's message
        }

        // Hana answers: the message comes on the private channel
        servers.api.sendMessage(hana, room, "How are you?");
        // Waits up to 20 idle rounds for the pushed message to land in Realm before checking the
        // screen.
        for (int i = 0; i < 20 && !stored("How are you?"); i++) AppRunner.idle();
        // Position 0 holds the newest message in this list.
        screen.messageList.scrollToPosition(0); // the user scrolls down to the newest
        AppRunner.idle();
        assertTrue(AppRunner.texts(chat).contains("How are you?"));
    }

    @Test
    public void failedSendOffersResendOrDeleteAndAPaidChatWhosePartnerLeftIsRefunded() throws Exception {
        String me = member("Minho", "M");
        String hana = member("Hana", "F");
        match(me, hana);
        servers.api.setCoins(me, 500);
        // The account pays here: 500 minus 100 gems leaves 400, the amount the refund later
        // restores.
        String room = servers.api.openChatroom(me, hana); // 100 gems paid
        assertEquals(400, servers.api.coinsOf(me));

        Activity chat = chatroom(messagesTab(me), "Hana");
        FragmentChatroomBinding screen = chatScreen(chat);
        screen.messageInput.setText("Anyone there?");
        AppRunner.idle();
        tap(screen.sendButton);
        // The partner leaves between the tap and the service run, so the server rejects the
        // pending send.
        servers.api.leaveChatroom(hana, room); // Hana leaves before the message reaches the server
        runStartedServices();
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(MessageStatus.FAIL, realm.where(Message.class).equalTo("message", "Anyone there?").findFirst().getStatus());
        }
        // The rejected message must not reach the server's list for this room.
        assertEquals(Arrays.asList(), servers.api.messagesOf(room));

        // the failed message offers resend or delete; the user deletes it
        ChatRightBinding bubble = DataBindingUtil.findBinding(find(chat.getWindow().getDecorView(), "Anyone there?"));
        assertTrue(bubble.statusText.isClickable());
        tap(bubble.statusText);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is "resend"; the negative one, tapped next, deletes the local
        // message.
        assertEquals(chat.getString(R.string.resend), choice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        AppRunner.tap(choice.getButton(AlertDialog.BUTTON_NEGATIVE));
        AppRunner.idle();
        // Deleting removes the row from Realm, not just from the screen.
        assertFalse(stored("Anyone there?"));

        // Hana has left the chat that was paid for: the refund is offered and taken
        for (int i = 0; i < 20 && screen.refundButton.getVisibility() != View.VISIBLE; i++) AppRunner.idle();
        assertEquals(View.VISIBLE, screen.refundButton.getVisibility());
        List<String> texts = AppRunner.texts(chat);
        assertTrue(texts.toString(), texts.contains(chat.getString(R.string.refundable_title)));
        // The create-chatroom prompt must not show at all, not even formatted with the text "null"
        // as the name.
        assertFalse(texts.toString(), texts.contains(chat.getString(R.string.create_chatroom, "null")));
        // the user leaves the chat for a moment and comes back, then opens the keyboard: the refund makes way
        AppRunner.controllerOf(chat).pause().resume();
        View root = chat.getWindow().getDecorView();
        // Lays the decor view out 600 pixels taller and fires the global-layout listeners; after
        // the pending bindings run, the gem layout must be `GONE`.
        root.layout(0, 0, root.getWidth(), root.getHeight() + 600);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        screen.executePendingBindings();
        assertEquals(View.GONE, screen.gemLayout.getVisibility());
        AppRunner.idle();
        tap(screen.refundButton);
        // The refund returns the 100 gems: 400 back to 500, and the chat screen closes.
        assertEquals(500, servers.api.coinsOf(me));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void reportFromAChatThenLeaveIt() throws Exception {
        String me = member("Minho", "M");
        String hana = member("Hana", "F");
        match(me, hana);
        servers.api.setCoins(hana, 500);
        String room = servers.api.openChatroom(hana, me);

        Activity main = messagesTab(me);
        Activity chat = chatroom(main, "Hana");
        // Item 0 of the more menu, confirmed with the positive button, files a report and closes
        // the chat.
        chooseFromMore(chat, 0); // Report
        assertTrue(chat.isFinishing());
        // The newest report names the partner as reportee and the chatroom as the place.
        JsonObject report = servers.api.reports().get(servers.api.reports().size() - 1);
        assertEquals(hana, report.get("reportee_uid").getAsString());
        assertEquals("CHATROOM", report.get("place").getAsString());

        // The same row is opened again, since reporting did not remove the room.
        chat = chatroom(main, "Hana");
        chooseFromMore(chat, 1); // Leave chat
        assertTrue(chat.isFinishing());
        // Leaving removes the room only locally; the server still lists it for the account.
        assertFalse(servers.api.chatroomsOf(me).isEmpty()); // the room stays for Hana ...
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(realm.where(Chatroom.class).equalTo("uid", room).findFirst()); // ... not here
        }
        AppRunner.idle();
        // After idling, the Messages tab no longer shows the partner's row.
        assertFalse(AppRunner.texts(main).contains("Hana"));
    }

    @Test
    public void openAChatWithANewMatchForGems() throws Exception {
        String me = member("Minho", "M");
        String jisoo = member("Jisoo", "F");
        match(me, jisoo);
        servers.api.setCoins(me, 300);

        Activity main = messagesTab(me);
        // Tapping a fresh match (no room yet) opens the chat screen in create mode, not a dialog.
        tap(find(main.getWindow().getDecorView(), "Jisoo"));
        Activity chat = AppRunner.next(main);
        FragmentChatroomBinding screen = chatScreen(chat);
        assertTrue(AppRunner.texts(chat).contains(chat.getString(R.string.create_chatroom, "Jisoo")));
        // Opening costs 100 gems here, against 150 for a locked match in the first test.
        assertTrue(AppRunner.texts(chat).contains(chat.getString(R.string.use_charge_for_creating_chatroom, 100)));
        assertFalse(screen.sendButton.isEnabled());

        // The profile button doubles as the open-chat button in create mode; 300 minus 100 leaves
        // 200.
        tap(screen.profileButton); // open the chat
        assertEquals(200, servers.api.coinsOf(me));
        assertEquals(1, servers.api.chatroomsOf(me).size());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNotNull(realm.where(Chatroom.class).equalTo("user.uid", jisoo).findFirst());
            // Once the room exists the match entry is removed from Realm, so the partner appears
            // only as a chatroom.
            assertNull(realm.where(MatchUser.class).equalTo("user.uid", jisoo).findFirst());
        }
        screen.messageInput.setText("Hi Jisoo"); // chat mode: a message can be sent
        AppRunner.idle();
        assertTrue(screen.sendButton.isEnabled());
    }

    @Test
    public void matchPopupOpensTheChat() throws Exception {
        String me = member("Minho", "M");
        String hana = member("Hana", "F");
        // Only one side likes at first, so no match exists when Home starts.
        servers.api.like(me, hana);
        servers.api.setCoins(me, 300);
        Activity main = home(me);

        // The second like completes the match while Home is open; the next activity started must
        // be `MatchActivity`.
        servers.api.like(hana, me); // Hana likes back: the server announces the match
        Activity popup = AppRunner.next(main);
        assertTrue(String.valueOf(popup), popup instanceof MatchActivity);
        List<String> photos = photoUrls(popup.getWindow().getDecorView());
        // The popup loads photos of both accounts, identified by each uid as a path segment.
        assertTrue(photos.toString(), photos.stream().anyMatch(url -> url.contains("/" + me + "/")));
        assertTrue(photos.toString(), photos.stream().anyMatch(url -> url.contains("/" + hana + "/")));

        tap(AppRunner.<ActivityMatchBinding>binding(popup.getWindow()).openTalk);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), popup.getString(R.string.use_charge_for_creating_chatroom, 100)));
        // Confirming the 100-gem dialog creates the room and opens the chat screen in place of the
        // popup.
        AppRunner.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AppRunner.idle();
        Activity chat = AppRunner.next(popup);
        assertTrue(String.valueOf(chat), chat instanceof OverrideActivity);
        assertTrue(popup.isFinishing());
        assertEquals(200, servers.api.coinsOf(me));
        // The chat screen is opened on the server's first room for the account, passed as
        // "ChatroomId" inside the "KeyBundle" bundle.
        assertEquals(servers.api.chatroomsOf(me).get(0), chat.getIntent().getBundleExtra("KeyBundle").getString("ChatroomId"));
    }

    @Test
    public void matchPopupWithoutAMatchCloses() throws Exception {
        home(member("Minho", "M"));
        // Started with a bare intent, with no match behind it, the popup must finish at once.
        Activity popup = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class));
        assertTrue(popup.isFinishing());
    }

    // ---- helpers ----

    /** The image addresses that the photo views under root load. */
    private static List<String> photoUrls(View root) {
        List<String> photos = new ArrayList<>();
        // Only views whose controller is a `PipelineDraweeController` contribute; other drawee
        // views are skipped.
        for (View view : all(root, SimpleDraweeView.class)) {
            Object controller = ((SimpleDraweeView) view).getController();
            if (controller instanceof PipelineDraweeController)
                photos.add(((PipelineDraweeController) controller).getImageRequest().getSourceUri().toString());
        }
        return photos;
    }

    /**
     * Creates an account with a fixed birth date and status `IN_MEMBERSHIP` and returns its uid.
     */
    private static String member(String nickname, String gender) {
        return servers.api.addAccount(nickname, gender, "1994-05-06", "IN_MEMBERSHIP", 3, true);
    }

    private static void match(String a, String b) {
        // The second like completes the match, so the match is created with `a` as the account
        // that liked last.
        servers.api.like(b, a);
        servers.api.like(a, b);
    }

    /** The partner matches the account and opens their chatroom. */
    private static void chatWith(String me, String partner) {
        match(me, partner);
        // The partner gets 500 coins so that the partner, not the account, pays for opening the
        // room.
        servers.api.setCoins(partner, 500);
        servers.api.openChatroom(partner, me);
    }

    /**
     * Starts the app signed in as the account, on a phone whose location is on and allowed (so Home
     * does not ask for it), and returns Home.
     */
    private static Activity home(String uid) throws Exception {
        // Permission plus both providers enabled, so Home finds location ready and shows no prompt
        // that would cover the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AppRunner.signIn(servers, uid);
        // `launch` starts the first screen; `next` returns the activity it opens, which is Home
        // for a signed-in member.
        return AppRunner.next(AppRunner.launch());
    }

    /** Home, then the Messages tab, as the user opens it. */
    private static Activity messagesTab(String uid) throws Exception {
        Activity main = home(uid);
        // Switches tabs by tapping the tab view, as a user would; the idle lets the tab's lists
        // load.
        AppRunner.tap(main.findViewById(R.id.tab_message));
        AppRunner.idle();
        return main;
    }

    /** Taps the chatroom row showing the partner's nickname: the chat screen opens. */
    private static Activity chatroom(Activity main, String nickname) throws Exception {
        tap(find(main.getWindow().getDecorView(), nickname));
        Activity chat = AppRunner.next(main);
        // Fails the test at once if the tap opened anything but the chat host activity.
        assertTrue(String.valueOf(chat), chat instanceof OverrideActivity);
        return chat;
    }

    private static FragmentChatroomBinding chatScreen(Activity chat) {
        for (Fragment fragment : ((FragmentActivity) chat).getSupportFragmentManager().getFragments())
            if (fragment instanceof ChatroomFragment) return DataBindingUtil.findBinding(fragment.getView());
        throw new AssertionError("no chatroom screen");
    }

    /** Runs the services the app started (MessageService, ReportService ...), as Android would. */
    @SuppressWarnings("unchecked")
    private static void runStartedServices() throws Exception {
        Intent intent;
        // Re-polls after each service run, so services started by another service are also run;
        // stops once the queue is empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Each intent gets a fresh service instance, created and started with flags 0 and
            // start id 1; idling afterwards lets posted work finish.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            AppRunner.idle();
        }
    }

    private static boolean stored(String message) {
        // Opens and closes its own Realm instance per call, so it can be polled in loops.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(Message.class).equalTo("message", message).findFirst() != null;
        }
    }

    /** Opens the chat's "more" menu, picks the item, and confirms it. */
    private static void chooseFromMore(Activity chat, int item) throws Exception {
        // Opens the menu through the activity's menu item, then picks the list entry by position
        // in the menu dialog.
        shadowOf(chat).clickMenuItem(R.id.more);
        AppRunner.idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.tapItem(menu.getListView(), item);
        AppRunner.idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Every entry leads to a second confirmation dialog, accepted with its positive button.
        AppRunner.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AppRunner.idle();
    }

    /** Pulls the list down: the swipe layout's refresh listener runs. */
    private static void refresh(Activity activity) throws Exception {
        // Uses the first `SwipeRefreshLayout` in depth-first order.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) all(activity.getWindow().getDecorView(), SwipeRefreshLayout.class).get(0);
        // Reads the layout's private listener field by reflection; a `NoSuchFieldException` here
        // means the support library renamed it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppRunner.idle();
    }

    /**
     * Pre-order search that includes `view` itself, so a matching root comes first in the list;
     * hidden views are included.
     */
    private static List<View> all(View view, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        return out;
    }

    /** The shown TextView with this text. */
    private static TextView find(View view, String text) {
        // A view that is not `VISIBLE` cuts off its whole subtree, so text under a hidden parent
        // is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The text must match exactly; the first match in depth-first order wins, and `null` means
        // none was found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Touches the view: the nearest view from it up that reacts to a click gets it. */
    private static void tap(View view) throws Exception {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        AppRunner.tap(target);
        AppRunner.idle();
    }
}
