/*
 * Connects the fragment's bound view fields to views in the inflated layout and later clears them.
 * The constructor looks up each id in the source view and stores the result on the target
 * fragment. unbind sets the same fields to null and drops the target, so a second call fails.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;

public class UserForgetFragment_ViewBinding<T extends UserForgetFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserForgetFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'etCode'", EditText.class);
    target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_forget_getcode, "field 'tvGetcode'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etPassword'", EditText.class);
    target.ivIsclose = Utils.findRequiredViewAsType(source, R.id.iv_forget_isclose, "field 'ivIsclose'", ImageView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_forget_commit, "field 'tvCommit'", TextView.class);
    target.llForgetPhone = Utils.findRequiredViewAsType(source, R.id.ll_forget_phone, "field 'llForgetPhone'", LinearLayout.class);
    target.relForgetYzm = Utils.findRequiredViewAsType(source, R.id.rel_forget_yzm, "field 'relForgetYzm'", RelativeLayout.class);
    target.llForgetPassword = Utils.findRequiredViewAsType(source, R.id.ll_forget_password, "field 'llForgetPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.etPassword = null;
    target.ivIsclose = null;
    target.tvCommit = null;
    target.llForgetPhone = null;
    target.relForgetYzm = null;
    target.llForgetPassword = null;

    // Dropping the target frees the fragment reference and marks this binding as cleared.
    this.target = null;
  }
}
