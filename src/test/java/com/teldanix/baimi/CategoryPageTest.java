/*
 * Robolectric tests of the category list screen and of category pages inside the home pager, run
 * against the test server AppTest starts. list and row read the ListView and the ProductListBean
 * entries behind its adapter, and tapItem and page come through HomeTest. Each test opens a
 * screen, lets settle drain every request, then checks row counts, sort order, the next started
 * intent or which panel is visible. The counts of 7 and the split between coupon and non-coupon
 * rows come from what the server returns for those type ids.
 */
package com.teldanix.baimi;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.bean.callback.AllProductsBean.ProductListBean;
import com.teldanix.baimi.ui.activity.KindDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CategoryPageTest extends HomeTest {
    /**
     * Works on any root view, whether an activity's decor view or the view of a pager page.
     */
    private static ListView list(View screen) {
        return screen.findViewById(R.id.lv_typedetail);
    }

    /**
     * Reads the bean from the adapter rather than the row's views, so it also works for rows that
     * are not laid out.
     */
    private static ProductListBean row(View screen, int position) {
        return (ProductListBean) list(screen).getAdapter().getItem(position);
    }

    @Test
    public void aBannersCategoryListsItsCouponProductsThenTheRest() throws Exception {
        KindDetailActivity kind = open(KindDetailActivity.class, new Intent().putExtra("name", "女装").putExtra("typeId", 1));
        View screen = kind.getWindow().getDecorView();
        assertEquals("女装", ((TextView) kind.findViewById(R.id.tv_title_include)).getText().toString());
        // Seven rows, with row 5 having a coupon and row 6 none, shows the coupon products were
        // listed first.
        assertEquals(7, list(screen).getAdapter().getCount());
        assertTrue(row(screen, 5).getCouponPrice() > 0);
        assertEquals(0, row(screen, 6).getCouponPrice());
        SmartRefreshLayout refresh = kind.findViewById(R.id.refreshLayout);
        // A refresh empties the list before its answer comes, and the list is told at once.
        refresh.autoRefresh();
        // A layout at a changed size makes ListView compare its count with the emptied adapter; if
        // the adapter had not been told, ListView would throw about content changed without
        // notification.
        list(screen).layout(0, 0, list(screen).getWidth(), list(screen).getHeight() + 1);
        settle();
        // A failed load-more ends.
        loadMoreUnreachable(refresh);
        assertFalse(refresh.isLoading());
        // Back on the reachable server, a load-more still leaves 7 rows, so this category has no
        // further page.
        refresh.autoLoadMore();
        settle();
        assertEquals(7, list(screen).getAdapter().getCount());
        assertFalse(refresh.isLoading());
        // Row 6 has no coupon and opens the plain detail screen with its productId.
        tapItem(list(screen), 6);
        Intent detail = started(kind);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(row(screen, 6).getProductId(), detail.getStringExtra("productId"));
    }

    @Test
    public void theSortTabsOrderTheWholeCategory() {
        KindDetailActivity kind = open(KindDetailActivity.class, new Intent().putExtra("name", "数码").putExtra("typeId", 5));
        View screen = kind.getWindow().getDecorView();
        tap(kind.findViewById(R.id.tv_typedetail_price));
        assertEquals(7, list(screen).getAdapter().getCount());
        for (int i = 1; i < 7; i++) {
            // Discount prices are strings in the bean, so they are parsed before comparing; the
            // order must not decrease.
            assertTrue(Double.parseDouble(row(screen, i - 1).getDiscountPrice()) <= Double.parseDouble(row(screen, i).getDiscountPrice()));
        }
        // The page's view, made again over its kept list, answers its tabs.
        Fragment page = kind.getSupportFragmentManager().findFragmentById(R.id.fl_kind);
        // Detach and then attach destroy and rebuild the fragment's view while the fragment and
        // its data stay.
        kind.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        kind.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        tap(kind.findViewById(R.id.tv_typedetail_saled));
        assertEquals(7, list(screen).getAdapter().getCount());
        for (int i = 1; i < 7; i++) {
            // After the sales tab, sold counts must not increase down the list, and that tab takes
            // the selected colour.
            assertTrue(row(screen, i - 1).getSoldCount() >= row(screen, i).getSoldCount());
        }
        assertEquals(kind.getResources().getColor(R.color.typeDetailBannerselect), ((TextView) kind.findViewById(R.id.tv_typedetail_saled)).getCurrentTextColor());
    }

    @Test
    public void aTaobaoCategoryOpensTheTaobaoDetailWithItsPrices() {
        // An intentType of "1" switches the screen to the tb source, whose product ids start with
        // "tb".
        KindDetailActivity kind = open(KindDetailActivity.class, new Intent().putExtra("name", "数码").putExtra("typeId", 5).putExtra("intentType", "1"));
        View screen = kind.getWindow().getDecorView();
        assertTrue(row(screen, 0).getProductId().startsWith("tb"));
        tapItem(list(screen), 0);
        Intent detail = started(kind);
        assertEquals(ProductDetailActivityTb.class.getName(), detail.getComponent().getClassName());
        assertEquals(row(screen, 0).getDiscountPrice(), detail.getStringExtra("discountPrice"));
        // couponPrice is a number in the bean but a string extra, so it is compared through
        // String.valueOf.
        assertEquals(String.valueOf(row(screen, 0).getCouponPrice()), detail.getStringExtra("couponPrice"));
        assertEquals(row(screen, 0).getCouponTime(), detail.getStringExtra("couponTime"));
    }

    @Test
    public void aCategoryOfTheHomePagerShowsEachProductOnce() {
        MainActivity main = open(MainActivity.class, new Intent());
        // A page loads while it waits beside the shown one; page 2 is shown before its answer.
        ViewPager pager = main.findViewById(R.id.vp_seals);
        pager.setCurrentItem(1);
        // Both switches happen before settle, so page 2's answer lands after it is shown; 7 rows
        // means the answer was added only once.
        pager.setCurrentItem(2);
        settle();
        assertEquals(7, list(page(main, 1)).getAdapter().getCount());
        assertEquals(7, list(page(main, 2)).getAdapter().getCount());
        // After a logout, a page shown again reloads the sort it shows.
        tap(page(main, 2).findViewById(R.id.tv_typedetail_price));
        // The logout falls between the sort tap and leaving page 2, so coming back must reload the
        // price-sorted list and still show 7 rows.
        SealsApplication.clearLoginInfo();
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        settle();
        assertEquals(7, list(page(main, 2)).getAdapter().getCount());
    }

    @Test
    public void offlineTheRetryLoadsOnceTheNetworkIsBack() {
        // Kept so it can be put back; a null active network makes the screen see the device as
        // offline.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        setNetwork(null);
        KindDetailActivity kind = open(KindDetailActivity.class, new Intent().putExtra("name", "女装").putExtra("typeId", 1));
        // Offline, the screen shows its retry panel and a toast instead of loading.
        assertEquals(View.VISIBLE, kind.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals("网络连接超时", toast());
        setNetwork(network);
        // With the network back, the retry hides the panel and fills the list.
        tap(kind.findViewById(R.id.tv_wifi));
        assertEquals(View.GONE, kind.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals(7, list(kind.getWindow().getDecorView()).getAdapter().getCount());
    }
}
