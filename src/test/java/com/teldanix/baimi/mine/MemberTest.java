/*
 * Robolectric tests cover the team screen: direct members paged 20 at a time with load-more and
 * refresh, a second-level tab, the empty view, and the offline retry panel. They also cover the
 * member detail, which the server refuses for anyone but a direct member. rows() reads the list
 * adapter's item count, and the paging checks compare it after each settle().
 */
package com.teldanix.baimi.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.AppTest;
import com.teldanix.baimi.R;
import com.teldanix.baimi.ui.activity.GaroupDetailActivity;
import com.teldanix.baimi.ui.activity.MemberActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

public class MemberTest extends AppTest {
    /**
     * Counts the adapter's items, so hidden or scrolled-off rows still count.
     */
    private static int rows(MemberActivity team) {
        return ((ListView) team.findViewById(R.id.lv_member)).getAdapter().getCount();
    }

    @Test
    public void showsBothTeamLevelsAPageAtATimeUpToTheEmptyPageRefreshesAndOpensADirectMember() throws IOException {
        login("13800000001");
        MemberActivity team = open(MemberActivity.class, new Intent());
        assertEquals("团队", ((TextView) team.findViewById(R.id.tv_title_include)).getText().toString());
        // 13800000001 has 25 direct and 6 second-level members. With pages of 20 the first load
        // shows 20 rows.
        assertEquals("直属团队:25     团队会员:6", ((TextView) team.findViewById(R.id.tv_member_member)).getText().toString());
        assertEquals(20, rows(team));
        SmartRefreshLayout refresh = team.findViewById(R.id.refreshLayout);
        // A failed load-more ends, and the next one asks for the same page.
        loadMoreUnreachable(refresh);
        refresh.autoLoadMore();
        settle();
        // The page retried after the failure adds the remaining 5, giving 25.
        assertEquals(25, rows(team));
        refresh.autoLoadMore();
        settle();
        // The next page is empty: a toast appears and the 25 rows stay.
        assertEquals("没有数据啦", toast());
        assertEquals(25, rows(team));
        refresh.autoRefresh();
        settle();
        // Refresh starts again at the first page, so the list drops back to 20 rows.
        assertEquals(20, rows(team));

        ListView list = team.findViewById(R.id.lv_member);
        // Row 1 is the second direct member, id 20002, and its id must be passed to
        // GaroupDetailActivity.
        list.performItemClick(null, 1, 1);
        Intent detail = started(team);
        assertEquals(GaroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(20002, detail.getIntExtra("memberId", 0));

        tap(team.findViewById(R.id.tv_member_second));
        // The second-level tab lists 6 rows and turns textbanner1 coloured. Its rows open nothing
        // when clicked.
        assertEquals(6, rows(team));
        assertEquals(team.getResources().getColor(R.color.textbanner1), ((TextView) team.findViewById(R.id.tv_member_second)).getCurrentTextColor());
        list.performItemClick(null, 0, 0);
        assertEquals(null, started(team));
    }

    @Test
    public void aUserWithoutTeamSeesTheEmptyView() {
        // 13800000002 has no team, so the empty view replaces the list and both counts read 0.
        login("13800000002");
        MemberActivity team = open(MemberActivity.class, new Intent());
        assertEquals(View.VISIBLE, team.findViewById(R.id.rl_searchresult_empty).getVisibility());
        assertEquals(View.GONE, team.findViewById(R.id.lv_member).getVisibility());
        assertEquals("直属团队:0     团队会员:0", ((TextView) team.findViewById(R.id.tv_member_member)).getText().toString());
    }

    @Test
    public void offlineShowsTheRetryPanelThatLoadsOnceOnline() {
        login("13800000001");
        // The active network is saved before being cleared, so it can be restored and the retry
        // can succeed.
        android.net.NetworkInfo network = connectivity().getActiveNetworkInfo();
        setNetwork(null);
        MemberActivity team = open(MemberActivity.class, new Intent());
        assertEquals(View.VISIBLE, team.findViewById(R.id.ll_wifi).getVisibility());
        setNetwork(network);
        tap(team.findViewById(R.id.tv_wifi));
        assertEquals(View.GONE, team.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals(20, rows(team));
    }

    @Test
    public void offlineALoadMoreOrRefreshEndsAndTheRetryStartsAgainAtTheFirstPage() {
        login("13800000001");
        MemberActivity team = open(MemberActivity.class, new Intent());
        SmartRefreshLayout refresh = team.findViewById(R.id.refreshLayout);
        // One load-more first, so the retry below is shown to reset paging: 20 rows, then 25 again
        // on the next load-more.
        refresh.autoLoadMore();
        settle();
        android.net.NetworkInfo network = connectivity().getActiveNetworkInfo();
        setNetwork(null);
        refresh.autoLoadMore();
        assertEquals("网络连接超时", toast());
        refresh.autoRefresh();
        assertEquals(View.VISIBLE, team.findViewById(R.id.ll_wifi).getVisibility());
        setNetwork(network);
        tap(team.findViewById(R.id.tv_wifi));
        assertEquals(20, rows(team));
        refresh.autoLoadMore();
        settle();
        assertEquals(25, rows(team));
    }

    @Test
    public void aDirectMemberShowsTheirDetailAndOthersAreRefused() {
        login("13800000001");
        GaroupDetailActivity detail = open(GaroupDetailActivity.class, new Intent().putExtra("memberId", 20001));
        // The phone in the detail is masked in the middle.
        assertEquals("昵称:阿杰\n手机:139****0001\n加入时间:2019-06-28 10:00\n团队人数:3",
                ((TextView) detail.findViewById(R.id.tv_garoup_detail)).getText().toString());
        // 20101 is not a direct member of this user, so the server's refusal shows as a toast.
        open(GaroupDetailActivity.class, new Intent().putExtra("memberId", 20101));
        assertEquals("不是您的直属会员", toast());
    }
}
