/*
 * Stands in for the Play Store's in-app billing service (com.android.vending, action
 * com.android.vending.billing.InAppBillingService.BIND), which cannot be had here.
 * It lists the app's SKUs with prices and answers every purchase unpaid: the buy intent's result
 * is RESULT_CANCELED with RESPONSE_CODE 1 (user cancelled). Only test code can make it paid, by
 * subclassing it and overriding pays(...); nothing in the app or a setting can.
 */
package localstore;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayBillingService extends Service {

    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String STORE_PACKAGE = "com.android.vending";

    /** Extras of the buy intent that carry the answer the purchase screen gives back. */
    public static final String EXTRA_RESULT_CODE = "localstore.RESULT_CODE";
    public static final String EXTRA_RESULT_DATA = "localstore.RESULT_DATA";

    // Billing API response codes.
    static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4,
            DEVELOPER_ERROR = 5, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

    /** sku -> {type, price in micros, title}. Prices are in USD. */
    static final Map<String, Object[]> SKUS = new HashMap<>();

    static {
        sku("coins_1000", "inapp", 990000L, "1,000 gems");
        sku("coins_2000", "inapp", 1990000L, "2,000 gems");
        sku("coins_3000", "inapp", 2990000L, "3,000 gems");
        sku("coins_4000", "inapp", 3990000L, "4,000 gems");
        sku("super_pass", "inapp", 4990000L, "Super pass");
        sku("subscription_1002", "subs", 9990000L, "Monthly subscription");
    }

    private static void sku(String id, String type, long micros, String title) {
        SKUS.put(id, new Object[]{type, micros, title});
    }

    private final AtomicInteger orders = new AtomicInteger();
    /** Purchase tokens owned and not yet consumed, and the SKUs they hold. */
    private final Map<String, String> ownedTokens = new HashMap<>();
    private final Set<String> ownedSkus = new HashSet<>();
    private Intent lastBuyIntent;

    /**
     * Whether the purchase of this SKU is paid. Always false here; a test may subclass this
     * service and override it.
     */
    protected boolean pays(String sku, String type) {
        return false;
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle result = new Bundle();
            if (apiVersion < 3) {
                result.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
                return result;
            }
            ArrayList<String> ids = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (ids == null) {
                result.putInt("RESPONSE_CODE", DEVELOPER_ERROR);
                return result;
            }
            ArrayList<String> details = new ArrayList<>();
            for (String id : ids) {
                Object[] sku = SKUS.get(id);
                if (sku == null || !sku[0].equals(type)) continue;
                long micros = (Long) sku[1];
                JsonObject json = new JsonObject();
                json.addProperty("productId", id);
                json.addProperty("type", type);
                json.addProperty("price", String.format(java.util.Locale.US, "$%.2f", micros / 1e6));
                json.addProperty("price_amount_micros", micros);
                json.addProperty("price_currency_code", "USD");
                json.addProperty("title", (String) sku[2]);
                json.addProperty("description", (String) sku[2]);
                details.add(json.toString());
            }
            result.putInt("RESPONSE_CODE", OK);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle result = new Bundle();
            Object[] known = SKUS.get(sku);
            if (apiVersion < 3) {
                result.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
                return result;
            }
            if (known == null || !known[0].equals(type)) {
                result.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
                return result;
            }
            synchronized (PlayBillingService.this) {
                if (ownedSkus.contains(sku)) {
                    result.putInt("RESPONSE_CODE", ITEM_ALREADY_OWNED);
                    return result;
                }
            }
            Intent data = new Intent();
            int resultCode;
            if (pays(sku, type)) {
                int order = orders.incrementAndGet();
                String token = "token." + packageName + "." + sku + "." + order + "." + System.nanoTime();
                JsonObject purchase = new JsonObject();
                purchase.addProperty("orderId", String.format("GPA.0000-%04d", order));
                purchase.addProperty("packageName", packageName);
                purchase.addProperty("productId", sku);
                purchase.addProperty("purchaseTime", System.currentTimeMillis());
                purchase.addProperty("purchaseState", 0);
                purchase.addProperty("developerPayload", developerPayload);
                purchase.addProperty("purchaseToken", token);
                String purchaseData = purchase.toString();
                synchronized (PlayBillingService.this) {
                    ownedTokens.put(token, sku);
                    ownedSkus.add(sku);
                }
                data.putExtra("RESPONSE_CODE", OK);
                data.putExtra("INAPP_PURCHASE_DATA", purchaseData);
                // Not an RSA signature (there is no store key here): a digest of the data.
                data.putExtra("INAPP_DATA_SIGNATURE", digest(purchaseData));
                resultCode = Activity.RESULT_OK;
            } else {
                data.putExtra("RESPONSE_CODE", USER_CANCELED);
                resultCode = Activity.RESULT_CANCELED;
            }
            Intent buy = new Intent(PlayBillingService.this, PlayPurchaseActivity.class);
            buy.putExtra("sku", sku);
            buy.putExtra("type", type);
            buy.putExtra(EXTRA_RESULT_CODE, resultCode);
            buy.putExtra(EXTRA_RESULT_DATA, data);
            synchronized (PlayBillingService.this) {
                lastBuyIntent = buy;
            }
            PendingIntent pending = PendingIntent.getActivity(PlayBillingService.this, orders.incrementAndGet(), buy,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            result.putInt("RESPONSE_CODE", OK);
            result.putParcelable("BUY_INTENT", pending);
            return result;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            if (apiVersion < 3) return BILLING_UNAVAILABLE;
            synchronized (PlayBillingService.this) {
                String sku = purchaseToken == null ? null : ownedTokens.remove(purchaseToken);
                if (sku == null) return ITEM_NOT_OWNED;
                ownedSkus.remove(sku);
                return OK;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The intent inside the last BUY_INTENT handed out (what the purchase screen is opened with). */
    public synchronized Intent lastBuyIntent() {
        return lastBuyIntent;
    }

    /** The result code the purchase screen gives back for this buy intent. */
    public static int resultCode(Intent buyIntent) {
        return buyIntent.getIntExtra(EXTRA_RESULT_CODE, Activity.RESULT_CANCELED);
    }

    /** The result data (RESPONSE_CODE, and INAPP_PURCHASE_DATA/SIGNATURE when paid). */
    public static Intent resultData(Intent buyIntent) {
        Intent data = buyIntent.getParcelableExtra(EXTRA_RESULT_DATA);
        return data != null ? data : new Intent().putExtra("RESPONSE_CODE", USER_CANCELED);
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
