/*
 * Action kinds, each tied to the string resource holding its popup message.
 */
package com.obbetra.melo.enums;

import com.obbetra.melo.R;

public enum ActionType {

  LIKE(R.string.like_popup_message),
  REFRESH_EXPIRED(R.string.expire_popup_message);

  ActionType(int resId) {
    this.resId = resId;
  }

  private int resId;

  public int getResId() {
    return resId;
  }
}
