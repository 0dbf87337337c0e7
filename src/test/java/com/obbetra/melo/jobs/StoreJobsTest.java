/*
 * Exercises the store flow under Robolectric against the local test server inherited from
 * LocalServerJobs. Each test makes an account with member, then home binds a billing service of
 * the chosen class to the Play store's bind intent and launches the signed-in app onto
 * MainActivity, and openStore taps the gem counter to reach StoreActivity. buy taps a product,
 * waits for the store to issue an intent-sender request, runs PlayPurchaseActivity on the
 * service's last buy intent and feeds its result back through onActivityResult. Assertions then
 * read the server's coin and user records, toasts and view text. home sets the main and billing
 * fields that the later helpers read, so it must run first.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.StoreActivity;
import com.obbetra.melo.databinding.ListTodaySetBinding;
import com.obbetra.melo.fragments.abstracts.BindingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localstore.PlayBillingService;
import localstore.PlayPurchaseActivity;

/** Buying gems, subscribing and not having enough gems: a member opens the store from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends LocalServerJobs {

    /** The billing stand-in set to paid: only these tests may make it so. */
    public static class PaidPlayBillingService extends PlayBillingService {
        /**
         * Reports every sku and type as paid, so purchases through this class succeed, while the
         * other tests use the base PlayBillingService.
         */
        @Override
        protected boolean pays(String sku, String type) {
            return true;
        }
    }

    /**
     * The home screen set by home, which openStore and the assertions read views from.
     */
    private MainActivity main;
    /**
     * The service instance home binds, whose last buy intent buy uses to start the purchase
     * screen.
     */
    private PlayBillingService billing;

    @Test
    public void storeListsPacksAndAnUnpaidPurchaseIsCanceled() throws Exception {
        String uid = member("Window");
        home(uid, PlayBillingService.class);
        StoreActivity store = openStore();

        // gem2 shows 2,000 plus a +200 bonus, which the paid test sees credited as 2200.
        assertEquals("$0.99", text(store, R.id.price_gem1));
        assertEquals("$3.99", text(store, R.id.price_gem4));
        assertEquals("$9.99", text(store, R.id.subscription_price));
        assertEquals("2,000", text(store, R.id.count_gem2));
        assertEquals("+200", text(store, R.id.add_gem2));
        assertEquals(store.getString(R.string.subscribe_now), text(store, R.id.subscription_btn));
        assertEquals("0", text(store, R.id.toolbar_btn));

        // The base billing service does not pay, so the toast reports a cancel and both the server
        // balance and the counter stay at 0.
        buy(store, R.id.gem1);

        assertEquals("Canceled : 1", toastText());
        assertEquals(0, servers.api.coinsOf(uid));
        assertEquals("0", text(store, R.id.toolbar_btn));
    }

    @Test
    public void paidGemPackIsConsumedAndCredited() throws Exception {
        String uid = member("Buyer");
        home(uid, PaidPlayBillingService.class);
        StoreActivity store = openStore();

        buy(store, R.id.gem2);

        // The 2,000 gems of gem2 plus the +200 bonus give 2200, on the server and on the store's
        // counter.
        assertEquals(2200, servers.api.coinsOf(uid));
        assertEquals("2200", text(store, R.id.toolbar_btn));
        // consumed: the same pack can be bought again
        buy(store, R.id.gem2);
        // A second 2200 on top of the first gives 2200 + 2200 = 4400.
        assertEquals(4400, servers.api.coinsOf(uid));
    }

    @Test
    public void paidSubscriptionShowsInTheStoreAndOnTheGemCounter() throws Exception {
        String uid = member("Subscriber");
        home(uid, PaidPlayBillingService.class);
        StoreActivity store = openStore();

        buy(store, R.id.subscription_btn);

        assertTrue(servers.api.userOf(uid).get("subscribed").getAsBoolean());
        assertEquals(store.getString(R.string.subscribing), text(store, R.id.subscription_btn));
        // The subscriber colour shows on the home screen's gem counter, not the store's.
        TextView gems = main.findViewById(R.id.toolbar_btn);
        assertEquals(ContextCompat.getColor(main, R.color.lightish_purple), gems.getCurrentTextColor());
        // not consumed: the Play store still holds it
        AppRunner.tap(store.findViewById(R.id.subscription_btn));
        AppRunner.idle();
        assertEquals("Buy Item error : 7", toastText());
    }

    @Test
    public void notEnoughGemsLeadsToTheStore() throws Exception {
        String uid = member("Short");
        home(uid, PlayBillingService.class);
        // Play services are present but the store is not opened, and the member starts with 0
        // coins.
        installPlayServices();

        // The visible fragment on home is cast to the today-set binding to reach its moreText
        // view.
        ListTodaySetBinding today = (ListTodaySetBinding) fragment(main).binding;
        AppRunner.tap(today.moreText);
        AppRunner.idle();
        confirm();              // spend gems on two more cards
        // With a balance of 0, confirming the spend must open a second dialog that leads to the
        // gem shop.
        AlertDialog gemShop = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gemShop.isShowing());
        confirm();              // go to the store

        // Only the started intent is checked, and coins stay 0 because nothing was bought.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(0, servers.api.coinsOf(uid));
    }

    @Test
    public void withoutPlayServicesTheStoreStaysClosed() throws Exception {
        // No Play services package is installed here, unlike in openStore, so the counter tap
        // starts nothing and shows a toast instead.
        home(member("NoPlay"), PlayBillingService.class);

        AppRunner.tap(main.findViewById(R.id.toolbar_btn));
        AppRunner.idle();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("SERVICE_MISSING", toastText());
    }

    // ---- helpers ----

    private static String member(String nickname) {
        // Every store test uses an IN_MEMBERSHIP account with these fixed profile values, and the
        // returned uid keys the server lookups.
        return servers.api.addAccount(nickname, "M", "1992-07-07", "IN_MEMBERSHIP", 3, true);
    }

    /** Registers the billing stand-in, launches the app signed in and lands on the home screen. */
    private void home(String uid, Class<? extends PlayBillingService> type) throws Exception {
        // setupService creates the service of the given class, and its onBind binder is what the
        // app gets when it binds with the Play store's action and package.
        billing = Robolectric.setupService(type);
        Intent bind = new Intent(PlayBillingService.BIND_ACTION).setPackage(PlayBillingService.STORE_PACKAGE);
        // Robolectric answers bindService for this exact intent with that binder, so the app talks
        // to the test service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(PlayBillingService.STORE_PACKAGE, PlayBillingService.class.getName()), billing.onBind(bind));
        AppRunner.signIn(servers, uid);
        main = (MainActivity) AppRunner.next(AppRunner.launch());
        // Draining the started-activity queue leaves later getNextStartedActivity calls seeing
        // only what the tests trigger.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the home screen started on its own (the location step)
        }
    }

    /**
     * Adds a package under the Play services name to the shadow package manager, which
     * withoutPlayServicesTheStoreStaysClosed shows the store tap depends on.
     */
    private static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /** Taps the gem counter with Play services present. */
    private StoreActivity openStore() throws Exception {
        installPlayServices();
        AppRunner.tap(main.findViewById(R.id.toolbar_btn));
        return (StoreActivity) AppRunner.next(main);
    }

    /** Taps a product, lets the purchase screen answer as the billing stand-in says, and hands the answer back. */
    private void buy(StoreActivity store, int productView) throws Exception {
        // The request from before the tap is kept so that a new one can be told apart by identity.
        ShadowActivity.IntentSenderRequest before = shadowOf(store).getLastIntentSenderRequest();
        AppRunner.tap(store.findViewById(productView));
        ShadowActivity.IntentSenderRequest request = before;
        // Idles up to 100 times, since the purchase request may come after several queued steps,
        // and stops as soon as a new request object appears.
        for (int i = 0; i < 100 && request == before; i++) {
            AppRunner.idle();
            request = shadowOf(store).getLastIntentSenderRequest();
        }
        assertTrue("no purchase screen", request != before);
        assertEquals(1001, request.requestCode);
        // The purchase screen is built from the service's last buy intent and set up, so its
        // result code and intent depend on the service class.
        Activity purchase = Robolectric.buildActivity(PlayPurchaseActivity.class, billing.lastBuyIntent()).setup().get();
        shadowOf(store).callOnActivityResult(request.requestCode, shadowOf(purchase).getResultCode(), shadowOf(purchase).getResultIntent());
        // Two idle passes let the result handling and the work it posts finish before the
        // assertions.
        AppRunner.idle();
        AppRunner.idle();
    }

    /**
     * Returns the first visible BindingFragment, or throws an AssertionError when none is visible.
     */
    private static BindingFragment<?> fragment(Activity screen) {
        for (android.support.v4.app.Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (f instanceof BindingFragment && f.isVisible()) return (BindingFragment<?>) f;
        throw new AssertionError("no fragment on " + screen);
    }

    private static void confirm() throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRunner.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toastText() {
        // Toasts here carry a custom view, so the text is read from its toast_message TextView.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }
}
