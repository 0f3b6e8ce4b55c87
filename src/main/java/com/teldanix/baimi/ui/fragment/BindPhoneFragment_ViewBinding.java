/*
 * Connects BindPhoneFragment's eight view fields to views in its layout and clears them again. The
 * constructor looks each id up under the given root view, checks its type and assigns it. Unbind
 * nulls the fields and drops the target.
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

public class BindPhoneFragment_ViewBinding<T extends BindPhoneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BindPhoneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an error naming the quoted field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_bindphone_phone, "field 'etPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_bindphone_phone, "field 'llPhone'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_bindphone_code, "field 'etCode'", EditText.class);
    target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_bindphone_getcode, "field 'tvGetcode'", TextView.class);
    target.relYzm = Utils.findRequiredViewAsType(source, R.id.rel_bindphone_yzm, "field 'relYzm'", RelativeLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_bindphone_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.llPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.relYzm = null;
    target.tvCommit = null;

    this.target = null;
  }
}
