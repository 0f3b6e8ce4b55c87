/*
 * Tests the search result screen, opened with the keyword as the search extra and the platform as
 * type. openResults stores each opened screen in the activity field, which the list and firstTitle
 * helpers read, so a test that opens a second screen works on the newest one. The tests follow a
 * product into its detail screen, send the edited keyword back, switch sort tabs, page with
 * load-more and search again from the screen, checking the saved history.
 */
package com.teldanix.baimi.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.AppTest;
import com.teldanix.baimi.R;
import com.teldanix.baimi.server.Catalogue;
import com.teldanix.baimi.server.Product;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;
import com.teldanix.baimi.ui.activity.SearchResultActivity;
import com.teldanix.baimi.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchResultTest extends AppTest {
    private SearchResultActivity activity;

    private RecyclerView list() {
        return activity.findViewById(R.id.lv_searchresult);
    }

    private SearchResultActivity openResults(String keyword, String type) {
        return activity = open(SearchResultActivity.class, new Intent().putExtra("search", keyword).putExtra("type", type));
    }

    private String firstTitle() {
        return ((TextView) list().getChildAt(0).findViewById(R.id.tv_typedetail_title_item)).getText().toString();
    }

    @Test
    public void showsTheKeywordsProductsOpensOneAndGoesBackWithTheKeyword() {
        openResults("开衫", "1");
        assertEquals("省钱搜", ((TextView) activity.findViewById(R.id.tv_title_include)).getText().toString());
        // Keyword 开衫 on platform 1 matches a single Taobao product. Its detail is therefore
        // ProductDetailActivityTb, with the prices and coupon data passed as string extras.
        assertEquals(1, list().getAdapter().getItemCount());
        tap(list().getChildAt(0));
        Intent detail = started(activity);
        assertEquals(ProductDetailActivityTb.class.getName(), detail.getComponent().getClassName());
        assertEquals("tb1", detail.getStringExtra("productId"));
        assertEquals("5", detail.getStringExtra("couponPrice"));
        assertEquals("104.7", detail.getStringExtra("discountPrice"));
        assertEquals("109.7", detail.getStringExtra("originalPrice"));
        assertEquals("18.84", detail.getStringExtra("standardMoney"));
        assertEquals("12.56", detail.getStringExtra("shareMoney"));
        assertEquals("2026.12.01-2027.01.31", detail.getStringExtra("couponTime"));

        ((EditText) activity.findViewById(R.id.et_search_keyword)).setText("针织");
        // Back returns result code 2 with the keyword as now typed (针织), not the one the screen
        // opened with, and finishes the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("针织", shadowOf(activity).getResultIntent().getStringExtra("search"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachSortTabAsksItsOrderFromTheFirstPage() {
        openResults("淘宝", "1");
        // Tabs and sort codes pair by index: price 2, value 3, sales 4, all 1. Ending on all
        // checks a return to the default order.
        int[] tabs = {R.id.tv_searchresult_price, R.id.tv_searchresult_value, R.id.tv_searchresult_saled, R.id.tv_searchresult_all};
        String[] sorts = {"2", "3", "4", "1"};
        for (int i = 0; i < tabs.length; i++) {
            tap(activity.findViewById(tabs[i]));
            // The expected first title comes from sorting the test server's own matches with the
            // same code, so the check follows the catalogue's data.
            List<Product> expected = Catalogue.sort(server.catalogue.search("1", "淘宝"), sorts[i]);
            assertEquals(expected.get(0).title, firstTitle());
            // Each tap reloads from the first page, which holds 20 products.
            assertEquals(20, list().getAdapter().getItemCount());
            // The tapped tab must take the highlight colour.
            assertEquals(activity.getResources().getColor(R.color.typeDetailBannerselect), ((TextView) activity.findViewById(tabs[i])).getCurrentTextColor());
        }
    }

    @Test
    public void loadMoreAddsPagesUntilTheLast() throws IOException {
        openResults("淘宝", "1");
        // The default locale is JVM-wide, so it is saved here and restored in finally, even if the
        // scroll throws, so later tests keep it.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            list().scrollBy(0, 100);
        } finally {
            Locale.setDefault(locale);
        }
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertFalse(refresh.isEnableRefresh());
        loadMoreUnreachable(refresh);
        assertFalse(refresh.isLoading());
        // Pages hold 20 products. The first load-more reaches 40 and the second only 56, as 16
        // remain. The third adds nothing and shows the toast.
        for (int expected : new int[]{40, 56, 56}) {
            refresh.autoLoadMore();
            settle();
            assertEquals(expected, list().getAdapter().getItemCount());
        }
        assertEquals("没有数据啦", toast());

        openResults("衬衫", "2");
        // Platform 2 turns load-more off for its results.
        assertFalse(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).isEnableLoadMore());
    }

    @Test
    public void searchingAgainSavesTheKeywordAndShowsItsPinduoduoProducts() {
        openResults("衬衫", "2");
        assertEquals(2, list().getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.et_search_keyword)).setText("没有的东西");
        tap(activity.findViewById(R.id.tv_searchresult_search));
        // A keyword with no matches shows the empty panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_searchresult_empty).getVisibility());

        ((EditText) activity.findViewById(R.id.et_search_keyword)).setText(" 跳绳 ");
        tap(activity.findViewById(R.id.tv_searchresult_search));
        // The keyword is saved trimmed and newest first, with entries joined by ₩.
        assertEquals("跳绳₩没有的东西", CommonUtils.getSearchHistory(RuntimeEnvironment.getApplication()));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_searchresult_empty).getVisibility());
        assertEquals("拼多多 跳绳", firstTitle());
        tap(list().getChildAt(0));
        Intent detail = started(activity);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A Pinduoduo product opens ProductDetailActivity with its platform id and isPdd 1,
        // instead of the Taobao extras.
        assertEquals("pdd-9107", detail.getStringExtra("platformProductId"));
        assertEquals("1", detail.getStringExtra("isPdd"));

        // 耳机 is part of 蓝牙耳机, yet it still becomes its own entry at the front.
        for (String keyword : new String[]{"蓝牙耳机", "耳机"}) {
            ((EditText) activity.findViewById(R.id.et_search_keyword)).setText(keyword);
            tap(activity.findViewById(R.id.tv_searchresult_search));
        }
        assertEquals("耳机₩蓝牙耳机₩跳绳₩没有的东西", CommonUtils.getSearchHistory(RuntimeEnvironment.getApplication()));
    }
}
