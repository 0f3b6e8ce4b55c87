/*
 * Connects ChangePasswordFragment's nine view fields to views in its layout and clears them again.
 * The constructor finds each id under the root view, checks its type and assigns it, with the
 * commit button bound as a TextView. Unbind nulls every field and drops the target.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;

public class ChangePasswordFragment_ViewBinding<T extends ChangePasswordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an error naming the quoted field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_changeword_old, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_changeword_new, "field 'etNew'", EditText.class);
    target.etCommit = Utils.findRequiredViewAsType(source, R.id.et_changeword_commit, "field 'etCommit'", TextView.class);
    target.etAgain = Utils.findRequiredViewAsType(source, R.id.et_changeword_again, "field 'etAgain'", EditText.class);
    target.llOld = Utils.findRequiredViewAsType(source, R.id.ll_changeword_old, "field 'llOld'", LinearLayout.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_changeword_new, "field 'llNew'", LinearLayout.class);
    target.llAgain = Utils.findRequiredViewAsType(source, R.id.ll_changeword_again, "field 'llAgain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.etOld = null;
    target.etNew = null;
    target.etCommit = null;
    target.etAgain = null;
    target.llOld = null;
    target.llNew = null;
    target.llAgain = null;

    this.target = null;
  }
}
