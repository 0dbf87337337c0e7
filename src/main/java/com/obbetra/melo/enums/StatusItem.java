/*
 * Realm model for a status with an ID, a name and a display name, read from the JSON keys
 * status_name and display_name. Public getters and setters route through the realmGet$ and
 * realmSet$ accessors, which here touch the fields directly and can be overridden by a proxy
 * subclass.
 */
package com.obbetra.melo.enums;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.StatusItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StatusItem extends RealmObject implements StatusItemRealmProxyInterface {

  private int statusId;

  @SerializedName("status_name")
  private String statusName;

  @SerializedName("display_name")
  private String displayName;

  public StatusItem() {
    // lets a Realm proxy subclass set up its state
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Goes through realmGet$statusName() rather than the field so a RealmObjectProxy override is
   * used.
   */
  public String getStatusName() {
    return realmGet$statusName();
  }

  public String getDisplayName() {
    return realmGet$displayName();
  }

  /**
   * Writes through realmSet$statusId, just as the getters read through realmGet$, so a proxy
   * override sees the change.
   */
  public void setStatusId(int statusId) {
    realmSet$statusId(statusId);
  }

  /**
   * These are the plain-object versions of the accessors; a RealmObjectProxy subclass overrides
   * them.
   */
  @Override
  public void realmSet$statusName(String s) {
    this.statusName = s;
  }

  @Override
  public void realmSet$statusId(int i) {
    this.statusId = i;
  }

  @Override
  public void realmSet$displayName(String s) {
    this.displayName = s;
  }

  @Override
  public String realmGet$statusName() {
    return statusName;
  }

  @Override
  public String realmGet$displayName() {
    return displayName;
  }

  @Override
  public int realmGet$statusId() {
    return statusId;
  }
}
