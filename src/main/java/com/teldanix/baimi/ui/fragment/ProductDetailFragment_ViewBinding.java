/*
 * Connects a ProductDetailFragment to its layout's views. The constructor finds each id under
 * source, casts it to the class given, and assigns it to the field named in quotes. unbind nulls
 * every one of those fields and then target. Binding happens once, and a second unbind throws
 * because target is gone by then.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.view.GridViewForScrollView;
import com.teldanix.baimi.view.SlideScrollView;
import com.youth.banner.Banner;
import com.teldanix.baimi.R;

public class ProductDetailFragment_ViewBinding<T extends ProductDetailFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind. That null-or-not state is how unbind spots a
     * repeated call.
     */
    protected T target;

    /**
     * Needs the inflated layout as source on the UI thread. A missing id, or a view of the wrong
     * class, throws and stops the remaining lookups.
     */
    @UiThread
    public ProductDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // rl_productdetail is cast to LinearLayout, so the layout must declare it as that class or
        // a subclass.
        target.rlProductdetail = Utils.findRequiredViewAsType(source, R.id.rl_productdetail, "field 'rlProductdetail'", LinearLayout.class);
        // The button container is taken as a RelativeLayout, and the field's declared type must
        // accept that.
        target.rlProductdetailButton = Utils.findRequiredViewAsType(source, R.id.rl_productdetail_button, "field 'rlProductdetailButton'", RelativeLayout.class);
        target.svProductdetail = Utils.findRequiredViewAsType(source, R.id.sv_productdetail, "field 'svProductdetail'", SlideScrollView.class);
        // vp_productdetail must be a Banner, the carousel class from the youth banner library.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_productdetail, "field 'vp'", Banner.class);
        target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_item, "field 'tvItem'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_title, "field 'tvTitle'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_producdetail_share, "field 'tvShare'", TextView.class);
        target.tvGetcoupon = Utils.findRequiredViewAsType(source, R.id.tv_producdetail_getcoupon, "field 'tvGetcoupon'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_mark, "field 'tvMark'", TextView.class);
        target.tvMoneysymbol = Utils.findRequiredViewAsType(source, R.id.tv_moneysymbol, "field 'tvMoneysymbol'", TextView.class);
        target.tvDiscountpriceItem = Utils.findRequiredViewAsType(source, R.id.tv_discountprice_item, "field 'tvDiscountpriceItem'", TextView.class);
        target.tvOriginalprice = Utils.findRequiredViewAsType(source, R.id.tv_originalprice_item, "field 'tvOriginalprice'", TextView.class);
        target.tvSoled = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_soled, "field 'tvSoled'", TextView.class);
        // The id iv_productdetail_include feeds the field ivBack, and failures report the field
        // name.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_productdetail_include, "field 'ivBack'", ImageView.class);
        target.tvProductdetailInclude = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_include, "field 'tvProductdetailInclude'", TextView.class);
        // ivCollect is bound like the rest; it only receives a reference, and no click handling is
        // attached here.
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_producdetail_collect, "field 'ivCollect'", ImageView.class);
        target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_earn, "field 'tvEarn'", TextView.class);
        target.tvGetmark = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_getmark, "field 'tvGetmark'", TextView.class);
        target.tvLookdetail = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_lookdetail, "field 'tvLookdetail'", TextView.class);
        target.tvProductdetailCoupon = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_coupon, "field 'tvProductdetailCoupon'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.gvProductAbout = Utils.findRequiredViewAsType(source, R.id.gv_product_about, "field 'gvProductAbout'", GridViewForScrollView.class);
        target.llProductdetailHander = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_hander, "field 'llProductdetailHander'", LinearLayout.class);
        // llContent is looked up as a RelativeLayout; the class argument, not the name, decides
        // the cast.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_content, "field 'llContent'", RelativeLayout.class);
        target.llProductdetailPast = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_past, "field 'llProductdetailPast'", LinearLayout.class);
        target.llProductdetailAbout = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_about, "field 'llProductdetailAbout'", LinearLayout.class);
        target.llProductdetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_title, "field 'llProductdetailTitle'", LinearLayout.class);
        target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        // Last lookup, so if it throws, every other field has already been assigned.
        target.rlProductdetailRelBtn = Utils.findRequiredViewAsType(source, R.id.rl_productdetail_rel_btn, "field 'rlProductdetailRelBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind rather than clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Leaves the fragment without view references; code that runs after this must not read
        // these fields.
        target.rlProductdetail = null;
        target.rlProductdetailButton = null;
        target.svProductdetail = null;
        target.vp = null;
        target.tvItem = null;
        target.tvTitle = null;
        target.tvShare = null;
        target.tvGetcoupon = null;
        target.tvMark = null;
        target.tvMoneysymbol = null;
        target.tvDiscountpriceItem = null;
        target.tvOriginalprice = null;
        target.tvSoled = null;
        target.ivBack = null;
        target.tvProductdetailInclude = null;
        target.ivCollect = null;
        target.tvEarn = null;
        target.tvGetmark = null;
        target.tvLookdetail = null;
        target.tvProductdetailCoupon = null;
        target.refreshLayout = null;
        target.gvProductAbout = null;
        target.llProductdetailHander = null;
        target.llContent = null;
        target.llProductdetailPast = null;
        target.llProductdetailAbout = null;
        target.llProductdetailTitle = null;
        target.llWifi = null;
        target.tvWifi = null;
        target.rlProductdetailRelBtn = null;

        // Clearing target makes any later unbind fail at the check above.
        this.target = null;
    }
}
