/*
 * Connects the annotated view fields of ApplyCashDetailFragment to views found by id in a given
 * root view, and clears them again on unbind. The constructor does all the lookups at once. unbind
 * may be called only once, after which the instance no longer holds the fragment.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;

public class ApplyCashDetailFragment_ViewBinding<T extends ApplyCashDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ApplyCashDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source with the stated type; the quoted field
        // name appears in the error ButterKnife raises when it does not.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_applycashdetail_account, "field 'tvAccount'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_applycashdetail_money, "field 'tvMoney'", TextView.class);
        target.llApplycashdetail = Utils.findRequiredViewAsType(source, R.id.ll_applycashdetail, "field 'llApplycashdetail'", LinearLayout.class);
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tvAccount = null;
        target.tvMoney = null;
        target.llApplycashdetail = null;
        target.tvWifi = null;
        target.llWifi = null;

        // Dropping the reference marks the binding as cleared and releases the fragment.
        this.target = null;
    }
}
