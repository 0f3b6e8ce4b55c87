/*
 * Checks ProductDetailActivity, which loads a product by id from the test server. It covers the
 * header, paged related products, the title bar that fades in on scroll, collect, share, buy and
 * the detail page, the off-shelf notice and the offline retry panel. When logged out, the guarded
 * actions start UserLoginActivity for results 6001 (collect), 6002 (share) and 6003 (buy). A
 * RESULT_OK from login reloads the page. Buy opens a deep link when the platform's package is
 * installed and a web page otherwise, and result 6005 from the detail page leads into the same buy
 * path.
 */
package com.teldanix.baimi.product;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.ProductShareBean;
import com.teldanix.baimi.ui.activity.PingduoduoH5Activity;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailH5Activity;
import com.teldanix.baimi.ui.activity.ProductShareActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends ProductTestBase {
    /**
     * The buy page address relative to the server, including the logged-in member's id.
     */
    private static final String URL_OF_PDD58 = "product/page?productId=pdd58&memberId=10001";

    private ProductDetailActivity openPdd58() {
        return open(ProductDetailActivity.class, new Intent().putExtra("productId", "pdd58"));
    }

    private static int imageOf(Activity activity, int id) {
        // The resource id the drawable was created from, as recorded by Robolectric, tells which
        // icon is shown.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheProductAndPagesThroughRelatedOnes() throws IOException {
        ProductDetailActivity activity = openPdd58();
        List<String> texts = texts(activity.findViewById(R.id.ll_productdetail_hander));
        assertEquals("[¥, 239.8, ¥244.8, 已售出12858,   拼多多 羊毛大衣, 赚¥28.78, 达标可赚¥43.17, 优惠券, ¥, 5, 查看详情]", texts.toString());
        // Logged out, the share button shows no earning.
        assertEquals("分享", text(activity, R.id.tv_producdetail_share));

        GridView related = activity.findViewById(R.id.gv_product_about);
        assertEquals(20, related.getAdapter().getCount());
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        loadMoreUnreachable(refresh);
        assertFalse(refresh.isLoading());
        refresh.autoLoadMore();
        settle();
        assertEquals(40, related.getAdapter().getCount());
        // Position 20 is the first item of the second page, so items loaded by paging open their
        // own product too.
        related.performItemClick(related, 20, 20);
        Intent next = started(activity);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pdd78", next.getStringExtra("productId"));
        // Then comes the last page of 15 (55), then an empty one (still 55).
        for (int expected : new int[]{55, 55}) {
            refresh.autoLoadMore();
            settle();
            assertEquals(expected, related.getAdapter().getCount());
        }
        assertFalse(refresh.isLoading());
    }

    @Test
    public void theTitleBarFadesInOverTheFirst270PixelsAndBackCloses() {
        ProductDetailActivity activity = openPdd58();
        View scroll = activity.findViewById(R.id.sv_productdetail);
        View title = activity.findViewById(R.id.ll_productdetail_title);
        scroll.scrollTo(0, 135);
        // The alpha grows over 270 px of scroll. At 135 it is half of 255, set as 127, and an
        // opaque ColorDrawable reports 255 * 127 >> 8 = 126; from 270 on it stays at 255, and the
        // back icon turns black.
        assertEquals("half of 255, as ColorDrawable keeps it", 126, title.getBackground().getAlpha());
        assertEquals(R.mipmap.return_bg_gay, imageOf(activity, R.id.iv_productdetail_include));
        scroll.scrollTo(0, 400);
        assertEquals(255, title.getBackground().getAlpha());
        assertEquals(R.mipmap.icon_return_black, imageOf(activity, R.id.iv_productdetail_include));
        tap(activity.findViewById(R.id.iv_productdetail_include));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectAsksForLoginThenTogglesBack() {
        ProductDetailActivity activity = openPdd58();
        tap(activity.findViewById(R.id.iv_producdetail_collect));
        assertStarted(activity, UserLoginActivity.class, 6001);

        login("13800000001");
        // Reopened after login, so the screen loads the member's collect state.
        activity = openPdd58();
        tap(activity.findViewById(R.id.iv_producdetail_collect));
        assertEquals("收藏成功", toast());
        assertEquals(R.mipmap.product_collected, imageOf(activity, R.id.iv_producdetail_collect));

        activity = openPdd58();
        // A fresh screen shows the product as collected, so the state lives on the server;
        // toggling it back leaves pdd58 uncollected for later tests.
        assertEquals(R.mipmap.product_collected, imageOf(activity, R.id.iv_producdetail_collect));
        tap(activity.findViewById(R.id.iv_producdetail_collect));
        assertEquals("已取消收藏", toast());
        assertEquals(R.mipmap.product_collect, imageOf(activity, R.id.iv_producdetail_collect));
    }

    @Test
    public void shareAsksForLoginThenOpensTheShareScreen() {
        ProductDetailActivity activity = openPdd58();
        tap(activity.findViewById(R.id.tv_producdetail_share));
        ShadowActivity.IntentForResult loginRequest = assertStarted(activity, UserLoginActivity.class, 6002);

        login("13800000001");
        // Login's RESULT_OK makes the screen reload: share now shows the earning, and the related
        // grid starts over at its first page.
        shadowOf(activity).receiveResult(loginRequest.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals("分享赚 ¥28.78", text(activity, R.id.tv_producdetail_share));
        assertEquals(20, ((GridView) activity.findViewById(R.id.gv_product_about)).getAdapter().getCount());

        tap(activity.findViewById(R.id.tv_producdetail_share));
        Intent share = started(activity);
        assertEquals(ProductShareActivity.class.getName(), share.getComponent().getClassName());
        // The product arrives as JSON in "productsharebean" and is read back with Gson.
        ProductShareBean bean = new Gson().fromJson(share.getStringExtra("productsharebean"), ProductShareBean.class);
        assertEquals("拼多多 羊毛大衣", bean.getProductTitle());
        assertEquals(9, bean.getProductPics().size());
        assertEquals("5", share.getStringExtra("couponPrice"));
        assertEquals("28.78", share.getStringExtra("shareMoney"));
        // The default is false, so an omitted extra fails the check.
        assertTrue(share.getBooleanExtra("isPdd", false));
    }

    @Test
    public void buyAsksForLoginThenOpensThePinduoduoAppOrPage() {
        ProductDetailActivity activity = openPdd58();
        tap(activity.findViewById(R.id.tv_producdetail_getcoupon));
        assertStarted(activity, UserLoginActivity.class, 6003);

        login("13800000001");
        tap(activity.findViewById(R.id.tv_producdetail_getcoupon));
        Intent page = started(activity);
        assertEquals(PingduoduoH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + URL_OF_PDD58, page.getStringExtra("url"));
        assertEquals("领券购买", page.getStringExtra("title"));

        install("com.xunmeng.pinduoduo");
        tap(activity.findViewById(R.id.tv_producdetail_getcoupon));
        Intent app = started(activity);
        // With the package installed, buy sends a VIEW intent whose deep link carries the platform
        // id and the member id.
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("pinduoduo://goods?id=pdd-9058&memberId=10001", app.getDataString());
    }

    @Test
    public void theDetailPageBuysWithItsResult() {
        login("13800000001");
        ProductDetailActivity activity = openPdd58();
        tap(activity.findViewById(R.id.tv_productdetail_lookdetail));
        ShadowActivity.IntentForResult detail = assertStarted(activity, ProductDetailH5Activity.class, 6004);
        // The detail page is opened for result 6004 with the product page address, without a
        // member id.
        assertEquals(server.url() + "product/page?productId=pdd58", detail.intent.getStringExtra("url"));

        ProductDetailH5Activity page = open(ProductDetailH5Activity.class, detail.intent);
        tap(page.findViewById(R.id.tv_web_buy));
        // Its buy button finishes with 6005, and delivering that result to the detail screen
        // starts the buy page.
        assertEquals(6005, shadowOf(page).getResultCode());
        shadowOf(activity).receiveResult(detail.intent, 6005, null);
        settle();
        assertEquals(PingduoduoH5Activity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void anOffShelfProductShowsANoticeAndSharesOrSellsNothing() {
        ProductDetailActivity past = open(ProductDetailActivity.class, new Intent().putExtra("productId", "pdd81"));
        assertEquals(View.VISIBLE, past.findViewById(R.id.ll_productdetail_past).getVisibility());
        // Unlike ProductDetailActivityTb, this screen hides the header too.
        assertEquals(View.GONE, past.findViewById(R.id.ll_productdetail_hander).getVisibility());
        assertEquals(View.GONE, past.findViewById(R.id.rl_productdetail_button).getVisibility());

        login("13800000001");
        ProductDetailActivity activity = openPdd58();
        // Marked off shelf after loading, so share and buy must both check at tap time; finally
        // restores the shared catalogue.
        server.catalogue.byId("pdd58").isPast = "1";
        try {
            tap(activity.findViewById(R.id.tv_producdetail_share));
            assertEquals("此商品已经下架", toast());
            assertEquals(null, started(activity));
            tap(activity.findViewById(R.id.tv_producdetail_getcoupon));
            assertEquals("此商品已经下架", toast());
            assertEquals(null, started(activity));
        } finally {
            server.catalogue.byId("pdd58").isPast = "0";
        }
    }

    @Test
    public void offlineThePageRetriesInItsOwnMode() {
        // Kept so the connection can be restored later in this test.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        setNetwork(null);
        // Opened by platform id, sort id and platform flag instead of productId, and the retry
        // must load the product in this same mode.
        ProductDetailActivity activity = open(ProductDetailActivity.class, new Intent()
                .putExtra("platformProductId", "pdd-9058").putExtra("sortId", "1").putExtra("isPdd", "1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_productdetail_button).getVisibility());
        tap(activity.findViewById(R.id.tv_wifi));
        assertEquals("网络连接超时", toast());

        setNetwork(network);
        tap(activity.findViewById(R.id.tv_wifi));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals("拼多多 羊毛大衣", text(activity, R.id.tv_productdetail_title));
        // In this mode the collect button stays hidden and the related grid holds 7 items.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_producdetail_collect).getVisibility());
        assertEquals(7, ((GridView) activity.findViewById(R.id.gv_product_about)).getAdapter().getCount());
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        settle();
        // Loading more after those 7 ends without leaving the layout in its loading state.
        assertFalse(refresh.isLoading());
    }
}
