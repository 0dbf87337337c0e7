package com.obbetra.melo.enums;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.i;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model; public getters call the interface methods so a proxy subclass can supply managed
 * values.
 */
public class StatusItem extends RealmObject implements i {

  private int statusId;

  @SerializedName("status_name")
  private String statusName;

  @SerializedName("display_name")
  private String displayName;

  public StatusItem() {
    // lets a Realm proxy subclass set up its state
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).h_();
    }
  }

  /**
   * Goes through c() rather than the field so a RealmObjectProxy override is used.
   */
  public String getStatusName() {
    return c();
  }

  public String getDisplayName() {
    return d();
  }

  public void setStatusId(int statusId) {
    b(statusId);
  }

  @Override
  public void a(String s) {
    this.statusName = s;
  }

  @Override
  public void b(int i) {
    this.statusId = i;
  }

  @Override
  public void b(String s) {
    this.displayName = s;
  }

  @Override
  public String c() {
    return statusName;
  }

  @Override
  public String d() {
    return displayName;
  }

  @Override
  public int e() {
    return statusId;
  }
}
