/*
 * Stateless singleton map step that casts a ResponseUser and returns its User, so a server
 * response Observable becomes an Observable of the User alone.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.networks.trash.ResponseUser;

final class ExtractUserFunc implements rx.functions.Func1 {

  private static final ExtractUserFunc INSTANCE = new ExtractUserFunc();

  private ExtractUserFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object object) {
    ResponseUser responseUser = (ResponseUser)object;
    return responseUser.getUser();
  }
}
