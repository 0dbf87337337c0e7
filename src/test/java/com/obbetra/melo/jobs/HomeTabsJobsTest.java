/*
 * Drives the signed-in home screen end to end under Robolectric, against the fake API server that
 * `servers.api` exposes. Each test seeds accounts, gem counts and likes on that server, signs a
 * member in with `AppRunner`, and launches the app from the launcher through the splash to
 * `MainActivity`. It then taps real views and checks both the screen and what the server recorded:
 * its request log, gem balance, reports and stored location. `setUp` snapshots the log length so
 * `sent()` sees only the current test's requests. The static helpers at the end find views by
 * their text, read the latest dialog's message and press its buttons.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.FullActivity;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.MatchActivity;
import com.obbetra.melo.activities.StoreActivity;
import com.obbetra.melo.databinding.DialogTodaytipBinding;
import com.obbetra.melo.databinding.FragmentUserBinding;
import com.obbetra.melo.databinding.HeaderTodaysetListBinding;
import com.obbetra.melo.databinding.ListTodaySetBinding;
import com.obbetra.melo.fragments.ArchiveFragment;
import com.obbetra.melo.fragments.LocationFragment;
import com.obbetra.melo.fragments.MessageFragment;
import com.obbetra.melo.fragments.MyPageFragment;
import com.obbetra.melo.fragments.RatingFragment;
import com.obbetra.melo.fragments.TodaySetListFragment;
import com.obbetra.melo.models.Card;
import com.obbetra.melo.models.TodayCard;
import com.obbetra.melo.uis.MeloRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Home: tabs and gems, Today, another user's profile, location and presence. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobsTest extends LocalServerJobs {

    /**
     * Uid of the signed-in member. `home(member, gems)` sets it, or a test sets it before calling
     * `home`, so it can seed likes aimed at that member first.
     */
    private String me;

    /**
     * Runs before each test. The count taken after `deactivateAll` marks where this test's part of
     * the shared request log begins.
     */
    @Before
    public void setUp() throws Exception {
        servers.api.deactivateAll();
        before = servers.api.requests().size();
    }

    /**
     * Index into the server's request log where the current test starts; `sent()` cuts the log
     * here.
     */
    private int before;
    /**
     * JUnit builds a new instance for each test, so this is back to true unless the current test
     * cleared it before calling `home`.
     */
    private boolean locationAllowed = true;

    /** Location permission granted and both providers on; returns the device's location manager. */
    private static LocationManager allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The manager is returned so a caller can also seed a last known fix, as
        // `homeReportsPresenceAndLocation` does.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locations;
    }

    /** The requests the server received in this test. */
    private List<String> sent() {
        List<String> all = servers.api.requests();
        // A fresh read each call. For example, with 7 requests at `setUp` and 12 now, this returns
        // the last 5.
        return all.subList(before, all.size());
    }

    /** Signs in a male member with the given gems and starts the app from its launcher; returns the home screen. */
    private MainActivity home(int gems) throws Exception {
        // Each call adds a new account, so every test signs in a member the server has not seen
        // before.
        return home(servers.api.addAccount("Minho", "M", "1993-01-02", "IN_MEMBERSHIP", 3, true), gems);
    }

    /** The same for a given member; location is allowed (as the sign-up asked) unless the test took it away. */
    private MainActivity home(String member, int gems) throws Exception {
        // This must run before the launch below. Without the permission, the home screen leaves at
        // once for the location screen (see
        // `homeWithoutLocationPermissionOpensTheLocationScreen`).
        if (locationAllowed) allowLocation();
        me = member;
        // The balance is set before sign-in, so the toolbar counter shows it on its first load.
        servers.api.setCoins(me, gems);
        AppRunner.signIn(servers, me);
        Activity splash = AppRunner.launch();
        // `next` returns the activity the splash started. The cast fails if the session leads
        // anywhere but home.
        return (MainActivity) AppRunner.next(splash);
    }

    /**
     * The fragment in the main container, i.e. the content of the selected tab.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Looks up the badge inside the given tab's view. Tests compare its visibility with `VISIBLE`
     * or `INVISIBLE`.
     */
    private static View badge(MainActivity main, int tab) {
        return main.findViewById(tab).findViewById(R.id.tab_badge);
    }

    @Test
    public void tabsSwitchAndShowGemsBadgesAndStore() throws Exception {
        String jisoo = servers.api.addAccount("Jisoo", "F", "1995-04-02", "IN_MEMBERSHIP", 3, true);
        MainActivity main = home(120);
        TextView gems = main.findViewById(R.id.toolbar_btn);
        assertEquals("120", gems.getText().toString());
        // Index 0 of the relative drawables is the start drawable. A non-subscriber gets the
        // gem-shop icon; a subscriber gets the subscription icon instead (see the next test).
        assertEquals(R.drawable.press_bt_gemshop, shadowOf(gems.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        assertTrue(shown(main) instanceof TodaySetListFragment);
        // There are no likes yet, so the archive has nothing new to flag.
        assertEquals(View.INVISIBLE, badge(main, R.id.tab_archive).getVisibility());

        // the server's events: a like from another member puts a card in the archive, a spend changes the gems
        servers.api.like(jisoo, me);
        servers.api.setCoins(me, 90);
        // Lets the app pick up the server's changes before the checks below.
        AppRunner.idle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the counter bounces before it shows the new count
        assertEquals(View.VISIBLE, badge(main, R.id.tab_archive).getVisibility());
        assertEquals("90", gems.getText().toString());

        // The archive comes first, so its badge is cleared on the first pass and must stay hidden
        // for the rest. Ending on Today leaves the home screen where it began.
        int[] tabs = {R.id.tab_archive, R.id.tab_rating, R.id.tab_message, R.id.tab_mypage, R.id.tab_today};
        Class<?>[] fragments = {ArchiveFragment.class, RatingFragment.class, MessageFragment.class, MyPageFragment.class,
                TodaySetListFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            AppRunner.tap(main.findViewById(tabs[i]));
            AppRunner.idle();
            // The fragment's class name is the failure message, so a failure names the tab that
            // went wrong.
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown(main)));
            // the archive badge goes once the archive has been seen
            assertEquals(View.INVISIBLE, badge(main, R.id.tab_archive).getVisibility());
        }

        // the gem counter opens the store (Play services present)
        PackageInfo gms = new PackageInfo();
        // Registering a package under this name is enough for the package manager to report Play
        // services as installed.
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        AppRunner.tap(gems);
        // Robolectric records the store intent without starting it, so only its target class is
        // checked.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
    }

    @Test
    public void subscriberSeesTheSubscriptionMark() throws Exception {
        String member = servers.api.addAccount("Minho", "M", "1993-01-02", "IN_MEMBERSHIP", 3, true);
        servers.api.setSubscribed(member, true);
        // A subscribed member gets the same counter, with a different icon.
        MainActivity main = home(member, 40);
        TextView gems = main.findViewById(R.id.toolbar_btn);
        assertEquals("40", gems.getText().toString());
        assertEquals(R.drawable.press_bt_gemsub, shadowOf(gems.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
    }

    @Test
    public void todayPicksOpenAndMoreCards() throws Exception {
        String jisoo = servers.api.addAccount("Jisoo", "F", "1995-04-02", "IN_MEMBERSHIP", 3, true);
        String yuna = servers.api.addAccount("Yuna", "F", "1996-05-03", "IN_MEMBERSHIP", 3, true);
        servers.api.addAccount("Sora", "F", "1994-06-04", "IN_MEMBERSHIP", 3, true);
        servers.api.addAccount("Hana", "F", "1997-07-05", "IN_MEMBERSHIP", 3, true);
        MainActivity main = home(100);
        List<String> texts = AppRunner.texts(main);
        // Four partners exist, but the first set shows only two of them. The other two arrive only
        // through "more" at the end of this test.
        assertTrue(texts.toString(), texts.contains("Jisoo") && texts.contains("Yuna") && !texts.contains("Sora"));
        assertTrue(texts.toString(), texts.get(2).matches("23:59:\\d\\d")); // countdown to the set's end

        // the tip label above the sets opens the today-tip dialog
        ListTodaySetBinding list = DataBindingUtil.findBinding(shown(main).getView());
        View header = list.recyclerView.getChildAt(0);
        assertTrue(DataBindingUtil.getBinding(header) instanceof HeaderTodaysetListBinding);
        // Child 0 of the header row is its tip label.
        AppRunner.tap(((ViewGroup) header).getChildAt(0)); // its label
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(AppRunner.binding(tip.getWindow()) instanceof DialogTodaytipBinding);
        tip.dismiss();

        // a free pick of one card of the set
        clickText(main, "Jisoo");
        assertEquals(main.getString(R.string.today_click_popup_message1), dialogMessage());
        // A snapshot of the log length: the request at this index is the first one caused by the
        // OK tap.
        int sent = servers.api.requests().size();
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("PUT v1.6/users/" + me + "/cards/today_cards/" + cardOf(jisoo), servers.api.requests().get(sent));
        // The opened profile's intent carries the chosen partner's uid under `UserId` in
        // `KeyBundle`.
        assertEquals(jisoo, userIdOf(AppRunner.next(main)));
        // The first pick is free, so the balance stays at 100.
        assertEquals(100, servers.api.coinsOf(me));

        // the other card costs gems: cancel sends nothing, OK opens it
        clickText(main, "Yuna");
        // The second card costs 30 gems. Cancelling leaves the request count unchanged, and OK
        // takes the balance from 100 to 70.
        assertTrue(dialogMessage(), dialogMessage().contains("30"));
        sent = servers.api.requests().size();
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(sent, servers.api.requests().size());
        clickText(main, "Yuna");
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(yuna, userIdOf(AppRunner.next(main)));
        assertEquals(70, servers.api.coinsOf(me));

        // two more cards for gems
        AppRunner.tap(list.moreText);
        // The extra cards cost 40, taking the balance from 70 to 30.
        assertTrue(dialogMessage(), dialogMessage().contains("40"));
        button(DialogInterface.BUTTON_POSITIVE);
        texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Sora") && texts.contains("Hana"));
        assertEquals(30, servers.api.coinsOf(me));
    }

    @Test
    public void tooFewGemsOpensTheBuyGemsDialog() throws Exception {
        servers.api.addAccount("Jisoo", "F", "1995-04-02", "IN_MEMBERSHIP", 3, true);
        servers.api.addAccount("Yuna", "F", "1996-05-03", "IN_MEMBERSHIP", 3, true);
        MainActivity main = home(10);
        ListTodaySetBinding list = DataBindingUtil.findBinding(shown(main).getView());
        AppRunner.tap(list.moreText);
        button(DialogInterface.BUTTON_POSITIVE);
        // The fake server's log entries end with the response status and error code. The last
        // entry shows the refusal of the "more" request.
        assertTrue(servers.api.requests().get(servers.api.requests().size() - 1).endsWith("-> 400/1002"));
        assertEquals(main.getString(R.string.go_store_popup_message), dialogMessage());
        assertEquals(10, servers.api.coinsOf(me));
    }

    /** Picks the partner's card in today's set (free) and returns the profile it opens. */
    private Activity profileFromToday(MainActivity main, String nickname) throws Exception {
        clickText(main, nickname);
        button(DialogInterface.BUTTON_POSITIVE);
        return AppRunner.next(main);
    }

    @Test
    public void profileLikeRateAndReport() throws Exception {
        String jisoo = servers.api.addAccount("Jisoo", "F", "1995-04-02", "IN_MEMBERSHIP", 3, true);
        servers.api.addAccount("Yuna", "F", "1996-05-03", "IN_MEMBERSHIP", 3, true);
        MainActivity main = home(100);
        Activity profile = profileFromToday(main, "Jisoo");
        assertTrue(AppRunner.texts(profile).contains("Jisoo"));

        // a like costs gems: confirm first
        clickText(profile, profile.getString(R.string.like));
        // The like costs 50, which takes a 100-gem member down to 50.
        assertEquals(String.format(profile.getString(R.string.like_popup_message), 50), dialogMessage());
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(50, servers.api.coinsOf(me));
        assertTrue(sent().contains("POST v1.6/users/" + me + "/likes"));
        assertTrue(AppRunner.texts(profile).contains(profile.getString(R.string.liked))); // my card shows the like

        // 4 stars: the impression service sends them and keeps the impression with the card
        MeloRatingBar stars = ((FragmentUserBinding) DataBindingUtil.findBinding(fragmentView(profile))).ratingBar;
        // Rating starts a background service. `runStartedServices` runs the services the app
        // started and returns how many ran, here exactly one.
        tapStar(stars, 4);
        assertEquals(1, AppRunner.runStartedServices());
        assertTrue(sent().contains("POST v1.6/impressions"));
        // The default Realm instance is opened here and closed after the check, so it is released.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // The saved card for this partner now holds an impression rated 4.
        assertEquals(4f, realm.where(Card.class).equalTo("partner.uid", jisoo).findFirst().getImpression().getRating(), 0f);
        realm.close();

        // report: more → Report → OK sends place USER_DETAIL and closes the profile
        shadowOf(profile).clickMenuItem(R.id.report);
        AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.tapItem(more.getListView(), 0);
        AppRunner.idle();
        assertEquals(profile.getString(R.string.report_user_popup_message), dialogMessage());
        button(DialogInterface.BUTTON_POSITIVE);
        JsonObject report = servers.api.reports().get(servers.api.reports().size() - 1);
        assertEquals(jisoo, report.get("reportee_uid").getAsString());
        assertEquals("USER_DETAIL", report.get("place").getAsString());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void profileOfSomeoneWhoLikedMe() throws Exception {
        String jisoo = servers.api.addAccount("Jisoo", "F", "1995-04-02", "IN_MEMBERSHIP", 3, true);
        servers.api.addAccount("Yuna", "F", "1996-05-03", "IN_MEMBERSHIP", 3, true);
        // `me` is set by hand, so the like below can target this member before sign-in.
        me = servers.api.addAccount("Minho", "M", "1993-01-02", "IN_MEMBERSHIP", 3, false);
        servers.api.like(jisoo, me); // before my Today set exists: its card of her is the one card of us two
        MainActivity main = home(me, 100);
        Activity profile = profileFromToday(main, "Jisoo");

        // no voice of my own yet: hers is refused
        clickText(profile, "Voice");
        // The partner's voice stays locked until the member records one of their own.
        assertEquals(profile.getString(R.string.voice_hearable_after_record), dialogMessage());
        button(DialogInterface.BUTTON_POSITIVE);

        // she liked me first: my like is free and makes a match
        clickText(profile, profile.getString(R.string.like));
        // The like was free: the balance is still 100.
        assertEquals(100, servers.api.coinsOf(me));
        Activity match = AppRunner.next(profile);
        assertTrue(match instanceof MatchActivity);
        assertTrue(AppRunner.texts(match).contains(String.format(match.getString(R.string.like_each_other), "Jisoo")));
        // the button now leads to the messages tab
        clickText(profile, profile.getString(R.string.matched));
        Intent messages = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), messages.getComponent().getClassName());
        // The tab to open travels as `CurrentTab` inside `KeyBundle`.
        assertEquals(3, messages.getBundleExtra("KeyBundle").getInt("CurrentTab"));

        // delete: more → Delete → OK removes the card and closes the profile
        shadowOf(profile).clickMenuItem(R.id.report);
        AppRunner.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        AppRunner.idle();
        assertEquals(profile.getString(R.string.delete_discover_popup_message), dialogMessage());
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(profile.isFinishing());
        // The deleted card is the Today card of this partner, whose id `cardOf` reads from Realm.
        assertEquals("DELETE v1.6/users/" + me + "/cards/" + cardOf(jisoo), servers.api.requests().get(servers.api.requests().size() - 1));
    }

    @Test
    public void homeReportsPresenceAndLocation() throws Exception {
        LocationManager locations = allowLocation();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.566512);
        here.setLongitude(126.978031);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        TestScheduler clock = new TestScheduler(); // the app waits 5 s for fresh fixes
        // Hands every computation-scheduler lookup to the test scheduler, so the 5-second wait
        // passes only when `clock` is advanced. The `finally` block restores the real schedulers
        // for later tests.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            MainActivity main = home(0);
            // The presence check goes out as soon as home opens, before any location is sent.
            assertTrue(sent().contains("GET v1.6/active_check"));
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            AppRunner.idle();
            assertTrue(sent().contains("POST v1.6/users/" + me + "/locations"));
            // The server holds the fix to three decimals: 37.566512 becomes 37.567 and 126.978031
            // becomes 126.978.
            assertEquals("37.567,126.978", servers.api.locationOf(me));
            // With the permission granted, home stays put and starts no other screen.
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void homeWithoutLocationPermissionOpensTheLocationScreen() throws Exception {
        // This is cleared before `home`, so `allowLocation` is skipped and the permission is never
        // granted.
        locationAllowed = false;
        MainActivity main = home(0);
        Activity location = AppRunner.next(main);
        assertTrue(location instanceof FullActivity);
        assertTrue(((FullActivity) location).getSupportFragmentManager().getFragments().get(0) instanceof LocationFragment);
        // Without the permission, home goes straight to the location screen and sends no presence
        // check.
        assertTrue(!sent().contains("GET v1.6/active_check"));
    }

    /**
     * Returns the view of the activity's first support fragment. For the profile screen, that is
     * the fragment bound by `FragmentUserBinding`.
     */
    private static View fragmentView(Activity activity) {
        List<Fragment> fragments = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.get(0).getView();
    }

    /** A finger lifted on the n-th star. */
    static void tapStar(MeloRatingBar stars, int n) throws Exception {
        // Stars are zero-based children of the bar, so star 4 is child 3.
        View star = stars.getChildAt(n - 1);
        // `getX` is relative to the bar, so this is the star's centre in the bar's own
        // coordinates. For example, a star at x=100 with width 40 gives 120.
        float x = star.getX() + star.getWidth() / 2f;
        // A press at time 0 and a release at 10 ms, both at y=1 inside the bar. The release is the
        // event the rating bar acts on.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
        AppRunner.idle();
    }

    private String cardOf(String partner) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            // `findFirst` returns null when no Today card has this partner. The `finally` block
            // still closes the instance when the lookup throws.
            return realm.where(TodayCard.class).equalTo("partner.uid", partner).findFirst().getId();
        } finally {
            realm.close();
        }
    }

    private static String userIdOf(Activity profile) {
        return profile.getIntent().getBundleExtra("KeyBundle").getString("UserId");
    }

    /** Taps the view that shows the text (or the nearest clickable view around it), then lets the app work. */
    static void clickText(Activity activity, String text) throws Exception {
        // Searches the whole window, depth-first, for a view whose entire text equals `text`.
        View v = withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        AppRunner.tap(v);
        AppRunner.idle();
    }

    /**
     * Walks in pre-order and checks children in index order, so the first exact match in layout
     * order wins; returns null if none matches.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static String dialogMessage() {
        // The latest dialog's message is read from the `R.id.alert_message` view inside it.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alert_message);
        return message.getText().toString();
    }

    static void button(int which) throws Exception {
        // `which` is a `DialogInterface` button constant. The idle afterwards lets the app finish
        // what the button started, including server calls.
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
        AppRunner.idle();
    }

}
