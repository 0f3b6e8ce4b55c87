/*
 * Tests the discount list screen that a selection page's tile opens, under the first and the
 * second home tab. openTile follows the user's path: open the main screen, tap a home tab, tap a
 * tile on the pager's first page, then open the intent that tap started. row scrolls the
 * RecyclerView and settles before reading a row, because positions that are not laid out have no
 * view holder. The pages of 20 rows, and 40 after one load-more, come from the test server's
 * answers.
 */
package com.teldanix.baimi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.ui.activity.DiscountActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class DiscountListTest extends HomeTest {
    /** Opens the list a selection page's tile starts. */
    private DiscountActivity openTile(int tab, int tile) {
        MainActivity main = open(MainActivity.class, new Intent());
        // Tab 0 picks the first home tab; any other value picks the second.
        tap(main.findViewById(tab == 0 ? R.id.tv_main_seals : R.id.tv_main_tb));
        tap(page(main, 0).findViewById(tile));
        // open re-targets the started intent at DiscountActivity, so only the extras the tile
        // added carry over.
        return open(DiscountActivity.class, started(main));
    }

    private static View row(DiscountActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.lv_discount);
        // scrollToPosition only requests a layout; settle runs it so the holder lookup is not
        // null.
        rows.scrollToPosition(position);
        settle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theBestSellersListMarksTheTopThreeAndPages() throws Exception {
        DiscountActivity list = openTile(0, R.id.ll_sealsselect_hot);
        assertEquals("热销榜", ((TextView) list.findViewById(R.id.tv_title_include)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.lv_discount);
        assertEquals(20, rows.getAdapter().getItemCount());
        // Only positions 0 to 2 show the top mark; position 3 checks the mark stops there.
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.iv_top_item).getVisibility());
        }
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // A failed load-more or refresh ends, and the next load-more asks for the same page.
        unreachable();
        refresh.autoLoadMore();
        settle();
        refresh.autoRefresh();
        settle();
        // Both the failed load-more and the failed refresh must have ended rather than left their
        // indicators running.
        assertFalse(refresh.isLoading() || refresh.isRefreshing());
        SealsApplication.baseUrl = server.url();
        refresh.autoLoadMore();
        settle();
        assertEquals(40, rows.getAdapter().getItemCount());
        // After the second page, a refresh drops the list back to the first 20 rows.
        refresh.autoRefresh();
        settle();
        assertEquals(20, rows.getAdapter().getItemCount());

        // Title read before the tap; the server's catalogue entry for the started productId must
        // carry the same title.
        String title = text(row(list, 2), R.id.tv_typedetail_title_item);
        tap(row(list, 2));
        Intent detail = started(list);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.catalogue.byId(detail.getStringExtra("productId")).title, title);
    }

    @Test
    public void taobaoListsComeWithoutLoadMoreAndOpenTheTaobaoDetail() {
        DiscountActivity list = openTile(1, R.id.iv_select);
        assertEquals("精选高佣", ((TextView) list.findViewById(R.id.tv_title_include)).getText().toString());
        // Lists under the second tab come in one answer, so load-more is turned off.
        assertFalse(((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).isEnableLoadMore());
        // The first two rows' earnings labels; the tapped row passes the same amount, without the
        // label text, as the standardMoney extra.
        assertEquals(Arrays.asList("达标可赚¥51.47", "达标可赚¥47.46"),
                Arrays.asList(text(row(list, 0), R.id.tv_allproduct_getmark), text(row(list, 1), R.id.tv_allproduct_getmark)));
        tap(row(list, 0));
        Intent detail = started(list);
        assertEquals(ProductDetailActivityTb.class.getName(), detail.getComponent().getClassName());
        assertEquals("51.47", detail.getStringExtra("standardMoney"));
        // This list marks no top rows, not even position 0.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_top_item).getVisibility());

        // The second tile gets its own list; openTile opens a fresh main screen for it.
        list = openTile(1, R.id.iv_popularity);
        assertEquals("人气榜", ((TextView) list.findViewById(R.id.tv_title_include)).getText().toString());
        assertEquals(20, ((RecyclerView) list.findViewById(R.id.lv_discount)).getAdapter().getItemCount());
    }
}
