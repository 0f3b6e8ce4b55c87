/*
 * Binds four views of a LoginFragment's layout into its fields when constructed, and clears them
 * again on unbind, so those view references are valid only between the two calls.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class, and the
    // message names the field from the description string.
    target.relBg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'relBg'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvWechatlogin = Utils.findRequiredViewAsType(source, R.id.tv_wechatlogin, "field 'tvWechatlogin'", TextView.class);
    target.tvSmslogin = Utils.findRequiredViewAsType(source, R.id.tv_smslogin, "field 'tvSmslogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relBg = null;
    target.ivBack = null;
    target.tvWechatlogin = null;
    target.tvSmslogin = null;

    this.target = null;
  }
}
