/*
 * Realm-stored, data-binding-observable snapshot of a Card for the archive list. The Card
 * constructor copies the id, status, lock state, expiry and a few partner details into flat
 * fields, so the snapshot no longer depends on the Card or its partner User. Listeners register
 * through the Observable methods and are told of changes by notifyChange or notifyPropertyChanged.
 * Equality and hashing use only the four card-level fields.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.RealmObject;

import java.util.Date;
import java.util.Objects;

public class ArchiveCard extends RealmObject implements Observable {

    private String uid;

    private String partnerId;
    private String photoId;
    private String name;
    private String cardStatus;
    private Date disappearsAt;
    private boolean isLocked;
    /**
     * Not copied from Card and not compared in equals; it changes only through setIsScreen.
     */
    private boolean isScreen;

    /**
     * Created on the first listener registration. Gson skips transient fields, so the registry is
     * never read from or written to JSON.
     */
    private transient PropertyChangeRegistry mCallbacks;

    public ArchiveCard() {
    }

    /**
     * With a null partner, partnerId, photoId and name stay null. photoId is taken only from the
     * first photo, and only when the photo list is non-empty.
     */
    public ArchiveCard(Card card) {
        uid = card.getId();
        cardStatus = card.getCardStatus();
        if (card.getPartner() != null) {
            User user = card.getPartner();
            partnerId = user.getId();
            if (!ObjectUtils.isCollectionEmpty(user.getPhotos())) {
                photoId = user.getPhotos().get(0).getPublicId();
            }
            name = user.getNickname();
        }
        isLocked = card.isLocked();
        disappearsAt = card.getDisappearsAt();
    }

    public void setIsScreen(boolean isScreen) {
        this.isScreen = isScreen;
    }

    public String getId() {
        return uid;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getName() {
        return name;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public Date getDisappearsAt() {
        return disappearsAt;
    }

    public boolean isScreen() {
        return isScreen;
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // The registry is created lazily, so a card nobody observes never allocates one.
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Field id 0 tells data binding that every property changed, so bound views re-read all
     * getters.
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, 0, null);
        }
    }

    /**
     * With no listener registered yet, this is a no-op.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    /**
     * Only id, status, expiry and lock state are compared, so two snapshots that differ only in
     * partner name, photo or isScreen are equal. The other card's id, status and disappearsAt are
     * dereferenced, so they must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof ArchiveCard) {
            if (obj == this) {
                result = true;
            } else {
                ArchiveCard that = (ArchiveCard) obj;
                result = that.getId().equals(this.getId())
                        && that.getCardStatus().equals(this.getCardStatus())
                        && that.getDisappearsAt().equals(this.getDisappearsAt())
                        && (that.isLocked() == this.isLocked());
            }
        }

        return result;
    }

    /**
     * Uses the same four fields as equals, so equal cards hash alike. Objects.hash accepts null
     * fields.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid, cardStatus, isLocked, disappearsAt);
    }

}
