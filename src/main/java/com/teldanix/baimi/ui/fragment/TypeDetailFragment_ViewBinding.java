/*
 * Connects each view field of TypeDetailFragment to its view in the inflated layout by id, and
 * clears those fields again. The constructor looks up all twelve required views and throws if any
 * is missing or has another type; unbind sets the same twelve fields to null and can succeed only
 * once per binding.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.R;

public class TypeDetailFragment_ViewBinding<T extends TypeDetailFragment> implements Unbinder {
    /**
     * Held until unbind and then set to null, which marks the binding as spent.
     */
    protected T target;

    @UiThread
    public TypeDetailFragment_ViewBinding(T target, View source) {
        this.target = target;


        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_typedetail_all, "field 'tvAll'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_typedetail_price, "field 'tvPrice'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_typedetail_value, "field 'tvValue'", TextView.class);
        target.tvSaled = Utils.findRequiredViewAsType(source, R.id.tv_typedetail_saled, "field 'tvSaled'", TextView.class);
        target.lvTypedetail = Utils.findRequiredViewAsType(source, R.id.lv_typedetail, "field 'lvTypedetail'", ListView.class);
        target.ivTotop = Utils.findRequiredViewAsType(source, R.id.iv_typedetail_totop, "field 'ivTotop'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_typedetail_empty, "field 'rlEmpty'", LinearLayout.class);
        target.rlLv = Utils.findRequiredViewAsType(source, R.id.rl_typedetail_lv, "field 'rlLv'", RelativeLayout.class);
        target.llTypedetail = Utils.findRequiredViewAsType(source, R.id.ll_typedetail, "field 'llTypedetail'", LinearLayout.class);
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    }

    /**
     * A second call throws, and the fragment binds again in each onCreateView, so every binding is
     * unbound once. Clearing lvTypedetail is what the fragment's handler checks before it touches
     * the adapter.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvAll = null;
        target.tvPrice = null;
        target.tvValue = null;
        target.tvSaled = null;
        target.lvTypedetail = null;
        target.ivTotop = null;
        target.refreshLayout = null;
        target.rlEmpty = null;
        target.rlLv = null;
        target.llTypedetail = null;
        target.tvWifi = null;
        target.llWifi = null;

        // Set to null last, so a repeat call reaches the IllegalStateException.
        this.target = null;
    }
}
