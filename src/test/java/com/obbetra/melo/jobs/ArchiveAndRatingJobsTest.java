package com.obbetra.melo.jobs;

import static com.obbetra.melo.jobs.HomeTabsJobsTest.button;
import static com.obbetra.melo.jobs.HomeTabsJobsTest.clickText;
import static com.obbetra.melo.jobs.HomeTabsJobsTest.dialogMessage;
import static com.obbetra.melo.jobs.HomeTabsJobsTest.tapStar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.StoreActivity;
import com.obbetra.melo.databinding.FragmentRatingBinding;
import com.obbetra.melo.databinding.RatingViewBinding;
import com.obbetra.melo.fragments.ArchiveFragment;
import com.obbetra.melo.uis.RecycleFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Home: the Archive tab and the Rating tab. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveAndRatingJobsTest extends LocalServerJobs {

    private String me;
    private int before;

    @Before
    public void setUp() throws Exception {
        servers.api.deactivateAll();
        before = servers.api.requests().size();
    }

    /** The requests the server received in this test. */
    private List<String> sent() {
        List<String> all = servers.api.requests();
        return all.subList(before, all.size());
    }

    /** Signs in the member (location allowed, as after sign-up) and starts the app from its launcher; returns the home screen. */
    private MainActivity home(String member, int gems) throws Exception {
        me = member;
        servers.api.setCoins(me, gems);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppRunner.signIn(servers, me);
        Activity splash = AppRunner.launch();
        return (MainActivity) AppRunner.next(splash);
    }

    /** A member that eight members liked and that liked Yuna; returns the archive tab. */
    private MainActivity archive(String[] admirers) throws Exception {
        return archive(admirers, 0);
    }

    /** The same, with Yuna's card leaving the archive this long after the home screen opened (0: kept a week). */
    private MainActivity archive(String[] admirers, long yunaCardLeavesInMillis) throws Exception {
        String minho = servers.api.addAccount("Minho", "M", "1993-01-02", "IN_MEMBERSHIP", 3, true);
        for (int i = 0; i < admirers.length; i++) {
            admirers[i] = servers.api.addAccount("Girl" + i, "F", "1995-04-02", "IN_MEMBERSHIP", 3, true);
            servers.api.like(admirers[i], minho);
        }
        String yuna = servers.api.addAccount("Yuna", "F", "1996-05-03", "IN_MEMBERSHIP", 3, true);
        servers.api.like(minho, yuna);
        MainActivity main = home(minho, 100);
        if (yunaCardLeavesInMillis > 0) servers.api.setDisappearsAt(minho, yuna, new Date(System.currentTimeMillis() + yunaCardLeavesInMillis));
        AppRunner.tap(main.findViewById(R.id.tab_archive));
        AppRunner.idle();
        return main;
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough to show every archive section at once
    public void archiveSectionsMoreRefreshAndLockedCard() throws Exception {
        String[] admirers = new String[8];
        MainActivity main = archive(admirers);
        List<String> texts = AppRunner.texts(main);
        assertEquals(Arrays.asList("Delete", "Liked me", "Girl7", "Girl6", "Girl5", "Girl4", "Girl3", "Girl2"), texts.subList(1, 9));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("I liked", "Yuna")) && !texts.contains("Girl1"));

        // six more of the section
        clickText(main, main.getString(R.string.archive_more));
        texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Girl1", "Girl0")));

        // pull to refresh brings what changed on the server meanwhile
        String sora = servers.api.addAccount("Sora", "F", "1994-06-04", "IN_MEMBERSHIP", 3, true);
        servers.api.like(me, sora);
        ((ArchiveFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        AppRunner.idle();
        assertTrue(AppRunner.texts(main).contains("Sora"));

        // a locked card opens for gems, then its profile
        clickText(main, "Girl7");
        assertTrue(dialogMessage(), dialogMessage().startsWith(main.getString(R.string.locked_click_popup_message2)) && dialogMessage().contains("30"));
        button(DialogInterface.BUTTON_POSITIVE);
        Activity profile = AppRunner.next(main);
        assertEquals(admirers[7], profile.getIntent().getBundleExtra("KeyBundle").getString("UserId"));
        assertEquals(70, servers.api.coinsOf(me));
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough to show every archive section at once
    public void archiveDeleteMode() throws Exception {
        MainActivity main = archive(new String[1]);
        tapDelete(main);                       // delete mode
        clickText(main, "Yuna");               // check the card

        // no network: the card comes back
        servers.api.stop();
        try {
            tapDelete(main);
            AppRunner.idle();
        } finally {
            servers.api.start();
        }
        assertTrue(sent().stream().noneMatch(r -> r.startsWith("DELETE")));
        AppRunner.idle();
        assertTrue(AppRunner.texts(main).contains("Yuna"));

        tapDelete(main);
        clickText(main, "Yuna");
        tapDelete(main);
        AppRunner.idle();
        assertTrue(sent().get(sent().size() - 1), sent().get(sent().size() - 1).startsWith("DELETE v1.6/users/" + me + "/cards?"));
        assertTrue(!AppRunner.texts(main).contains("Yuna"));
        assertTrue(AppRunner.texts(main).contains("Girl0"));
    }

    /** Taps the Delete of the "I liked" header, as it is on screen now (the list rebuilds its rows). */
    private static void tapDelete(MainActivity main) {
        View header = withText(main.getWindow().getDecorView(), "I liked");
        AppRunner.tap(withText((View) header.getParent(), main.getString(R.string.delete)));
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough to show every archive section at once
    public void archiveHidesExpiredCards() throws Exception {
        MainActivity main = archive(new String[1], 1500);
        assertTrue(AppRunner.texts(main).contains("Yuna"));
        Thread.sleep(1600); // her card's time is up
        AppRunner.tap(main.findViewById(R.id.tab_today));
        AppRunner.idle();
        AppRunner.tap(main.findViewById(R.id.tab_archive));
        AppRunner.idle();
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Girl0") && !texts.contains("Yuna"));
    }

    /** A member with two members in screening to rate; returns the rating tab. */
    private MainActivity ratingTab(String... ratees) throws Exception {
        ratees[0] = servers.api.addAccount("Hana", "F", "1997-07-05", "SCREEN_IN_PROGRESS", 3, true);
        Thread.sleep(5); // Sora starts her screening after Hana
        ratees[1] = servers.api.addAccount("Sora", "F", "1994-06-04", "SCREEN_IN_PROGRESS", 3, true);
        MainActivity main = home(servers.api.addAccount("Minho", "M", "1993-01-02", "IN_MEMBERSHIP", 3, true), 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_rating).findViewById(R.id.tab_badge).getVisibility());
        AppRunner.tap(main.findViewById(R.id.tab_rating));
        AppRunner.idle();
        return main;
    }

    private static FragmentRatingBinding ratingScreen(MainActivity main) {
        return DataBindingUtil.findBinding(main.getSupportFragmentManager().findFragmentById(R.id.container).getView());
    }

    /** The card in front of the stack (the rating tab runs at Robolectric's default screen). */
    private static RatingViewBinding frontCard(MainActivity main) {
        RecycleFrameLayout cards = ratingScreen(main).userListLayout;
        return DataBindingUtil.getBinding(((ViewGroup) cards.getChildAt(cards.getChildCount() - 1)).getChildAt(0));
    }

    /** Waits for the rated user to be taken off the list (the app waits a second) and for the cards to move. */
    private static void afterRating() throws Exception {
        Thread.sleep(1000);
        settle();
    }

    /** Lets the screen's animations and layout passes run (one second of the main thread's clock). */
    private static void settle() throws Exception {
        AppRunner.idle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRunner.idle();
    }

    @Test
    public void ratingRatesAndTheUserLeaves() throws Exception {
        String[] ratees = new String[2];
        MainActivity main = ratingTab(ratees);
        assertTrue(AppRunner.texts(main).contains("Hana"));
        RatingViewBinding card = frontCard(main);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(servers.api.userOf(ratees[0]).get("voice_file").getAsString()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        AppRunner.tap(card.voiceLayout);
        SignUpJobsTest.until("her voice playing", () -> card.durationText.getText().toString().equals("00:00"));
        AppRunner.tap(card.voiceLayout); // stopped, then played again
        SignUpJobsTest.until("her voice stopped", () -> card.durationText.getText().toString().equals(main.getString(R.string.voice)));
        AppRunner.tap(card.voiceLayout);
        SignUpJobsTest.until("her voice playing again", () -> card.durationText.getText().toString().equals("00:00"));
        tapStar(ratingScreen(main).ratingBar, 4);
        assertEquals("4.0", card.ratingValueText.getText().toString()); // on the card until she leaves
        AppRunner.shown(card.ratingValueText);
        tapStar(ratingScreen(main).ratingBar, 5); // a second tap while the first is sent is ignored
        assertEquals(1, AppRunner.runStartedServices());
        afterRating();
        assertEquals(1, sent().stream().filter(r -> r.startsWith("POST v1.6/rates")).count());
        assertEquals(4f, servers.api.userOf(ratees[0]).getAsJsonObject("screen").get("average_score").getAsFloat(), 0f);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Sora") && !texts.contains("Hana"));

        // with no one left to rate, the hint shows in place of the cards
        tapStar(ratingScreen(main).ratingBar, 3);
        assertEquals(1, AppRunner.runStartedServices());
        afterRating();
        assertTrue(AppRunner.texts(main).contains(main.getString(R.string.rating_hint)));
    }

    @Test
    public void ratingReportAndTheLimit() throws Exception {
        try {
            String[] ratees = new String[2];
            MainActivity main = ratingTab(ratees);
            servers.api.setRateQuota(1); // one rating left in these 12 hours

            // report the one shown: place SCREEN, and the next one comes forward
            AppRunner.tap(frontCard(main).reportButton);
            AppRunner.idle();
            assertEquals(main.getString(R.string.report_user_popup_message), dialogMessage());
            button(DialogInterface.BUTTON_POSITIVE);
            assertEquals(1, AppRunner.runStartedServices());
            settle();
            JsonObject report = servers.api.reports().get(servers.api.reports().size() - 1);
            assertEquals(ratees[0], report.get("reportee_uid").getAsString());
            assertEquals("SCREEN", report.get("place").getAsString());
            List<String> texts = AppRunner.texts(main);
            assertTrue(texts.toString(), texts.contains("Sora") && !texts.contains("Hana"));

            // the last rating allowed: then the limit, its countdown and the way to subscribe
            tapStar(ratingScreen(main).ratingBar, 3);
            AppRunner.runStartedServices();
            afterRating();
            FragmentRatingBinding rating = ratingScreen(main);
            assertEquals(View.VISIBLE, rating.subscribeButton.getVisibility());
            texts = AppRunner.texts(main);
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("1[01]:\\d\\d:\\d\\d")));
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
            clickText(main, main.getString(R.string.subscribe_now));
            assertEquals(StoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            servers.api.setRateQuota(20);
        }
    }

    static View withText(View v, String text) {
        return HomeTabsJobsTest.withText(v, text);
    }
}
