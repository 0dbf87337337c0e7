/*
 * Sets up the Adjust SDK and routes the app's tracking calls to it through static methods.
 * initAdjust must run first. It takes the app token from a string resource, and when debug logging
 * is enabled it picks the sandbox environment and debug log level. It also registers the
 * attribution listener. Attribution changes arrive through onAttributionChanged, which copies them
 * into a shared static map that getAttributionParams returns.
 */
package com.obbetra.melo.utils;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.obbetra.melo.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustTracker {

    /**
     * Insertion order keeps the eight keys in the order storeAttribution first writes them. The
     * map is empty until the first attribution callback.
     */
    private static Map<String, String> attributionParams = new LinkedHashMap<>();

    public static void initAdjust(Context context) {
        String appToken = context.getString(R.string.adjust_app_token);
        String appEnv = Logger.isDebugEnabled() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(context, appToken, appEnv);
        config.setLogLevel(Logger.isDebugEnabled() ? LogLevel.DEBUG : LogLevel.SUPRESS);
        config.setOnAttributionChangedListener(AttributionListener.getInstance());
        Adjust.onCreate(config);
    }

    /**
     * Each call overwrites the same eight keys, so the map holds only the latest attribution. Null
     * attribution fields are stored as null values.
     */
    private static void storeAttribution(AdjustAttribution attribution) {
        attributionParams.put("adjust_tracker_token", attribution.trackerToken);
        attributionParams.put("adjust_tracker_name", attribution.trackerName);
        attributionParams.put("adjust_network", attribution.network);
        attributionParams.put("adjust_campaign", attribution.campaign);
        attributionParams.put("adjust_adgroup", attribution.adgroup);
        attributionParams.put("adjust_creative", attribution.creative);
        attributionParams.put("adjust_click_label", attribution.clickLabel);
        attributionParams.put("adjust_adid", attribution.adid);
    }

    /**
     * Returns the live map, not a copy, so callers see later attribution updates and any change
     * they make alters it.
     */
    public static Map<String, String> getAttributionParams() {
        return attributionParams;
    }

    public static void addSessionCallbackParam(String docId) {
        Adjust.addSessionCallbackParameter("unique_user_key", docId);
    }

    public static void trackEvent(String eventTag) {
        if (!TextInputFilters.isNullOrEmpty(eventTag)) {
            Adjust.trackEvent(new AdjustEvent(eventTag));
        }
    }

    public static void trackRevenue(double price, String currencyCode) {
        // Skips zero or negative prices and a null or empty currency code.
        if (!(price <= 0) && !TextInputFilters.isNullOrEmpty(currencyCode)) {
            Logger.logError(price + " " + currencyCode);
            AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN");
            event.setRevenue(price, currencyCode);
            Adjust.trackEvent(event);
        }
    }

    // Called by the attribution listener when Adjust reports a changed attribution.
    static void onAttributionChanged(AdjustAttribution attribution) {
        storeAttribution(attribution);
    }

}
