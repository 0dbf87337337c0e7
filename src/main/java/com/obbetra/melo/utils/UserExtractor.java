/*
 * map step of fetchUser. It saves the fetched user's id, stores the user in the default Realm, and
 * emits an unmanaged User. A user whose photos or profile are not completed is merged into an
 * existing stored copy, so only photos, client status and activated reference code come from the
 * server.
 */
package com.obbetra.melo.utils;

import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.trash.ResponseUser;

import io.realm.Realm;
import rx.functions.Func1;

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
        // A Realm instance is opened on the calling thread for each call and closed before
        // returning.
        final Realm realm  = Realm.getDefaultInstance();

        if (user.getClientStatus().equals(ClientStatus.PHOTO_NOT_COMPLETED) || user.getClientStatus().equals(ClientStatus.PROFILE_NOT_COMPLETED))
        {
            // The stored user is detached with copyFromRealm before it is edited, because changing
            // a managed object needs a transaction.
            User newUser = realm.where(User.class).equalTo("uid", user.getId()).findFirst();

            if (newUser != null)
            {
                newUser = realm.copyFromRealm(newUser);
                newUser.setPhotos(user.getPhotos());
                newUser.setClientStatus(user.getClientStatus());
                newUser.setActivatedReferenceCode(user.getActivatedReferenceCode());
            }
            else
            {
                // When there is no stored copy, the server's user is saved whole.
                newUser = user;
            }

            realm.beginTransaction();
            // copyToRealmOrUpdate writes by primary key, inserting a new row or overwriting the
            // existing one.
            realm.copyToRealmOrUpdate(newUser);
            realm.commitTransaction();

            user = newUser;
        }
        else
        {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(user);
            realm.commitTransaction();
        }

        // The returned user is unmanaged, so it stays usable after close.
        realm.close();
        return user;
    }
}
