/*
 * Connects an ApplyCashFragment to the views of its inflated layout. The constructor looks up each
 * view by id under source and stores it in the matching field of target, and unbind later clears
 * those same fields. The two must run in that order and once each: a second unbind throws, because
 * target is already null by then.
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

public class ApplyCashFragment_ViewBinding<T extends ApplyCashFragment> implements Unbinder {
    protected T target;

    /**
     * Expects source to be the inflated layout. Each lookup throws if its id is missing under
     * source or if the view found is not of the given class.
     */
    @UiThread
    public ApplyCashFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the lookup fails.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_applycash_money, "field 'tvMoney'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_applycash_money, "field 'etMoney'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_applycash_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_applycash_code, "field 'etCode'", EditText.class);
        target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_applycash_getcode, "field 'tvGetcode'", TextView.class);
        target.llApplycashCard = Utils.findRequiredViewAsType(source, R.id.ll_applycash_card, "field 'llApplycashCard'", LinearLayout.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_applycash_account, "field 'tvAccount'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_applycash_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Turns a repeated unbind into an exception instead of a silent second pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the fragment holds no view references, so it must not use these fields until
        // it is bound again.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMoney = null;
        target.etMoney = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetcode = null;
        target.llApplycashCard = null;
        target.tvAccount = null;
        target.tvCommit = null;

        // Clearing target is the state the check above reads to detect a repeat call.
        this.target = null;
    }
}
