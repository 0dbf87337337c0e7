package com.obbetra.melo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

/**
 * Handles the location settings check. The context must be an Activity, because code 6 casts it to
 * show the prompt.
 */
final class LocationSettingsCallback implements com.google.android.gms.common.api.ResultCallback {

    private final LocationHelper locationHelper;
    private final Context context;

    private LocationSettingsCallback(LocationHelper locationHelper, Context context) {
        this.locationHelper = locationHelper;
        this.context = context;
    }

    static com.google.android.gms.common.api.ResultCallback create(LocationHelper locationHelper, Context context) {
        return new LocationSettingsCallback(locationHelper, context);
    }

    @Override
    public void onResult(com.google.android.gms.common.api.Result result) {
        com.google.android.gms.location.LocationSettingsResult locationSettingsResult = (com.google.android.gms.location.LocationSettingsResult) result;
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case 0:
                // All location settings are satisfied. The client can initialize location requests here.
                locationHelper.onGranted(context);
                break;
            case 6:
                // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                try {
                    // The outcome comes back to the Activity under request code 100.
                    status.startResolutionForResult((Activity)context, 100);
                } catch (IntentSender.SendIntentException e) {
                    Logger.logException(e);
                }
                break;
            // Codes not listed here are ignored without logging.
            case 8502:
                // Location settings are not satisfied. However, we have no way to fix the settings so we show no dialog.
                Logger.logError("unavailable");
                break;
        }
    }
}
