/*
 * Builds the Gson instance used for JSON mapping of the app's Realm-backed models. It leaves out
 * fields declared on RealmObject and registers custom adapters for RealmList wrappers, Photo
 * lists, User, Date, ArchiveCard, TodayCard and VoiceSample. GsonModuleProvideGsonFactory calls
 * provideGson and null-checks the result. NetworkModule.provideRetrofitBuilder takes a Gson and
 * wraps it in a GsonConverterFactory.
 */
package com.obbetra.melo.networks.providers;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.models.TodayCard;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.RealmInt;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.gson.ArchiveCardConverter;
import com.obbetra.melo.networks.gson.DateConverter;
import com.obbetra.melo.networks.gson.PhotoRealmListConverter;
import com.obbetra.melo.networks.gson.RealmIntListAdapter;
import com.obbetra.melo.networks.gson.RealmStringListAdapter;
import com.obbetra.melo.networks.gson.TodayCardConverter;
import com.obbetra.melo.networks.gson.UserConverter;
import com.obbetra.melo.networks.gson.VoiceSampleConverter;

import dagger.Provides;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonModule  {

    /**
     * Each call configures and returns a new Gson; nothing is cached here, so sharing one instance
     * depends on the caller.
     */
    @Provides
    Gson provideGson() {
        // The anonymous TypeToken subclass captures the full generic type, since erasure makes
        // RealmList<RealmString>.class impossible. The adapter is then matched only for values
        // declared as exactly RealmList<RealmString>, not raw RealmList.
        Type proxyRealmListStringType =
                new TypeToken<RealmList<RealmString>>(){}.getType();
        // Same capture for RealmList<RealmInt>, so the int-wrapper list adapter does not collide
        // with the string-wrapper one.
        Type proxyRealmListIntType =
                new TypeToken<RealmList<RealmInt>>(){}.getType();

        // Any field for which f.getDeclaringClass() equals RealmObject.class is left out of JSON.
        // shouldSkipClass always returns false, so no whole class is skipped.
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }

        }).
                registerTypeAdapter(proxyRealmListStringType, new RealmStringListAdapter()).
                registerTypeAdapter(proxyRealmListIntType, new RealmIntListAdapter()).
                registerTypeAdapter(User.class, new UserConverter()).
                registerTypeAdapter(Date.class, new DateConverter()).
                registerTypeAdapter(new TypeToken<RealmList<Photo>>(){}.getType(), new PhotoRealmListConverter()).
                registerTypeAdapter(ArchiveCard.class, new ArchiveCardConverter()).
                registerTypeAdapter(TodayCard.class, new TodayCardConverter()).
                registerTypeAdapter(VoiceSample.class, new VoiceSampleConverter()).
                create();
    }
}
