package com.obbetra.melo.utils.requests;

import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.voice.VoiceRepository;

import io.realm.Realm;

import rx.Observable;

/**
 * Requests about the signed-in user that save the answer in Realm.
 */
public class UserRequests {

    private UserRequests() {
    }

    /**
     * Ends the photo step of sign-up: asks the server for the user's status, which moves on once
     * enough photos are stored, and saves the user it returns before emitting it, so the caller
     * can navigate by the new status.
     */
    public static Observable<User> completeSignUp(ApiExecutor executor, Realm realm) {
        return VoiceRepository.updateStatus(executor, realm);
    }
}
