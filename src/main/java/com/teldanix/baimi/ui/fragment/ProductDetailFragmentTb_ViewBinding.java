/*
 * Connects a ProductDetailFragmentTb to the views of its layout. The constructor looks up all 42
 * ids under source, casts each to the class given beside it, and stores the result in the field
 * named in the quoted text. unbind sets those same 42 fields back to null and then drops target.
 * Binding must come first, and unbind may run only once; a second call throws. Nothing here reads
 * or changes a view's content: it only stores and clears references.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.view.GridViewForScrollView;
import com.teldanix.baimi.view.SlideScrollView;
import com.teldanix.baimi.view.X5WebView;
import com.youth.banner.Banner;
import com.teldanix.baimi.R;

public class ProductDetailFragmentTb_ViewBinding<T extends ProductDetailFragmentTb> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value here is the only sign that unbind
     * has already run.
     */
    protected T target;

    /**
     * Runs on the UI thread with the fragment's inflated layout as source. Every id listed must
     * exist there with a compatible class, or binding stops with an exception.
     */
    @UiThread
    public ProductDetailFragmentTb_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in the order listed. If one fails, the fields bound before it stay set and
        // the ones after it are never assigned.
        target.llProductdetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_title, "field 'llProductdetailTitle'", LinearLayout.class);
        // The id vp_productdetail must resolve to a Banner or a subclass; any other widget makes
        // this lookup throw.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_productdetail, "field 'vp'", Banner.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_title, "field 'tvTitle'", TextView.class);
        target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_item, "field 'tvItem'", TextView.class);
        target.tvDiscountpriceItem = Utils.findRequiredViewAsType(source, R.id.tv_discountprice_item, "field 'tvDiscountpriceItem'", TextView.class);
        target.tvSoled = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_soled, "field 'tvSoled'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_mark, "field 'tvMark'", TextView.class);
        target.gvProductAbout = Utils.findRequiredViewAsType(source, R.id.gv_product_about, "field 'gvProductAbout'", GridViewForScrollView.class);
        // Only the reference to the web view is stored; no page is loaded here.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebView'", X5WebView.class);
        target.tvGetcoupon = Utils.findRequiredViewAsType(source, R.id.tv_producdetail_getcoupon, "field 'tvGetcoupon'", TextView.class);
        target.tvReceivecoupon = Utils.findRequiredViewAsType(source, R.id.tv_receivecoupon, "field 'tvReceivecoupon'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_producdetail_share, "field 'tvShare'", TextView.class);
        target.tvProductdetailInclude = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_include, "field 'tvProductdetailInclude'", TextView.class);
        target.tvProductdetailCoupon = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_coupon, "field 'tvProductdetailCoupon'", TextView.class);
        target.svProductdetail = Utils.findRequiredViewAsType(source, R.id.sv_productdetail, "field 'svProductdetail'", SlideScrollView.class);
        // The field name and the id differ, and the quoted text names the field, so a failure here
        // reports 'ivBack' rather than the id.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_productdetail_include, "field 'ivBack'", ImageView.class);
        target.tvGetmark = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_getmark, "field 'tvGetmark'", TextView.class);
        target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_earn, "field 'tvEarn'", TextView.class);
        target.llProductdetailHander = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_hander, "field 'llProductdetailHander'", LinearLayout.class);
        // rl_productdetail is cast to LinearLayout, so the layout must declare it as a
        // LinearLayout or a subclass.
        target.rlProductdetail = Utils.findRequiredViewAsType(source, R.id.rl_productdetail, "field 'rlProductdetail'", LinearLayout.class);
        target.llProductdetailAbout = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_about, "field 'llProductdetailAbout'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        target.llProductdetailPast = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_past, "field 'llProductdetailPast'", LinearLayout.class);
        // The refresh container comes from the SmartRefreshLayout library and is bound like any
        // framework widget.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The button row is taken as a LinearLayout, so changing its tag in the layout also means
        // changing this class and the field's type.
        target.rlProductdetailButton = Utils.findRequiredViewAsType(source, R.id.rl_productdetail_button, "field 'rlProductdetailButton'", LinearLayout.class);
        // llContent is a RelativeLayout; the class passed here decides the cast, not the field's
        // prefix.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_content, "field 'llContent'", RelativeLayout.class);
        target.tvMoneysymbol = Utils.findRequiredViewAsType(source, R.id.tv_moneysymbol, "field 'tvMoneysymbol'", TextView.class);
        target.tvPricesymbol = Utils.findRequiredViewAsType(source, R.id.tv_pricesymbol, "field 'tvPricesymbol'", TextView.class);
        target.tvOriginalprice = Utils.findRequiredViewAsType(source, R.id.tv_originalprice_item, "field 'tvOriginalprice'", TextView.class);
        target.llProductTop = Utils.findRequiredViewAsType(source, R.id.ll_product_top, "field 'llProductTop'", LinearLayout.class);
        target.llProductTopDetail = Utils.findRequiredViewAsType(source, R.id.ll_product_top_detail, "field 'llProductTopDetail'", LinearLayout.class);
        target.llProductTopProduct = Utils.findRequiredViewAsType(source, R.id.ll_product_top_product, "field 'llProductTopProduct'", LinearLayout.class);
        target.tvProductTopDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_top_detail, "field 'tvProductTopDetail'", TextView.class);
        target.tvProductTopProduct = Utils.findRequiredViewAsType(source, R.id.tv_product_top_product, "field 'tvProductTopProduct'", TextView.class);
        // View.class accepts any widget at these ids, so the two line views may be of any view
        // type.
        target.lineProductTopDetail = Utils.findRequiredViewAsType(source, R.id.line_product_top_detail, "field 'lineProductTopDetail'", View.class);
        target.lineProductTopProduct = Utils.findRequiredViewAsType(source, R.id.line_product_top_product, "field 'lineProductTopProduct'", View.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        // The plain id line must be unique in this layout, or the lookup returns whichever match
        // the view tree finds first.
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
        target.tvCoupontime = Utils.findRequiredViewAsType(source, R.id.tv_coupontime, "field 'tvCoupontime'", TextView.class);
        target.tvCouponprice = Utils.findRequiredViewAsType(source, R.id.tv_couponprice, "field 'tvCouponprice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise silently write nulls again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are cleared in the same order they were bound; no step depends on another, so
        // the order only eases checking that none is missed.
        target.llProductdetailTitle = null;
        target.vp = null;
        target.tvTitle = null;
        target.tvItem = null;
        target.tvDiscountpriceItem = null;
        target.tvSoled = null;
        target.tvMark = null;
        target.gvProductAbout = null;
        target.mWebView = null;
        target.tvGetcoupon = null;
        target.tvReceivecoupon = null;
        target.tvShare = null;
        target.tvProductdetailInclude = null;
        target.tvProductdetailCoupon = null;
        target.svProductdetail = null;
        target.ivBack = null;
        target.tvGetmark = null;
        target.tvEarn = null;
        target.llProductdetailHander = null;
        target.rlProductdetail = null;
        target.llProductdetailAbout = null;
        target.loading = null;
        target.llWifi = null;
        target.tvWifi = null;
        target.llProductdetailPast = null;
        target.refreshLayout = null;
        target.rlProductdetailButton = null;
        target.llContent = null;
        target.tvMoneysymbol = null;
        target.tvPricesymbol = null;
        target.tvOriginalprice = null;
        target.llProductTop = null;
        target.llProductTopDetail = null;
        target.llProductTopProduct = null;
        target.tvProductTopDetail = null;
        target.tvProductTopProduct = null;
        target.lineProductTopDetail = null;
        target.lineProductTopProduct = null;
        target.llCoupon = null;
        target.line = null;
        target.tvCoupontime = null;
        target.tvCouponprice = null;

        // Marks this binding as spent, which is the condition the check above tests.
        this.target = null;
    }
}
