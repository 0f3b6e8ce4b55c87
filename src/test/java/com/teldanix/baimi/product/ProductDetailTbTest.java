/*
 * Checks ProductDetailActivityTb: the header built from the prices passed in by the list, the
 * product page in a WebView, paged related products, the top tabs that scroll, and the share and
 * coupon actions. When logged out, share and coupon start UserLoginActivity for results 6002 and
 * 6003. Once logged in, share passes the prices on to the share screen. The coupon opens the
 * platform's app by deep link when its package is installed and a web page otherwise. Off-shelf
 * products show a notice instead of the buy buttons.
 */
package com.teldanix.baimi.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.R;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;
import com.teldanix.baimi.ui.activity.ProductShareActivity;
import com.teldanix.baimi.ui.activity.TaobaoH5Activity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTbTest extends ProductTestBase {
    /** Opens tb1 as the Taobao home list does, with its prices. */
    private ProductDetailActivityTb openTb1() {
        // These extras are shown as given, so the header texts asserted below are these values,
        // such as the validity line built from couponTime.
        return open(ProductDetailActivityTb.class, new Intent().putExtra("productId", "tb1").putExtra("couponPrice", "5")
                .putExtra("discountPrice", "104.7").putExtra("originalPrice", "109.7").putExtra("standardMoney", "18.84")
                .putExtra("shareMoney", "12.56").putExtra("couponTime", "2026.12.01-2027.01.31"));
    }

    @Test
    public void showsTheProductItsPageAndRelatedOnes() throws IOException {
        ProductDetailActivityTb activity = openTb1();
        assertEquals("[¥, 104.7, ¥109.7, 已售出13,   淘宝 针织开衫, 赚¥12.56, 达标可赚¥18.84, 优惠券, ¥, 5, ¥, 5, 有效期 2026.12.01-2027.01.31, 领券购买]",
                texts(activity.findViewById(R.id.ll_productdetail_hander)).toString());
        // The WebView is the first child of the content container.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.webview_content)).getChildAt(0);
        assertEquals(server.url() + "product/page?productId=tb1", shadowOf(page).getLastLoadedUrl());

        GridView related = activity.findViewById(R.id.gv_product_about);
        assertEquals(20, related.getAdapter().getCount());
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The next load-more fails. The retry then fetches page two (40), then the last page of 15
        // (55), then an empty page (still 55).
        loadMoreUnreachable(refresh);
        assertFalse(refresh.isLoading());
        for (int expected : new int[]{40, 55, 55}) {
            refresh.autoLoadMore();
            settle();
            assertEquals(expected, related.getAdapter().getCount());
        }
        assertFalse(refresh.isLoading());
        // The first related item is tb2, which shows its own prices on a new screen.
        related.performItemClick(related, 0, 0);
        Intent next = started(activity);
        assertEquals("tb2", next.getStringExtra("productId"));
        ProductDetailActivityTb tb2 = open(ProductDetailActivityTb.class, next);
        assertEquals("36.3", text(tb2, R.id.tv_discountprice_item));
        assertEquals("有效期 2026.12.01-2027.01.31", text(tb2, R.id.tv_coupontime));

        // The detail is a fragment in android.R.id.content. commitNow removes it at once, and its
        // teardown must destroy the WebView.
        activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    public void theTopTabsScrollToTheProductOrItsDetail() {
        ProductDetailActivityTb activity = openTb1();
        ScrollView scroll = activity.findViewById(R.id.sv_productdetail);
        tap(activity.findViewById(R.id.ll_product_top_detail));
        // Idling the main looper for a second lets the smooth scroll finish before the offset is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int detail = scroll.getScrollY();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_product_top).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_product_top_detail).getVisibility());
        tap(activity.findViewById(R.id.ll_product_top_product));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, scroll.getScrollY());
        // The detail offset must have been nonzero, so the product tab's return to 0 is a real
        // scroll.
        assertFalse(detail == 0);
    }

    @Test
    public void shareAsksForLoginThenOpensTheShareScreen() {
        ProductDetailActivityTb activity = openTb1();
        tap(activity.findViewById(R.id.tv_producdetail_share));
        assertStarted(activity, UserLoginActivity.class, 6002);

        login("13800000001");
        tap(activity.findViewById(R.id.tv_producdetail_share));
        Intent share = started(activity);
        assertEquals(ProductShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("5", share.getStringExtra("couponPrice"));
        assertEquals("12.56", share.getStringExtra("shareMoney"));
        // The default is true, so an omitted extra fails the check just as a wrong value does.
        assertFalse(share.getBooleanExtra("isPdd", true));
    }

    @Test
    public void theCouponOpensTheTaobaoAppOrPage() {
        ProductDetailActivityTb activity = openTb1();
        tap(activity.findViewById(R.id.tv_receivecoupon));
        // The coupon in the header and the buy button both need a login, and both use code 6003.
        assertStarted(activity, UserLoginActivity.class, 6003);

        login("13800000001");
        tap(activity.findViewById(R.id.tv_producdetail_getcoupon));
        Intent page = started(activity);
        assertEquals(TaobaoH5Activity.class.getName(), page.getComponent().getClassName());
        // memberId 10001 is the logged-in member's id, added to the page address.
        assertEquals(server.url() + "product/page?productId=tb1&memberId=10001", page.getStringExtra("url"));
        assertEquals("领券购买", page.getStringExtra("title"));

        install("com.taobao.taobao");
        tap(activity.findViewById(R.id.tv_receivecoupon));
        // With the package installed, the coupon opens a deep link carrying the platform's own
        // product id.
        assertEquals("taobao://goods?id=tb-9001&memberId=10001", started(activity).getDataString());
    }

    @Test
    public void anOffShelfProductShowsANoticeAndSellsNothing() {
        // Opened with only its id, without the list's prices.
        ProductDetailActivityTb past = open(ProductDetailActivityTb.class, new Intent().putExtra("productId", "tb21"));
        assertEquals(View.VISIBLE, past.findViewById(R.id.ll_productdetail_past).getVisibility());
        assertEquals(View.GONE, past.findViewById(R.id.rl_productdetail_button).getVisibility());

        login("13800000001");
        ProductDetailActivityTb activity = openTb1();
        // Flagged off shelf only after the page loaded, so the refusal comes from a check at tap
        // time; finally restores the shared catalogue.
        server.catalogue.byId("tb1").isPast = "1";
        try {
            tap(activity.findViewById(R.id.tv_receivecoupon));
            assertEquals("此商品已经下架", toast());
            assertEquals(null, started(activity));
        } finally {
            server.catalogue.byId("tb1").isPast = "0";
        }
    }
}
