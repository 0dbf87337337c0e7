// Realm proxy interface of com.obbetra.melo.models.realm.User, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

import java.util.Date;

/**
 * Each field has a pair of accessors, realmGet$ then realmSet$, and the setter takes the getter's
 * return type. The pairs are listed in alphabetical order of field name.
 */
public interface UserRealmProxyInterface {
    String realmGet$activatedReferenceCode();
    void realmSet$activatedReferenceCode(String activatedReferenceCode);
    /**
     * birthday is held as a java.util.Date, while screenDate further down is a plain String, so
     * the two date-like fields do not share a type.
     */
    Date realmGet$birthday();
    void realmSet$birthday(Date birthday);
    String realmGet$channelNewRatee();
    void realmSet$channelNewRatee(String channelNewRatee);
    String realmGet$channelPrivate();
    void realmSet$channelPrivate(String channelPrivate);
    String realmGet$city();
    void realmSet$city(String city);
    String realmGet$clientStatus();
    void realmSet$clientStatus(String clientStatus);
    /**
     * coins and height are int. The counters openedChat, performedLike, performedOpenChat and
     * receivedLike, and voiceDuration, are long.
     */
    int realmGet$coins();
    void realmSet$coins(int coins);
    String realmGet$education();
    void realmSet$education(String education);
    String realmGet$email();
    void realmSet$email(String email);
    String realmGet$employer();
    void realmSet$employer(String employer);
    String realmGet$gender();
    void realmSet$gender(String gender);
    /**
     * hasVoice, isBU and subscribed are the interface's three boolean fields.
     */
    boolean realmGet$hasVoice();
    void realmSet$hasVoice(boolean hasVoice);
    int realmGet$height();
    void realmSet$height(int height);
    /**
     * interests and photos use the raw RealmList type, so these signatures do not name or check
     * the element type.
     */
    RealmList realmGet$interests();
    void realmSet$interests(RealmList interests);
    boolean realmGet$isBU();
    void realmSet$isBU(boolean isBU);
    String realmGet$nickname();
    void realmSet$nickname(String nickname);
    String realmGet$occupation();
    void realmSet$occupation(String occupation);
    long realmGet$openedChat();
    void realmSet$openedChat(long openedChat);
    long realmGet$performedLike();
    void realmSet$performedLike(long performedLike);
    long realmGet$performedOpenChat();
    void realmSet$performedOpenChat(long performedOpenChat);
    RealmList realmGet$photos();
    void realmSet$photos(RealmList photos);
    long realmGet$receivedLike();
    void realmSet$receivedLike(long receivedLike);
    String realmGet$referenceCode();
    void realmSet$referenceCode(String referenceCode);
    String realmGet$religion();
    void realmSet$religion(String religion);
    String realmGet$screenDate();
    void realmSet$screenDate(String screenDate);
    boolean realmGet$subscribed();
    void realmSet$subscribed(boolean subscribed);
    /**
     * uid is a String, as it is in the Score, Screen and TodayCard proxy interfaces.
     */
    String realmGet$uid();
    void realmSet$uid(String uid);
    long realmGet$voiceDuration();
    void realmSet$voiceDuration(long voiceDuration);
    String realmGet$voiceUrl();
    void realmSet$voiceUrl(String voiceUrl);
}
