/*
 * Holds a user profile as one Realm object: identity, contact and status text, coins, personal
 * details, photos, voice data, channel names, interests and activity counters. Every public getter
 * and setter goes through a realmGet$/realmSet$ accessor for the matching field, and two kinds of
 * value are converted on the way: client status and gender are stored as strings and turned back
 * into enums, and interests arrive as plain strings and are wrapped in RealmString rows. It also
 * acts as a data binding Observable, though only setBirthday and setHeight notify listeners
 * themselves.
 */
package com.obbetra.melo.models.realm;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.obbetra.melo.BR;
import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.enums.Gender;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;

import java.util.Date;
import java.util.List;

public class User extends RealmObject implements Observable, UserRealmProxyInterface {

    /**
     * Exposed as getId/setId rather than under its field name.
     */
    private String uid;
    private String nickname;
    /**
     * Holds the enum's toString text; getGender maps null to Gender.NONE.
     */
    private String gender;
    private String email;
    /**
     * Holds ClientStatus text; getClientStatus maps null to null and converts anything else with
     * valueOf.
     */
    private String clientStatus;
    private int coins;
    private Date birthday;
    private int height;
    private String religion;
    private String education;
    private String occupation;
    private String employer;
    private String city;
    /**
     * Photo rows linked to this user; setPhotos passes the given list to realmSet$photos.
     */
    private RealmList<Photo> photos;
    private boolean subscribed;
    private String referenceCode;
    private String activatedReferenceCode;
    /**
     * These three fields were added by the v15 to v16 migration, which sets hasVoice to false on
     * rows that existed before.
     */
    private boolean hasVoice;
    private String voiceUrl;
    private long voiceDuration;
    private String channelPrivate;
    private String channelNewRatee;
    /**
     * Each interest string is kept as a RealmString row, built by setInterests.
     */
    private RealmList<RealmString> interests;
    private boolean isBU;
    /**
     * Activity counters held as long; their setters replace the value and fire no change
     * notification.
     */
    private long performedLike;
    private long receivedLike;
    private long performedOpenChat;
    private long openedChat;
    /**
     * Kept as plain text; no date parsing happens in this class.
     */
    private String screenDate;

    /**
     * Transient, so Realm skips it and the registry is never stored; it stays null until the first
     * callback is added.
     */
    private transient PropertyChangeRegistry mCallbacks;

    public User() { }

    public String getId() {
        return realmGet$uid();
    }

    public void setId(String id) {
        realmSet$uid(id);
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getEmail() {
        return realmGet$email();
    }

    /**
     * The status must be non-null, since its toString is called, and its text must be accepted
     * later by ClientStatus.valueOf for getClientStatus to read it back.
     */
    public void setClientStatus(ClientStatus status) {
        realmSet$clientStatus(status.toString());
    }

    /**
     * An unset status comes back as null; a stored string that names no ClientStatus constant
     * makes valueOf throw IllegalArgumentException.
     */
    public ClientStatus getClientStatus() {
        return realmGet$clientStatus() == null ? null : ClientStatus.valueOf(realmGet$clientStatus());
    }

    public void setCoins(int coins) {
        realmSet$coins(coins);
    }

    public int getCoins() {
        return realmGet$coins();
    }

    public void setNickname(String nickname){
        realmSet$nickname(nickname);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    /**
     * Same non-null rule as setClientStatus; the stored text is what getGender later feeds to
     * Gender.valueOf.
     */
    public void setGender(Gender gender) {
        realmSet$gender(gender.toString());
    }

    /**
     * Unlike client status, an unset gender reads as Gender.NONE instead of null, so callers can
     * switch on it without a null check.
     */
    public Gender getGender() {
        return realmGet$gender() == null ? Gender.NONE : Gender.valueOf(realmGet$gender());
    }

    /**
     * The value is stored before the notification so bound views that read getBirthday in their
     * callback see the new date.
     */
    public void setBirthday(Date birthday) {
        realmSet$birthday(birthday);
        // data binding field id
        notifyPropertyChanged(BR.birthday);
    }

    public Date getBirthday() {
        return realmGet$birthday();
    }

    /**
     * Same order as setBirthday: store, then notify BR.height.
     */
    public void setHeight(int height) {
        realmSet$height(height);
        // data binding field id
        notifyPropertyChanged(BR.height);
    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setReligion(String religion){
        realmSet$religion(religion);
    }

    public String getReligion() {
        return realmGet$religion();
    }

    public void setEducation(String education){
        realmSet$education(education);
    }

    public String getEducation() {
        return realmGet$education();
    }

    public void setOccupation(String occupation){
        realmSet$occupation(occupation);
    }

    public String getOccupation() {
        return realmGet$occupation();
    }

    public void setEmployer(String employer){
        realmSet$employer(employer);
    }

    public String getEmployer() {
        return realmGet$employer();
    }

    public void setCity(String city){
        realmSet$city(city);
    }

    public String getCity() {
        return realmGet$city();
    }

    /**
     * Passes the list straight to realmSet$photos with no null check.
     */
    public void setPhotos(RealmList<Photo> photos) {
        realmSet$photos(photos);
    }

    public RealmList<Photo> getPhotos() {
        return realmGet$photos();
    }

    public boolean isSubscribed() {
        return realmGet$subscribed();
    }

    public void setSubscribed(boolean subscribed) {
        realmSet$subscribed(subscribed);
    }

    public String getReferenceCode() {
        return realmGet$referenceCode();
    }

    public void setReferenceCode(String referenceCode) {
        realmSet$referenceCode(referenceCode);
    }

    public String getActivatedReferenceCode() {
        return realmGet$activatedReferenceCode();
    }

    public void setActivatedReferenceCode(String activatedReferenceCode) {
        realmSet$activatedReferenceCode(activatedReferenceCode);
    }

    public void setHasVoice(boolean hasVoice) {
        realmSet$hasVoice(hasVoice);
    }

    public boolean isHasVoice() {
        return realmGet$hasVoice();
    }

    public void setVoiceUrl(String voiceUrl) {
        realmSet$voiceUrl(voiceUrl);
    }

    public String getVoiceUrl() {
        return realmGet$voiceUrl();
    }

    public void setVoiceDuration(long voiceDuration) {
        realmSet$voiceDuration(voiceDuration);
    }

    public long getVoiceDuration() {
        return realmGet$voiceDuration();
    }

    public String getChannelPrivate() {
        return realmGet$channelPrivate();
    }

    public String getChannelNewRatee() {
        return realmGet$channelNewRatee();
    }

    public void setChannelPrivate(String channelPrivate) {
        realmSet$channelPrivate(channelPrivate);
    }

    public void setChannelNewRatee(String channelNewRatee) {
        realmSet$channelNewRatee(channelNewRatee);
    }

    /**
     * A null argument leaves the current interests untouched; any other list replaces them with a
     * fresh RealmList holding one RealmString per entry, in order and with duplicates kept.
     * Example: ["music", "hiking"] gives a two-element list whose getValue calls return "music"
     * then "hiking", and an empty list gives an empty RealmList.
     */
    public void setInterests(List<String> interests) {
        if (interests != null) {
            realmSet$interests(new RealmList<>());
            for (String interest : interests) {
                // The list is read back through realmGet$interests on each pass, so every wrapper
                // lands in the list just set above.
                realmGet$interests().add(new RealmString(interest));
            }
        }
    }

    /**
     * Returns the wrappers, not strings; read each text with RealmString.getValue.
     */
    public RealmList<RealmString> getInterests() {
        return realmGet$interests();
    }

    public void setIsBu(boolean isBU) {
        realmSet$isBU(isBU);
    }

    /**
     * Reads the isBU flag written by setIsBu.
     */
    public boolean IsBU() {
        return realmGet$isBU();
    }

    public void setPerformedLike(long performedLike) {
        realmSet$performedLike(performedLike);
    }

    public long getPerformedLike() {
        return realmGet$performedLike();
    }

    public void setReceivedLike(long receivedLike) {
        realmSet$receivedLike(receivedLike);
    }

    public long getReceivedLike() {
        return realmGet$receivedLike();
    }

    public void setPerformedOpenChat(long performedOpenChat) {
        realmSet$performedOpenChat(performedOpenChat);
    }

    public long getPerformedOpenChat() {
        return realmGet$performedOpenChat();
    }

    public void setOpenedChat(long openedChat) {
        realmSet$openedChat(openedChat);
    }

    public long getOpenedChat() {
        return realmGet$openedChat();
    }

    public void setScreenDate(String screenDate) {
        realmSet$screenDate(screenDate);
    }

    public String getScreenDate() {
        return realmGet$screenDate();
    }

    /**
     * Lazily creates the registry; synchronized with removal so concurrent first adds cannot build
     * two registries and drop a callback.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Removing when nothing was ever added is a no-op.
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Field id 0 is the data binding value for all properties, so each listener refreshes
     * everything it reads from this user.
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, 0, null);
        }
    }

    /**
     * Pass a generated BR field id, as setBirthday and setHeight do; nothing happens when no
     * callback is registered.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    /**
     * From here down, each realmGet$ accessor returns its field directly; the public getters above
     * all route through these.
     */
    @Override
    public String realmGet$activatedReferenceCode() {
        return activatedReferenceCode;
    }

    @Override
    public Date realmGet$birthday() {
        return birthday;
    }

    @Override
    public String realmGet$channelNewRatee() {
        return channelNewRatee;
    }

    @Override
    public String realmGet$channelPrivate() {
        return channelPrivate;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$clientStatus() {
        return clientStatus;
    }

    @Override
    public int realmGet$coins() {
        return coins;
    }

    @Override
    public String realmGet$education() {
        return education;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$employer() {
        return employer;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public boolean realmGet$hasVoice() {
        return hasVoice;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    /**
     * Returns the raw RealmList type; getInterests hands it back as RealmList<RealmString> through
     * an unchecked conversion.
     */
    @Override
    public RealmList realmGet$interests() {
        return interests;
    }

    @Override
    public boolean realmGet$isBU() {
        return isBU;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$occupation() {
        return occupation;
    }

    @Override
    public long realmGet$openedChat() {
        return openedChat;
    }

    @Override
    public long realmGet$performedLike() {
        return performedLike;
    }

    @Override
    public long realmGet$performedOpenChat() {
        return performedOpenChat;
    }

    /**
     * Raw RealmList like interests; getPhotos returns it typed as RealmList<Photo>.
     */
    @Override
    public RealmList realmGet$photos() {
        return photos;
    }

    @Override
    public long realmGet$receivedLike() {
        return receivedLike;
    }

    @Override
    public String realmGet$referenceCode() {
        return referenceCode;
    }

    @Override
    public String realmGet$religion() {
        return religion;
    }

    @Override
    public String realmGet$screenDate() {
        return screenDate;
    }

    @Override
    public boolean realmGet$subscribed() {
        return subscribed;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public long realmGet$voiceDuration() {
        return voiceDuration;
    }

    @Override
    public String realmGet$voiceUrl() {
        return voiceUrl;
    }

    /**
     * Each realmSet$ mutator assigns its field and nothing more, so none of them notify binding
     * listeners.
     */
    @Override
    public void realmSet$activatedReferenceCode(String activatedReferenceCode) {
        this.activatedReferenceCode = activatedReferenceCode;
    }

    @Override
    public void realmSet$birthday(Date birthday) {
        this.birthday = birthday;
    }

    @Override
    public void realmSet$channelNewRatee(String channelNewRatee) {
        this.channelNewRatee = channelNewRatee;
    }

    @Override
    public void realmSet$channelPrivate(String channelPrivate) {
        this.channelPrivate = channelPrivate;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$clientStatus(String clientStatus) {
        this.clientStatus = clientStatus;
    }

    @Override
    public void realmSet$coins(int coins) {
        this.coins = coins;
    }

    @Override
    public void realmSet$education(String education) {
        this.education = education;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$employer(String employer) {
        this.employer = employer;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$hasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    /**
     * Assigns the list reference given; setInterests calls this with a new RealmList before
     * filling it.
     */
    @Override
    public void realmSet$interests(RealmList interests) {
        this.interests = interests;
    }

    @Override
    public void realmSet$isBU(boolean isBU) {
        this.isBU = isBU;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$occupation(String occupation) {
        this.occupation = occupation;
    }

    @Override
    public void realmSet$openedChat(long openedChat) {
        this.openedChat = openedChat;
    }

    @Override
    public void realmSet$performedLike(long performedLike) {
        this.performedLike = performedLike;
    }

    @Override
    public void realmSet$performedOpenChat(long performedOpenChat) {
        this.performedOpenChat = performedOpenChat;
    }

    @Override
    public void realmSet$photos(RealmList photos) {
        this.photos = photos;
    }

    @Override
    public void realmSet$receivedLike(long receivedLike) {
        this.receivedLike = receivedLike;
    }

    @Override
    public void realmSet$referenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    @Override
    public void realmSet$religion(String religion) {
        this.religion = religion;
    }

    @Override
    public void realmSet$screenDate(String screenDate) {
        this.screenDate = screenDate;
    }

    @Override
    public void realmSet$subscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$voiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    @Override
    public void realmSet$voiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
