/*
 * Tests the search screen, opened with a platform type. The search helper types a keyword, taps
 * search and returns the intent it started, or null when none started. The history helper reads
 * the saved history string, with entries joined by ₩ and the newest first. The tests cover hot
 * words, blank input, choosing Pinduoduo, the keyword handed back by the results screen, the
 * ten-entry history limit, and history tags that search or delete.
 */
package com.teldanix.baimi.search;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldanix.baimi.AppTest;
import com.teldanix.baimi.R;
import com.teldanix.baimi.ui.activity.SearchActivity;
import com.teldanix.baimi.ui.activity.SearchResultActivity;
import com.teldanix.baimi.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {
    private SearchActivity activity;

    private SearchActivity openSearch(String type) {
        return activity = open(SearchActivity.class, new Intent().putExtra("type", type));
    }

    private Intent search(String keyword) {
        ((EditText) activity.findViewById(R.id.et_search_keyword)).setText(keyword);
        tap(activity.findViewById(R.id.tv_search));
        return started(activity);
    }

    private static String history() {
        return CommonUtils.getSearchHistory(RuntimeEnvironment.getApplication());
    }

    private ViewGroup historyRows() {
        return activity.findViewById(R.id.ll_search_history_item);
    }

    @Test
    public void searchesTheChosenPlatformAndGetsTheKeywordBack() {
        openSearch("1");
        assertEquals(Arrays.asList("衬衫", "蓝牙耳机", "T恤", "口红", "充电宝", "保温杯", "瑜伽垫", "坚果礼盒", "纸尿裤", "面霜"),
                texts(activity.findViewById(R.id.ll_search_hot_item)));
        // A keyword of only spaces starts nothing and shows a toast asking for a product name.
        assertNull(search("  "));
        assertEquals("请输入商品名称", toast());

        tap(activity.findViewById(R.id.rel_search_pdd));
        // After Pinduoduo is picked, the results get type 2 and the keyword trimmed.
        Intent intent = search(" 衬衫 ");
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("衬衫", intent.getStringExtra("search"));
        assertEquals("2", intent.getStringExtra("type"));
        assertEquals(Arrays.asList("衬衫  "), texts(historyRows()));

        // Result code 2 from the results screen puts the keyword it returns into the search box.
        shadowOf(activity).receiveResult(intent, 2, new Intent().putExtra("search", "格子衬衫"));
        assertEquals("格子衬衫", ((EditText) activity.findViewById(R.id.et_search_keyword)).getText().toString());

        // The second child of the first hot-word row is 蓝牙耳机. Searching it also saves it at the
        // front of history.
        tap(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_search_hot_item)).getChildAt(0)).getChildAt(1));
        assertEquals("蓝牙耳机", started(activity).getStringExtra("search"));
        assertEquals("蓝牙耳机₩衬衫", history());
        search("耳机");
        assertEquals("耳机₩蓝牙耳机₩衬衫", history());
    }

    @Test
    public void historyKeepsTheTenNewestFirstAndAStoredKeywordInPlace() {
        // With no type extra, searches go out as type 2.
        openSearch(null);
        for (int i = 1; i <= 11; i++) {
            assertEquals("2", search("词" + i).getStringExtra("type"));
        }
        // Eleven searches keep only the ten newest, dropping 词1. Searching 词5 again, which is
        // already stored, leaves it in place instead of moving it to the front.
        search("词5");
        assertEquals("词11₩词10₩词9₩词8₩词7₩词6₩词5₩词4₩词3₩词2", history());
        assertEquals("词11  ", texts(historyRows()).get(0));
    }

    @Test
    public void aHistoryTagSearchesUnsavedAndItsIconDeletesIt() {
        CommonUtils.putSearchHistory("针织开衫₩羊毛大衣₩高腰牛仔裤₩雪纺衬衫₩百褶半身裙₩羽绒马甲₩连帽卫衣", RuntimeEnvironment.getApplication());
        openSearch("1");
        // Seven tags fill three rows, and the third row starts with the last tag, 连帽卫衣.
        ViewGroup lastRow = (ViewGroup) historyRows().getChildAt(2);
        TextView last = (TextView) lastRow.getChildAt(0);
        // Tapping a tag searches its keyword, here 雪纺衬衫, without changing the saved history, as
        // the later check shows.
        tap(((ViewGroup) historyRows().getChildAt(1)).getChildAt(0));
        assertEquals("雪纺衬衫", started(activity).getStringExtra("search"));

        long now = SystemClock.uptimeMillis();
        // An ACTION_UP 4 pixels inside the right padding edge lands on the tag's delete icon. The
        // history loses 连帽卫衣, and the third row goes.
        last.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, last.getWidth() - last.getPaddingRight() - 4, 1, 0));
        assertEquals("针织开衫₩羊毛大衣₩高腰牛仔裤₩雪纺衬衫₩百褶半身裙₩羽绒马甲", history());
        assertEquals(2, historyRows().getChildCount());
    }

    @Test
    public void offlineShowsThePanelUntilARetryFindsTheNetwork() {
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        setNetwork(null);
        openSearch("1");
        View panel = activity.findViewById(R.id.ll_wifi_search);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Offline, a retry only shows the timeout toast and keeps the panel.
        tap(activity.findViewById(R.id.tv_wifi));
        assertEquals("网络连接超时", toast());

        setNetwork(online);
        tap(activity.findViewById(R.id.tv_wifi));
        // Online, a retry hides the panel and loads the hot words.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("衬衫", texts(activity.findViewById(R.id.ll_search_hot_item)).get(0));
    }
}
