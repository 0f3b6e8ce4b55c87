/*
 * Fills the nine annotated view fields of a DiscountFragment from a view tree when constructed,
 * and clears them again on unbind. Each field is looked up by its layout id, and the field name is
 * passed along for error messages. Binding must happen before the fragment reads any field. Once
 * unbind has run, the binding holds no target and cannot be used again.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.R;

public class DiscountFragment_ViewBinding<T extends DiscountFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled. It becomes null after unbind, which marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public DiscountFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, so a layout
        // lacking any of these ids fails at bind time rather than later.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_discount_empty, "field 'rlEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_discount, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
        target.llDiscountRv = Utils.findRequiredViewAsType(source, R.id.ll_discount_rv, "field 'llDiscountRv'", RelativeLayout.class);
        target.ivTotop = Utils.findRequiredViewAsType(source, R.id.iv_discount_totop, "field 'ivTotop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this check and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.rlEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvWifi = null;
        target.llWifi = null;
        target.llDiscountRv = null;
        target.ivTotop = null;

        // Dropping the target both releases the fragment and makes any later unbind fail at the
        // check above.
        this.target = null;
    }
}
