/*
 * Connects a ProductShareFragment to its layout's views. The constructor looks up 15 ids under
 * source, casts each to the class given, and stores it in the quoted field. unbind nulls the same
 * 15 fields and then target. Only one unbind is allowed per binding; a second one throws.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;

public class ProductShareFragment_ViewBinding<T extends ProductShareFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses it to detect a repeat call.
     */
    protected T target;

    /**
     * Runs on the UI thread with the inflated layout as source; any missing id or mismatched class
     * throws.
     */
    @UiThread
    public ProductShareFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field in the error message if this lookup fails.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
        target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        target.llFriendcircle = Utils.findRequiredViewAsType(source, R.id.ll_friendcircle, "field 'llFriendcircle'", LinearLayout.class);
        target.llDowmpic = Utils.findRequiredViewAsType(source, R.id.ll_dowmpic, "field 'llDowmpic'", LinearLayout.class);
        target.llCopytxt = Utils.findRequiredViewAsType(source, R.id.ll_copytxt, "field 'llCopytxt'", LinearLayout.class);
        // The id hcv_productshare_sv must be a HorizontalScrollView or a subclass.
        target.hcvProductshare = Utils.findRequiredViewAsType(source, R.id.hcv_productshare_sv, "field 'hcvProductshare'", HorizontalScrollView.class);
        // ll_pic and tv_notice keep underscores in their field names, and the quoted text matches
        // them exactly.
        target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_productshare_pic, "field 'll_pic'", LinearLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_productshare_number, "field 'tvNumber'", TextView.class);
        target.etProductshare = Utils.findRequiredViewAsType(source, R.id.et_productshare, "field 'etProductshare'", EditText.class);
        target.rlProductshareMark = Utils.findRequiredViewAsType(source, R.id.rl_productshare_mark, "field 'rlProductshareMark'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_productshare_money, "field 'tvMoney'", TextView.class);
        target.rlEarnShare = Utils.findRequiredViewAsType(source, R.id.rl_earn_share, "field 'rlEarnShare'", RelativeLayout.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of running the clears again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these clears the fragment must not touch any of these views until it is bound
        // again.
        target.ivBack = null;
        target.tvTitle = null;
        target.llQq = null;
        target.llWechat = null;
        target.llFriendcircle = null;
        target.llDowmpic = null;
        target.llCopytxt = null;
        target.hcvProductshare = null;
        target.ll_pic = null;
        target.tvNumber = null;
        target.etProductshare = null;
        target.rlProductshareMark = null;
        target.tvMoney = null;
        target.rlEarnShare = null;
        target.tv_notice = null;

        // This null is what the check at the top of unbind looks for.
        this.target = null;
    }
}
