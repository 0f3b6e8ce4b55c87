/*
 * Fills the sixteen bound view fields of SealsSelectFragment from the view given to
 * ButterKnife.bind, and sets every one of them back to null in unbind. Each field is looked up
 * once by resource id and checked against its declared type, so a layout missing any of these ids
 * fails at bind time rather than on first use. The binding keeps the fragment in target until
 * unbind, and a second unbind is rejected.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.R;
import com.teldanix.baimi.view.GridViewForScrollView;
import com.teldanix.baimi.view.SlideScrollView;

/**
 * Generic over T so any subclass of SealsSelectFragment can reuse this binding.
 */
public class SealsSelectFragment_ViewBinding<T extends SealsSelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SealsSelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Bound to R.id.vp_seals_select, not the vp_seals id used by SealsFragment, even though the
    // field has the same name.
    target.vpSeals = Utils.findRequiredViewAsType(source, R.id.vp_seals_select, "field 'vpSeals'", ViewPager.class);
    target.llToday = Utils.findRequiredViewAsType(source, R.id.ll_sealsselect_today, "field 'llToday'", LinearLayout.class);
    target.llNine = Utils.findRequiredViewAsType(source, R.id.ll_sealsselect_nine, "field 'llNine'", LinearLayout.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_sealsselect_big, "field 'llBig'", LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_sealsselect_hot, "field 'llHot'", LinearLayout.class);
    // Each required lookup throws if the id is missing or the view has a different class, with the
    // quoted field name in the message.
    target.llFree = Utils.findRequiredViewAsType(source, R.id.ll_free_seals, "field 'llFree'", LinearLayout.class);

    target.gvSealsAllproduct = Utils.findRequiredViewAsType(source, R.id.gv_seals_allproduct, "field 'gvSealsAllproduct'", GridViewForScrollView.class);
    target.svSeals = Utils.findRequiredViewAsType(source, R.id.sv_seals, "field 'svSeals'", SlideScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSealRed = Utils.findRequiredViewAsType(source, R.id.iv_seal_red, "field 'ivSealRed'", ImageView.class);
    target.ivZFBRed = Utils.findRequiredViewAsType(source, R.id.iv_seal_zfb_red, "field 'ivZFBRed'", ImageView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.smarthome_dian_lin, "field 'llPoints'", LinearLayout.class);
    // This field is typed RelativeLayout, so the layout must use that class at this id.
    target.ll_Time_Free = Utils.findRequiredViewAsType(source, R.id.ll_time_free_seals, "field 'll_Time_Free'", RelativeLayout.class);
    target.tv_Time_Free = Utils.findRequiredViewAsType(source, R.id.tv_time_free_seals, "field 'tv_Time_Free'", TextView.class);
    target.ivNewUser = Utils.findRequiredViewAsType(source, R.id.iv_new_user, "field 'ivNewUser'", ImageView.class);
    target.ivContactService = Utils.findRequiredViewAsType(source, R.id.iv_contact_service, "field 'ivContactService'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here, so the fragment must not touch these
    // views after unbind.
    target.vpSeals = null;
    target.llToday = null;
    target.llNine = null;
    target.llBig = null;
    target.llHot = null;
    target.llFree = null;
    target.gvSealsAllproduct = null;
    target.svSeals = null;
    target.refreshLayout = null;
    target.ivSealRed = null;
    target.ivZFBRed = null;
    target.llPoints = null;
    target.ll_Time_Free = null;
    target.tv_Time_Free = null;
    target.ivNewUser = null;
    target.ivContactService = null;

    // Clearing target releases the fragment and marks this binding as used.
    this.target = null;
  }
}
