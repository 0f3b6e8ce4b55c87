/*
 * Connects a SearchResultFragment to the views of its inflated layout and later lets them go. The
 * constructor finds each view by id under source and stores it in the matching field of the
 * target. It fails at once if an id is missing or names a view of another type. unbind clears the
 * same fields and drops the target. The constructor must run after the layout is inflated and
 * before the fragment reads these fields. unbind may run only once for each binding.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.R;

/**
 * Generic over T so a subclass of SearchResultFragment can be bound by the same code and still be
 * held with its own type.
 */
public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks a binding that is already
     * released, which unbind checks.
     */
    protected T target;

    @UiThread
    public SearchResultFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when source has no view with this id or the view is not of
        // the given class; the quoted text names the field in that error.
        target.ll_refreshlyout = Utils.findRequiredViewAsType(source, R.id.ll_refreshlyout, "field 'll_refreshlyout'", LinearLayout.class);
        target.ll_include = Utils.findRequiredViewAsType(source, R.id.ll_include, "field 'll_include'", LinearLayout.class);
        target.ll_search_all = Utils.findRequiredViewAsType(source, R.id.ll_search_all, "field 'll_search_all'", LinearLayout.class);
        target.llSearchresult = Utils.findRequiredViewAsType(source, R.id.ll_searchresult, "field 'llSearchresult'", LinearLayout.class);
        target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_searchresult_empty, "field 'rlEmpty'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_searchresult, "field 'recyclerView'", RecyclerView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_searchresult_all, "field 'tvAll'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_searchresult_price, "field 'tvPrice'", TextView.class);
        target.tvSaled = Utils.findRequiredViewAsType(source, R.id.tv_searchresult_saled, "field 'tvSaled'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_searchresult_search, "field 'tvSearch'", TextView.class);
        // The quoted field name must match the field it fills, so renaming a field here means
        // changing both the assignment and its text.
        target.et_search_keyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'et_search_keyword'", EditText.class);
        target.llSearchEditor = Utils.findRequiredViewAsType(source, R.id.ll_search_keyword, "field 'llSearchEditor'", LinearLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'ivDelete'", ImageView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_searchresult_value, "field 'tvValue'", TextView.class);
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_include, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding stops here with an exception instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once nulled, the views can be collected after the fragment's view is gone; fragment code
        // that reads these fields afterwards sees null.
        target.ll_refreshlyout = null;
        target.ll_include = null;
        target.ll_search_all = null;
        target.llSearchresult = null;
        target.llWifi = null;
        target.rlEmpty = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvAll = null;
        target.tvPrice = null;
        target.tvSaled = null;
        target.tvSearch = null;
        target.et_search_keyword = null;
        target.llSearchEditor = null;
        target.ivDelete = null;
        target.tvValue = null;
        target.tvWifi = null;
        target.ivBack = null;
        target.tvTitle = null;

        // Marks this binding as released, which the check above relies on.
        this.target = null;
    }
}
