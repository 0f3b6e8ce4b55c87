/*
 * Binds fifteen views of TodayProfitFragment's layout into its fields by resource id, and clears
 * them on unbind. Typed fields go through Utils.findRequiredViewAsType, which throws if a view is
 * missing or has another class. viewMark is a plain View, so it uses findRequiredView without a
 * cast. TodayProfitFragment calls unbind from onDestroyView, and after that call every listed
 * field is null.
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

public class TodayProfitFragment_ViewBinding<T extends TodayProfitFragment> implements Unbinder {
  protected T target;

  /**
   * The layout behind source must contain all fifteen ids, or construction throws before the
   * fragment can use any view.
   */
  @UiThread
  public TodayProfitFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBackInclude = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBackInclude'", ImageView.class);
    target.tvTitleInclude = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitleInclude'", TextView.class);
    target.tvTodayproTime = Utils.findRequiredViewAsType(source, R.id.tv_todaypro_time, "field 'tvTodayproTime'", TextView.class);
    target.ivTodaypro = Utils.findRequiredViewAsType(source, R.id.iv_todaypro, "field 'ivTodaypro'", ImageView.class);
    target.llTodayproKind = Utils.findRequiredViewAsType(source, R.id.ll_todaypro_kind, "field 'llTodayproKind'", LinearLayout.class);
    // No type check is needed here, because the field is declared as View.
    target.viewMark = Utils.findRequiredView(source, R.id.view_mark, "field 'viewMark'");
    target.rlTodayproEmpty = Utils.findRequiredViewAsType(source, R.id.rl_todaypro_empty, "field 'rlTodayproEmpty'", LinearLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_todaypro, "field 'lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.todayproIvTb = Utils.findRequiredViewAsType(source, R.id.todaypro_iv_tb, "field 'todayproIvTb'", ImageView.class);
    target.todayproLlTb = Utils.findRequiredViewAsType(source, R.id.todaypro_ll_tb, "field 'todayproLlTb'", LinearLayout.class);
    target.todayproIvPdd = Utils.findRequiredViewAsType(source, R.id.todaypro_iv_pdd, "field 'todayproIvPdd'", ImageView.class);
    target.todayproLlPdd = Utils.findRequiredViewAsType(source, R.id.todaypro_ll_pdd, "field 'todayproLlPdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same fifteen fields the constructor set, so the fragment holds no views once its
    // own view is destroyed.
    target.ivBackInclude = null;
    target.tvTitleInclude = null;
    target.tvTodayproTime = null;
    target.ivTodaypro = null;
    target.llTodayproKind = null;
    target.viewMark = null;
    target.rlTodayproEmpty = null;
    target.tvWifi = null;
    target.llWifi = null;
    target.lv = null;
    target.refreshLayout = null;
    target.todayproIvTb = null;
    target.todayproLlTb = null;
    target.todayproIvPdd = null;
    target.todayproLlPdd = null;

    // Clearing the reference makes this binding single-use and lets the fragment be collected
    // independently of it.
    this.target = null;
  }
}
