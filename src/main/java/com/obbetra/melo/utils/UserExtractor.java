package com.obbetra.melo.utils;

import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.trash.ResponseUser;

import io.realm.Realm;
import rx.functions.Func1;

/**
 * Stores the fetched user in the default Realm and saves its id in AppPreferences before returning
 * it.
 */
final class UserExtractor implements Func1<ResponseUser, User>
{
    private static final UserExtractor instance = new UserExtractor();

    private UserExtractor()
    {
        // guard
    }

    public static Func1<ResponseUser, User> getInstance()
    {
        return instance;
    }

    @Override
    public User call(ResponseUser response)
    {
        User user = response.getUser();
        AppPreferences.setUserId(user.getId());
        final Realm realm  = Realm.getDefaultInstance();

        // For incomplete photo or profile status, only photos, status and reference code are
        // copied onto an existing local record, keeping its other fields; with no local record,
        // the response is stored as is.
        if (user.getClientStatus().equals(ClientStatus.PHOTO_NOT_COMPLETED) || user.getClientStatus().equals(ClientStatus.PROFILE_NOT_COMPLETED))
        {
            User newUser = realm.a(User.class).a("uid", user.getId()).d();

            if (newUser != null)
            {
                newUser = realm.c(newUser);
                newUser.setPhotos(user.getPhotos());
                newUser.setClientStatus(user.getClientStatus());
                newUser.setActivatedReferenceCode(user.getActivatedReferenceCode());
            }
            else
            {
                newUser = user;
            }

            realm.b();
            realm.b(newUser);
            realm.c();

            user = newUser;
        }
        else
        {
            realm.b();
            realm.b(user);
            realm.c();
        }

        realm.close();
        return user;
    }
}
