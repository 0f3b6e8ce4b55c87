/*
 * Robolectric tests cover the message centre list. It loads 20 messages per page, reaches the last
 * page of 23, and then refuses further loads. Offline, it shows a retry panel that reloads from
 * the first page. list() finds the ListView whose adapter the checks read.
 */
package com.teldanix.baimi.mine;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.AppTest;
import com.teldanix.baimi.R;
import com.teldanix.baimi.ui.activity.MessageCenterActivity;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class MessageCenterTest extends AppTest {
    private static ListView list(MessageCenterActivity messages) {
        return messages.findViewById(R.id.lv_messagecenter);
    }

    @Test
    public void showsTheUsersMessagesAPageAtATimeUpToTheLastPage() throws IOException {
        login("13800000001");
        MessageCenterActivity messages = open(MessageCenterActivity.class, new Intent());
        assertEquals("消息中心", ((TextView) messages.findViewById(R.id.tv_title_include)).getText().toString());
        assertEquals(20, list(messages).getAdapter().getCount());
        // Each row shows title, content and time. The first row comes from the newest message the
        // server returns.
        assertEquals(Arrays.asList("佣金到账", "您的订单佣金¥1.00已结算到账户余额", "2019-07-23 10:00"),
                texts(list(messages).getAdapter().getView(0, null, list(messages))));
        SmartRefreshLayout refresh = messages.findViewById(R.id.refreshLayout);
        // A failed load-more ends, and the next one asks for the same page.
        loadMoreUnreachable(refresh);
        refresh.autoLoadMore();
        settle();
        // 23 messages means the page after the first 20 holds only 3.
        assertEquals(23, list(messages).getAdapter().getCount());
        refresh.autoLoadMore();
        settle();
        // Past the last page the toast reads 没有数据咯 and the count stays 23. The load-more indicator
        // must also stop.
        assertEquals("没有数据咯", toast());
        assertEquals(23, list(messages).getAdapter().getCount());
        assertEquals(false, refresh.isLoading());
    }

    @Test
    public void offlineShowsTheRetryPanelThatLoadsFromTheFirstPage() {
        login("13800000001");
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        setNetwork(null);
        MessageCenterActivity messages = open(MessageCenterActivity.class, new Intent());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ll_wifi).getVisibility());
        ((SmartRefreshLayout) messages.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertEquals("网络连接超时", toast());
        setNetwork(network);
        tap(messages.findViewById(R.id.tv_wifi));
        assertEquals(View.GONE, messages.findViewById(R.id.ll_wifi).getVisibility());
        // The retry loads the first page again, 20 rows.
        assertEquals(20, list(messages).getAdapter().getCount());
    }
}
