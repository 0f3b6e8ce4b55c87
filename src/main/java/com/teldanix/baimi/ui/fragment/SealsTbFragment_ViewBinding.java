/*
 * Binds nine views of SealsTbFragment's layout onto its fields and sets them back to null on
 * unbind. The constructor looks each view up by resource id, and unbind clears the fields and then
 * the target, so a second call throws.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;
import com.teldanix.baimi.view.GridViewForScrollView;
import com.teldanix.baimi.view.PagerSlidingTabStrip;

/**
 * The bound type is a type parameter, so this binding also works for subclasses of the fragment.
 */
public class SealsTbFragment_ViewBinding<T extends SealsTbFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SealsTbFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws and names the field if the id is missing or the view has a different
    // type.
    target.llSealsSearch = Utils.findRequiredViewAsType(source, R.id.ll_seals_search, "field 'llSealsSearch'", LinearLayout.class);
    target.tvSealsSearch = Utils.findRequiredViewAsType(source, R.id.tv_seals_search, "field 'tvSealsSearch'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.pbf_seals_kind, "field 'indicator'", PagerSlidingTabStrip.class);
    target.llSealsAllkinds = Utils.findRequiredViewAsType(source, R.id.ll_seals_allkinds, "field 'llSealsAllkinds'", LinearLayout.class);
    target.llSealsKinds = Utils.findRequiredViewAsType(source, R.id.ll_seals_kinds, "field 'llSealsKinds'", LinearLayout.class);
    target.vpSeals = Utils.findRequiredViewAsType(source, R.id.vp_seals, "field 'vpSeals'", ViewPager.class);
    target.gvShowType = Utils.findRequiredViewAsType(source, R.id.gv_show_type, "field 'gvShowType'", GridViewForScrollView.class);
    // The field is a plain View, so this lookup does no type check.
    target.viewShowType = Utils.findRequiredView(source, R.id.view_show_type, "field 'viewShowType'");
    target.llShowType = Utils.findRequiredViewAsType(source, R.id.ll_show_type, "field 'llShowType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSealsSearch = null;
    target.tvSealsSearch = null;
    target.indicator = null;
    target.llSealsAllkinds = null;
    target.llSealsKinds = null;
    target.vpSeals = null;
    target.gvShowType = null;
    target.viewShowType = null;
    target.llShowType = null;

    // Cleared last so the guard above catches any repeated call.
    this.target = null;
  }
}
