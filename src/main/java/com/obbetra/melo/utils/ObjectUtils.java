/*
 * Null-tolerant checks that callers use instead of separate null tests. isCollectionEmpty treats
 * null as empty; each of the other checks returns false for null.
 */
package com.obbetra.melo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;

import io.realm.RealmObject;
import rx.Subscription;

public class ObjectUtils {
    public static boolean isPackageInstalled(@NonNull Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when no package has that name, and the
            // catch turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSubscriptionActive(@Nullable Subscription subscription){
        // A null subscription counts as inactive.
        return subscription != null && !subscription.isUnsubscribed();
    }

    public static boolean isCollectionEmpty(@Nullable Collection collection){
        return collection == null || collection.isEmpty();
    }

    public static <T extends RealmObject> boolean isRealmObjectValid(@Nullable T realmObject){
        // isValid becomes false once the object is deleted or its Realm is closed.
        return realmObject != null && realmObject.isValid();
    }

    /**
     * The same check for a Realm list or result set, as layouts use it on a user's photos.
     */
    public static boolean isRealmObjectValid(@Nullable io.realm.RealmCollection<?> realmCollection){
        return realmCollection != null && realmCollection.isValid();
    }
}
