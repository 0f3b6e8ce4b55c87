/*
 * Binds fifteen views from a layout root onto fields of SealsSelectTbFragment and clears them
 * again on unbind. The constructor looks up each view by resource id, checks its type and stores
 * it in the matching field. unbind sets the same fields to null and then drops the target. Because
 * of that order, any later unbind call throws.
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
 * The bound type is a type parameter, so this binding also serves subclasses of the fragment.
 */
public class SealsSelectTbFragment_ViewBinding<T extends SealsSelectTbFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value means the bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public SealsSelectTbFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws and names the field if the id is missing under source or the view has a
    // different type. A changed layout therefore fails at bind time and does not leave a null
    // field to fail later.
    target.vpSeals = Utils.findRequiredViewAsType(source, R.id.vp_seals_select, "field 'vpSeals'", ViewPager.class);
    target.llFree = Utils.findRequiredViewAsType(source, R.id.ll_free_seals, "field 'llFree'", LinearLayout.class);
    target.gvSealsAllproduct = Utils.findRequiredViewAsType(source, R.id.gv_seals_allproduct, "field 'gvSealsAllproduct'", GridViewForScrollView.class);
    target.svSeals = Utils.findRequiredViewAsType(source, R.id.sv_seals, "field 'svSeals'", SlideScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSealRed = Utils.findRequiredViewAsType(source, R.id.iv_seal_red, "field 'ivSealRed'", ImageView.class);
    target.ivZFBRed = Utils.findRequiredViewAsType(source, R.id.iv_seal_zfb_red, "field 'ivZFBRed'", ImageView.class);
    // The field name and the id name differ here; the id alone decides which view is bound.
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.smarthome_dian_lin, "field 'llPoints'", LinearLayout.class);
    target.ll_Time_Free = Utils.findRequiredViewAsType(source, R.id.ll_time_free_seals, "field 'll_Time_Free'", RelativeLayout.class);
    target.tv_Time_Free = Utils.findRequiredViewAsType(source, R.id.tv_time_free_seals, "field 'tv_Time_Free'", TextView.class);
    target.ivNewUser = Utils.findRequiredViewAsType(source, R.id.iv_new_user, "field 'ivNewUser'", ImageView.class);
    target.ivContactService = Utils.findRequiredViewAsType(source, R.id.iv_contact_service, "field 'ivContactService'", ImageView.class);
    target.ivHotsell = Utils.findRequiredViewAsType(source, R.id.iv_hotsell, "field 'ivHotsell'", ImageView.class);
    target.ivPopularity = Utils.findRequiredViewAsType(source, R.id.iv_popularity, "field 'ivPopularity'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently nulling fields that may already belong to a
    // new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpSeals = null;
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
    target.ivHotsell = null;
    target.ivPopularity = null;
    target.ivSelect = null;

    // Target is cleared last, after every field, so the guard above trips on any repeated call.
    this.target = null;
  }
}
