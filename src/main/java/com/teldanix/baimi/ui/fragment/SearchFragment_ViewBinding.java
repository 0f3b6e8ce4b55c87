/*
 * Binds the views of a search screen's layout to fields of a SearchFragment and releases them
 * again. The constructor looks up every view once from the given root and assigns it to the
 * target. Calling unbind clears those same fields and drops the target, so it can run only once
 * per binding.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;
import com.teldanix.baimi.view.SlideScrollView;

/**
 * Generic over the target type so a subclass of SearchFragment can reuse the same bindings.
 */
public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; being null is what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each lookup must find its id in source with the stated type, and Butter Knife throws if it
   * does not; the quoted field text is used only to name the failing field in that error.
   */
  @UiThread
  public SearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSearchPic = Utils.findRequiredViewAsType(source, R.id.iv_search_pic, "field 'ivSearchPic'", ImageView.class);
    target.tvSearchSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_search, "field 'tvSearchSearch'", TextView.class);
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    target.wvSearch = Utils.findRequiredViewAsType(source, R.id.wv_search, "field 'wvSearch'", WebView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.llWifiSearch = Utils.findRequiredViewAsType(source, R.id.ll_wifi_search, "field 'llWifiSearch'", LinearLayout.class);
    target.llHistoryItem = Utils.findRequiredViewAsType(source, R.id.ll_search_history_item, "field 'llHistoryItem'", LinearLayout.class);
    target.llHotItem = Utils.findRequiredViewAsType(source, R.id.ll_search_hot_item, "field 'llHotItem'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llHistory'", LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llHot'", LinearLayout.class);
    target.ssvSearch = Utils.findRequiredViewAsType(source, R.id.ssv_search, "field 'ssvSearch'", SlideScrollView.class);
    target.relSearchSearch = Utils.findRequiredViewAsType(source, R.id.rel_search_search, "field 'relSearchSearch'", RelativeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check and throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, so the fragment keeps no references
    // to the old view tree.
    target.ivSearchPic = null;
    target.tvSearchSearch = null;
    target.etSearchKeyword = null;
    target.wvSearch = null;
    target.tvWifi = null;
    target.llWifiSearch = null;
    target.llHistoryItem = null;
    target.llHotItem = null;
    target.llHistory = null;
    target.llHot = null;
    target.ssvSearch = null;
    target.relSearchSearch = null;
    target.ivDelete = null;

    this.target = null;
  }
}
