/*
 * Fills the twelve view fields of a MessageCenterFragment from its inflated layout and sets them
 * back to null on unbind. The fragment keeps the Unbinder from ButterKnife.bind and calls unbind
 * from onDestroyView. After that the fields must not be used until a new binding fills them.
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
 * The type bound lets the constructor write the fragment's package-visible fields directly.
 */
public class MessageCenterFragment_ViewBinding<T extends MessageCenterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes construction throw, naming the field from the
    // description string. For example, rl_todaypro_empty must be a LinearLayout for llEmpty.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_include, "field 'tvRight'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_messagecenter, "field 'lv'", ListView.class);
    target.ivCir = Utils.findRequiredViewAsType(source, R.id.iv_message_cir, "field 'ivCir'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_message_all, "field 'tvAll'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_message_del, "field 'tvDel'", TextView.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_message_del, "field 'llDel'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.rl_todaypro_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lv = null;
    target.ivCir = null;
    target.tvAll = null;
    target.tvDel = null;
    target.llDel = null;
    target.refreshLayout = null;
    target.tvWifi = null;
    target.llWifi = null;
    target.llEmpty = null;

    // Releasing target drops this object's hold on the fragment once its fields are cleared.
    this.target = null;
  }
}
