/*
 * Receives Firebase instance-ID token refreshes. It stores the current token in AppPreferences as
 * the registration id and writes it to the log.
 */
package com.obbetra.melo.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.Logger;

public class InstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // The token is read from FirebaseInstanceId at refresh time, so the newest value is the
        // one stored.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToken(refreshedToken);
    }

    private void sendRegistrationToken(String refreshedToken) {
        Logger.logError("Firebase Registration ID : " + refreshedToken);
        AppPreferences.setRegistrationId(refreshedToken);
    }
}
