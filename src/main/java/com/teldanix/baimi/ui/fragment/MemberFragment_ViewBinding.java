/*
 * Fills the eleven view fields of a MemberFragment from its inflated layout, and sets the same
 * fields to null on unbind. This object owns those references between the two calls. The
 * constructor is marked for the UI thread, and unbind may succeed only once.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.R;

/**
 * The type bound lets the binding accept MemberFragment or a subclass while it assigns the
 * fragment's package-visible fields directly.
 */
public class MemberFragment_ViewBinding<T extends MemberFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MemberFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must be present in source with the given class, or construction throws with the
    // field description in its message. The ids match the @BindView annotations in MemberFragment.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_member_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_member_second, "field 'tvSecond'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member_member, "field 'tvMember'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_searchresult_empty, "field 'rlEmpty'", LinearLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.llMemberBanner = Utils.findRequiredViewAsType(source, R.id.ll_member_banner, "field 'llMemberBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the fields were already cleared, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvMember = null;
    target.lv = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.tvWifi = null;
    target.llWifi = null;
    target.llMemberBanner = null;

    // Dropping target releases this object's hold on the fragment and makes a later unbind fail at
    // the check above.
    this.target = null;
  }
}
