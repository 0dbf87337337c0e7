/*
 * ButterKnife binder for LoginViewHolder. The constructor finds the three views by id in the
 * source view and assigns them to the holder's fields, failing if any is missing. unbind sets
 * those fields back to null.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetra.melo.R;

public class LoginViewHolder_ViewBinding implements Unbinder {
  private LoginViewHolder target;

  public LoginViewHolder_ViewBinding(LoginViewHolder target, View source) {
    this.target = target;

    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", TextView.class);
    target.loginBtn = Utils.findRequiredView(source, R.id.login_layer, "field 'loginBtn'");
    target.mPolicyView = Utils.findRequiredViewAsType(source, R.id.login_policy, "field 'mPolicyView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogin = null;
    target.loginBtn = null;
    target.mPolicyView = null;
  }
}
