/*
 * Keeps one photo as a Realm object: uid, public_id and order come from JSON under the annotated
 * keys, while fileUri and isLoading carry local state. Constructors and the copy and clear helpers
 * write through the realmSet$ accessors, and the getters read through realmGet$.
 */
package com.obbetra.melo.models.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.PhotoRealmProxyInterface;

public class Photo extends RealmObject implements PhotoRealmProxyInterface {

    @SerializedName(value = "uid")
    private String uid;

    @SerializedName(value = "public_id")
    private String publicId;

    @SerializedName(value = "order")
    private int order;

    private String fileUri;

    private boolean isLoading;

    public Photo() {
        realmSet$isLoading(false);
    }

    /**
     * Ends with isLoading true, so a photo built from a uid and file URI starts marked as loading;
     * publicId and order stay unset.
     */
    public Photo(String uid, String fileUri) {
        realmSet$isLoading(false);
        realmSet$uid(uid);
        realmSet$fileUri(fileUri);
        realmSet$isLoading(true);
    }

    /**
     * Nulls the identity and file fields but leaves order and isLoading as they were.
     */
    public void clear() {
        realmSet$uid(null);
        realmSet$publicId(null);
        realmSet$fileUri(null);
    }

    /**
     * Copies uid, public id and file URI from another photo, which must be non-null; this photo's
     * order and isLoading are kept.
     */
    public void setPhoto(Photo photo) {
        realmSet$uid(photo.getId());
        realmSet$publicId(photo.getPublicId());
        realmSet$fileUri(photo.getFileUri());
    }

    public void setId(String id){ realmSet$uid(id); }

    public String getId() {
        return realmGet$uid();
    }

    /**
     * Order has no public setter; it changes only through realmSet$order.
     */
    public int getOrder() {
        return realmGet$order();
    }

    public void setPublicId(String public_id) {
        realmSet$publicId(public_id);
    }

    public String getPublicId() {
        return realmGet$publicId();
    }

    public void setFileUri(String fileUri) {
        realmSet$fileUri(fileUri);
    }

    public String getFileUri() {
        return realmGet$fileUri();
    }

    public boolean isLoading() {
        return realmGet$isLoading();
    }

    public void setIsLoading(boolean isLoading) {
        realmSet$isLoading(isLoading);
    }

    // Realm proxy accessors

    @Override
    public String realmGet$fileUri() {
        return fileUri;
    }

    @Override
    public boolean realmGet$isLoading() {
        return isLoading;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$publicId() {
        return publicId;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$fileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    @Override
    public void realmSet$isLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$publicId(String publicId) {
        this.publicId = publicId;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
