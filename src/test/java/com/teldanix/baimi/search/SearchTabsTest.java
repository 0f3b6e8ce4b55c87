/*
 * Tests two tabs of the main screen. The search tab has a help page, hot words, a search start and
 * history. The super VIP tab loads its page only while online, and its button acts according to
 * login state and user.
 */
package com.teldanix.baimi.search;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.teldanix.baimi.AppTest;
import com.teldanix.baimi.MainActivity;
import com.teldanix.baimi.R;
import com.teldanix.baimi.ui.activity.AgreeServiceActivity;
import com.teldanix.baimi.ui.activity.SearchResultActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchTabsTest extends AppTest {
    @Test
    public void theSearchTabSearchesWithHistoryHotWordsAndTheHelpPage() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_main_search));
        // Switching to the tab loads the help page from the test server into its WebView.
        assertEquals(server.url() + "page?name=searchHelp", shadowOf((WebView) main.findViewById(R.id.wv_search)).getLastLoadedUrl());
        assertEquals("衬衫", texts(main.findViewById(R.id.ll_search_hot_item)).get(0));

        ((EditText) main.findViewById(R.id.et_search_keyword)).setText("口红");
        tap(main.findViewById(R.id.tv_search_search));
        Intent search = started(main);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("口红", search.getStringExtra("search"));
        assertEquals("1", search.getStringExtra("type"));
        // The history row shows the keyword followed by two spaces.
        assertEquals(Arrays.asList("口红  "), texts(main.findViewById(R.id.ll_search_history_item)));
    }

    @Test
    public void theSuperVipTabShowsItsPageAndActsOnTheUsersCondition() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_main_svip));
        assertEquals(server.url() + "page?name=svip", shadowOf((WebView) main.findViewById(R.id.wv_svip)).getLastLoadedUrl());

        tap(main.findViewById(R.id.tv_supervip_commit));
        // While logged out, the button opens the login screen.
        assertEquals(UserLoginActivity.class.getName(), started(main).getComponent().getClassName());

        login("13800000002");
        // User 13800000002 is sent to the agreement screen with the agreement page's URL. User
        // 13800000001 gets only a toast.
        tap(main.findViewById(R.id.tv_supervip_commit));
        Intent agreement = started(main);
        assertEquals(AgreeServiceActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(server.url() + "page?name=svipAgreement", agreement.getStringExtra("url"));

        login("13800000001");
        tap(main.findViewById(R.id.tv_supervip_commit));
        assertEquals("您已是超级会员", toast());
    }

    @Test
    public void theSuperVipTabOfflineShowsThePanelUntilARetryLoadsThePage() {
        // The current network is kept so it can be restored before the retry.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        setNetwork(null);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_main_svip));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_wifi_search).getVisibility());
        // Offline, the panel shows and the WebView loads nothing.
        assertNull(shadowOf((WebView) main.findViewById(R.id.wv_svip)).getLastLoadedUrl());

        setNetwork(online);
        // With the network back, a retry hides the panel and loads the page.
        tap(main.findViewById(R.id.tv_wifi));
        assertEquals(View.GONE, main.findViewById(R.id.ll_wifi_search).getVisibility());
        assertEquals(server.url() + "page?name=svip", shadowOf((WebView) main.findViewById(R.id.wv_svip)).getLastLoadedUrl());
    }
}
