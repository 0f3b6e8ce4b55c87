/*
 * Binds seven views from an inflated layout into the matching fields of a SuperVipFragment, then
 * clears them again on unbind. The constructor looks up each view by resource id through
 * Utils.findRequiredViewAsType, which throws if a view is missing or is not of the stated class.
 * unbind nulls the same seven fields and drops the target, so each binding can be cleared only
 * once.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;
import com.teldanix.baimi.view.BottomWebView;

public class SuperVipFragment_ViewBinding<T extends SuperVipFragment> implements Unbinder {
  protected T target;

  /**
   * The target's fields are assigned directly, so they must not be private. The source view must
   * already hold every listed id.
   */
  @UiThread
  public SuperVipFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_supervip_commit, "field 'tvCommit'", TextView.class);
    target.wvSvip = Utils.findRequiredViewAsType(source, R.id.wv_svip, "field 'wvSvip'", BottomWebView.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_supervip_btn, "field 'rlBtn'", RelativeLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.llWifiSearch = Utils.findRequiredViewAsType(source, R.id.ll_wifi_search, "field 'llWifiSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call ends up here and throws instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.wvSvip = null;
    target.rlBtn = null;
    target.tvWifi = null;
    target.llWifiSearch = null;

    // Dropping the target marks this binding as used up and releases the fragment reference.
    this.target = null;
  }
}
