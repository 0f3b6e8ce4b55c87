/*
 * Tests the main screen's two home tabs, their tab strips, the category menu, the tab list's
 * offline fallback and the restoring of a saved login. Each test opens MainActivity against the
 * test server and checks what the user sees through texts, the pager's state or the next started
 * intent. Menu position 2 selects pager page 3, so menu entries line up with the pager from page 1
 * onward. frames advances the clock and draws the window so timers and layouts run as they would
 * on a phone.
 */
package com.teldanix.baimi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.ui.activity.SearchActivity;
import com.teldanix.baimi.ui.fragment.SealsSelectFragment;
import com.teldanix.baimi.ui.fragment.SealsSelectTbFragment;
import com.teldanix.baimi.ui.fragment.TypeDetailFragment;
import com.teldanix.baimi.utils.DataCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTabsTest extends AppTest {
    /**
     * Expected titles of the tab strip, in order, for both home tabs.
     */
    static final String[] TABS = {"精选", "女装", "男装", "美妆", "食品", "数码", "家居", "母婴", "运动"};

    @Test
    public void pinduoduoHomeShowsTheServersTypesAndSearchesPinduoduo() {
        MainActivity main = open(MainActivity.class, new Intent());
        // texts gathers the visible TextViews under the strip, so this checks the titles and their
        // order together.
        assertEquals(Arrays.asList(TABS), texts(main.findViewById(R.id.pbf_seals_kind)));
        ViewPager pager = main.findViewById(R.id.vp_seals);
        // Page 0 of the first tab's pager is its selection fragment, not a category page.
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof SealsSelectFragment);
        tap(main.findViewById(R.id.tv_seals_search));
        Intent search = started(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The first tab's search starts with type "2"; the second tab's uses "1", as checked
        // below.
        assertEquals("2", search.getStringExtra("type"));
    }

    @Test
    public void taobaoHomeShowsItsSelectionPageAndSearchesTaobao() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_main_tb));
        // The second tab's content is the fragment in fl_main, so its views are read from that
        // fragment.
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        assertEquals(Arrays.asList(TABS), texts(page.findViewById(R.id.pbf_seals_kind)));
        ViewPager pager = page.findViewById(R.id.vp_seals);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof SealsSelectTbFragment);
        tap(page.findViewById(R.id.tv_seals_search));
        assertEquals("1", started(main).getStringExtra("type"));
    }

    @Test
    public void theCategoryMenuOpensACategoryAndTappingTheTabAgainResetsIt() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.ll_seals_allkinds));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_show_type).getVisibility());
        GridView menu = main.findViewById(R.id.gv_show_type);
        assertEquals(8, menu.getAdapter().getCount());
        // No item view is passed; position 2 should show pager page 3, whose fragment carries
        // typeId "3".
        menu.performItemClick(null, 2, 2);
        settle();
        ViewPager pager = main.findViewById(R.id.vp_seals);
        assertEquals(3, pager.getCurrentItem());
        TypeDetailFragment category = (TypeDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_seals + ":3");
        assertEquals("3", category.getArguments().getString("typeId"));

        // Tapping the tab that is already shown sends its pager back to page 0.
        tap(main.findViewById(R.id.tv_main_seals));
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Each selection page is kept beside the pager's pages while a category shows, and its
     * countdown asks for a layout there each second; tapping the tab again leaves it at the top,
     * also at the pager's next layout.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tappingAHomeTabAgainBringsItsSelectionPageToTheTop() {
        MainActivity main = open(MainActivity.class, new Intent());
        for (int tab : new int[]{R.id.tv_main_tb, R.id.tv_main_seals}) {
            tap(main.findViewById(tab));
            View home = null;
            // Keeps the last visible fragment, which is the home tab just tapped.
            for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
                home = shown.isVisible() ? shown.getView() : home;
            }
            ViewPager pager = home.findViewById(R.id.vp_seals);
            ScrollView selection = home.findViewById(R.id.sv_seals);
            // Scrolls the selection page down and moves to a category, so the scrolled selection
            // page waits beside the shown pages.
            selection.scrollTo(0, 900);
            pager.setCurrentItem(5);
            frames(main);
            tap(main.findViewById(tab));
            frames(main);
            // Forces the pager's next layout so the check covers it and not only the state right
            // after the tap.
            pager.requestLayout();
            settle();
            assertEquals(0, pager.getCurrentItem());
            assertEquals(0, selection.getScrollY());
        }
    }

    /** Lets a second pass as on a phone: the clock moves on in steps and the window is drawn. */
    static void frames(MainActivity main) {
        View window = main.getWindow().getDecorView();
        for (int n = 0; n < 10; n++) {
            // Ten steps of 100 ms cover one second of the countdown, and each step draws the whole
            // window into a new bitmap.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        settle();
    }

    @Test
    public void theHomeTabsFillFromTheLastTypesOfflineAndOnceFromTheServersWhenMadeAgainOnline() {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        // The app starts offline and the second home tab is opened before the network returns.
        setNetwork(null);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_main_tb));
        setNetwork(network);
        FragmentManager fragments = main.getSupportFragmentManager();
        for (Fragment home : fragments.getFragments()) {
            // Only the home in fl_main is rebuilt; with the network back, its new view must show
            // the full list from the server.
            if (home.getId() == R.id.fl_main) {
                fragments.beginTransaction().detach(home).commitNow();
                fragments.beginTransaction().attach(home).commitNow();
                settle();
                assertEquals(Arrays.asList(TABS), texts(home.getView().findViewById(R.id.pbf_seals_kind)));
            }
        }

        // The second open is offline, so the strip and the 8-entry menu must come from the types
        // stored after the online rebuild above.
        setNetwork(null);
        main = open(MainActivity.class, new Intent());
        assertEquals(8, ((GridView) main.findViewById(R.id.gv_show_type)).getAdapter().getCount());
        tap(main.findViewById(R.id.tv_main_tb));
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        assertEquals(Arrays.asList(TABS), texts(page.findViewById(R.id.pbf_seals_kind)));
        assertEquals(8, ((GridView) page.findViewById(R.id.gv_show_type)).getAdapter().getCount());
    }

    @Test
    public void aStoredLoginIsRestoredAtStart() {
        UserLoginBean stored = new UserLoginBean();
        // The token is a session started on the test server for that phone, so the restored login
        // matches a real session.
        stored.setToken(server.accounts.login(server.accounts.byPhone("13800000001")));
        stored.setPhone("13800000001");
        stored.setMemberId(7);
        // Seeds the two caches the app reads at start: the login bean in the Login cache and the
        // flag in the isLogin cache.
        new DataCache(RuntimeEnvironment.getApplication(), "Login").saveObject("UserLoginBean", "UserLoginBean", stored);
        new DataCache(RuntimeEnvironment.getApplication(), "isLogin").put("isLogin", true);
        open(MainActivity.class, new Intent());
        assertTrue(SealsApplication.isLogin);
        assertEquals(stored.getToken(), SealsApplication.token);
        assertEquals("13800000001", SealsApplication.phone);
        // memberId is stored as the number 7 and must come back as the string "7".
        assertEquals("7", SealsApplication.memberId);
    }
}
