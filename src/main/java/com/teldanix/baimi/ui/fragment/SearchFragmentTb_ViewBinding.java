/*
 * Fills each @BindView field of a SearchFragmentTb from a view hierarchy and clears those fields
 * again on unbind. The constructor looks up each id in source and fails if the view is absent or,
 * for typed fields, is of another class. unbind sets every field and the target reference to null,
 * so a binding can be cleared only once.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;

/**
 * Generic over SearchFragmentTb subclasses, so a derived fragment can reuse these bindings.
 */
public class SearchFragmentTb_ViewBinding<T extends SearchFragmentTb> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind sets it to null.
     */
    protected T target;

    @UiThread
    public SearchFragmentTb_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivSearchPic = Utils.findRequiredViewAsType(source, R.id.iv_search_pic, "field 'ivSearchPic'", ImageView.class);
        target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
        target.ivSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
        target.llSearchKeyword = Utils.findRequiredViewAsType(source, R.id.ll_search_keyword, "field 'llSearchKeyword'", LinearLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.llSealsSearch = Utils.findRequiredViewAsType(source, R.id.ll_seals_search, "field 'llSealsSearch'", LinearLayout.class);
        target.llSearchHistoryItem = Utils.findRequiredViewAsType(source, R.id.ll_search_history_item, "field 'llSearchHistoryItem'", LinearLayout.class);
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.llSearchHotItem = Utils.findRequiredViewAsType(source, R.id.ll_search_hot_item, "field 'llSearchHotItem'", LinearLayout.class);
        target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
        target.relSearchTb = Utils.findRequiredViewAsType(source, R.id.rel_search_tb, "field 'relSearchTb'", RelativeLayout.class);
        target.relSearchPdd = Utils.findRequiredViewAsType(source, R.id.rel_search_pdd, "field 'relSearchPdd'", RelativeLayout.class);
        target.tvSearchTb = Utils.findRequiredViewAsType(source, R.id.tv_search_tb, "field 'tvSearchTb'", TextView.class);
        // The underline views are bound as plain View, so no type check applies to them.
        target.lineSearchTb = Utils.findRequiredView(source, R.id.line_search_tb, "field 'lineSearchTb'");
        target.tvSearchPdd = Utils.findRequiredViewAsType(source, R.id.tv_search_pdd, "field 'tvSearchPdd'", TextView.class);
        target.lineSearchPdd = Utils.findRequiredView(source, R.id.line_search_pdd, "field 'lineSearchPdd'");
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        target.llWifiSearch = Utils.findRequiredViewAsType(source, R.id.ll_wifi_search, "field 'llWifiSearch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds this null and throws instead of clearing the fields again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.ivSearchPic = null;
        target.etSearchKeyword = null;
        target.ivSearchDelete = null;
        target.llSearchKeyword = null;
        target.tvSearch = null;
        target.llSealsSearch = null;
        target.llSearchHistoryItem = null;
        target.llSearchHistory = null;
        target.llSearchHotItem = null;
        target.llSearchHot = null;
        target.relSearchTb = null;
        target.relSearchPdd = null;
        target.tvSearchTb = null;
        target.lineSearchTb = null;
        target.tvSearchPdd = null;
        target.lineSearchPdd = null;
        target.tvWifi = null;
        target.llWifiSearch = null;
        // Setting the target to null drops the reference to the fragment and marks this binding as
        // cleared.
        this.target = null;
    }
}
