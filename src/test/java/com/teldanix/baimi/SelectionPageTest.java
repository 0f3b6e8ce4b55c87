/*
 * Exercises the selection page of each home tab, reached through HomeTest.page at position 0,
 * against the shared server: paging of the product grid, what each banner opens, the red-packet
 * and Alipay prompts that appear after awaitPrompts, the free-activity countdown, recovery after
 * failed loads, and what the page shows offline from earlier answers. Each test opens fresh
 * MainActivity instances, so state that outlives a screen, such as the SPUtils store or
 * SealsApplication.baseUrl, carries from one open to the next. Intents the screen starts are read
 * back with started after each tap.
 */
package com.teldanix.baimi;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.server.StubServer;
import com.teldanix.baimi.ui.activity.AgreeServiceActivity;
import com.teldanix.baimi.ui.activity.CustomActivity;
import com.teldanix.baimi.ui.activity.EverydayFree2Activity;
import com.teldanix.baimi.ui.activity.KindDetailActivity;
import com.teldanix.baimi.ui.activity.PingduoduoH5Activity;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;
import com.teldanix.baimi.ui.activity.SearchResultActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectionPageTest extends HomeTest {
    /**
     * The package given to install and to the launcher ResolveInfo in the Alipay test; the started
     * intent's package is compared with it too.
     */
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    /** SPUtils keeps its store across tests; the day Alipay last opened starts unset. */
    @Before
    public void alipayNeverOpened() {
        SPUtils.getInstance().remove("lastStamp");
    }

    /**
     * Walks the grid through every page the server has, then a refresh, then opens one product.
     */
    @Test
    public void theProductGridPagesThroughCouponProductsThenTheRest() {
        MainActivity main = open(MainActivity.class, new Intent());
        View page = page(main, 0);
        ListAdapter grid = ((android.widget.GridView) page.findViewById(R.id.gv_seals_allproduct)).getAdapter();
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // The first page holds 20 products, and each successful load-more appends one more page.
        assertEquals(20, grid.getCount());
        refresh.autoLoadMore();
        settle();
        assertEquals(40, grid.getCount());
        // The third page is short: its 9 coupon products, then the 7 without a coupon.
        refresh.autoLoadMore();
        settle();
        // 20 + 20 + 16 = 56, so the third page covers positions 40–55: its 9 coupon products sit
        // at 40–48 and the 7 without a coupon at 49–55, which is why positions 48 and 49 are the
        // two compared.
        assertEquals(56, grid.getCount());
        assertTrue(((AllProductsBean.ProductListBean) grid.getItem(48)).getCouponPrice() > 0);
        assertEquals(0, ((AllProductsBean.ProductListBean) grid.getItem(49)).getCouponPrice());
        // Once the short page has come, a further load-more adds nothing and the count stays at
        // 56.
        refresh.autoLoadMore();
        settle();
        assertEquals(56, grid.getCount());
        // A refresh drops the extra pages and leaves only the first 20 products.
        refresh.autoRefresh();
        settle();
        assertEquals(20, grid.getCount());
        // Both indicators must have ended after settling, or the next pull would be blocked.
        assertTrue(!refresh.isRefreshing() && !refresh.isLoading());

        // The tap goes through the adapter's own view for position 1, and the detail screen must
        // receive that same item's productId.
        tapItem(page.findViewById(R.id.gv_seals_allproduct), 1);
        Intent detail = started(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((AllProductsBean.ProductListBean) grid.getItem(1)).getProductId(), detail.getStringExtra("productId"));
    }

    /**
     * Each banner's type decides the screen it opens; three banners are checked on each tab.
     */
    @Test
    public void bannersOpenWhatTheirTypeNames() throws InterruptedException {
        MainActivity main = open(MainActivity.class, new Intent());
        View page = page(main, 0);
        // smarthome_dian_lin holds one child per banner, three here, matching indices 0–2 tapped
        // below.
        assertEquals(3, ((android.view.ViewGroup) page.findViewById(R.id.smarthome_dian_lin)).getChildCount());
        tapBanner(page, 0);
        Intent intent = started(main);
        assertEquals(AgreeServiceActivity.class.getName(), intent.getComponent().getClassName());
        // A page banner opens AgreeServiceActivity with the server's rules page as its URL.
        assertEquals(server.url() + "page?name=rules", intent.getStringExtra("url"));
        tapBanner(page, 1);
        intent = started(main);
        assertEquals(KindDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("美妆", intent.getStringExtra("name"));
        // A category banner passes both the category name and its typeId, here 3.
        assertEquals(3, intent.getIntExtra("typeId", 0));
        tapBanner(page, 2);
        assertEquals("pdd57", started(main).getStringExtra("productId"));

        // After the switch, page(main, 0) resolves to the second tab's fragment, so the page view
        // must be fetched again.
        tap(main.findViewById(R.id.tv_main_tb));
        page = page(main, 0);
        // Page and HTML banners open at most once a second.
        Thread.sleep(1000);
        // On this tab, banner 0 carries HTML, passed whole in the html extra rather than as a URL.
        tapBanner(page, 0);
        intent = started(main);
        assertEquals(CustomActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("html").contains("全场领券再减"));
        tapBanner(page, 1);
        intent = started(main);
        // Banner 1 opens a search, with the term and its type given as string extras.
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("大衣", intent.getStringExtra("search"));
        assertEquals("1", intent.getStringExtra("type"));
        tapBanner(page, 2);
        intent = started(main);
        // Banner 2 opens the product detail for this tab, with isBanner set to "1".
        assertEquals(ProductDetailActivityTb.class.getName(), intent.getComponent().getClassName());
        assertEquals("tb2", intent.getStringExtra("productId"));
        assertEquals("1", intent.getStringExtra("isBanner"));
    }

    /**
     * The red-packet dialog appears on the first home screen; once taken, later home screens show
     * only the iv_seal_red icon.
     */
    @Test
    public void theRedPacketIsOfferedOnceThenStaysAsAnIcon() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // The dialog is looked up only after the wait, since dialogWith returns null until it is
        // shown.
        awaitPrompts();
        tap(dialogWith(main, R.id.tv_red_dialog_get).findViewById(R.id.tv_red_dialog_get));
        Intent intent = started(main);
        assertEquals(PingduoduoH5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "page?name=redpacket", intent.getStringExtra("url"));
        assertEquals("领取红包", intent.getStringExtra("title"));

        // A second MainActivity on the same app state must not offer the dialog again.
        main = open(MainActivity.class, new Intent());
        awaitPrompts();
        assertNull(dialogWith(main, R.id.tv_red_dialog_get));
        assertEquals(View.VISIBLE, page(main, 0).findViewById(R.id.iv_seal_red).getVisibility());
    }

    /**
     * Destroying the home screen must leave nothing queued on the main looper.
     */
    @Test
    public void leavingTheHomeScreenEndsItsPromptsAndBannerTurns() throws Exception {
        // A controller is used instead of open so that the activity can be destroyed explicitly.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Switching tabs first means the pages of both tabs have been shown before the screen
        // goes.
        tap(home.get().findViewById(R.id.tv_main_tb));
        home.destroy();
        // Waiting past the prompt delay after destroy gives any delayed task left behind time to
        // come due.
        awaitPrompts();
        // Duration.ZERO is what the shadow looper reports when no task is queued.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * Without Alipay installed, the get button copies the command to the clipboard, and a second
     * dialog's cancel button opens the download address.
     */
    @Test
    public void withoutAlipayTheCommandIsCopiedAndItsDownloadOffered() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        awaitPrompts();
        Dialog command = dialogWith(main, R.id.tv_zfb_red_get);
        // The dialog shows the same command text that must later be on the clipboard.
        assertEquals("8848红包节", ((TextView) command.findViewById(R.id.tv_zfb_red_number)).getText().toString());
        tap(command.findViewById(R.id.tv_zfb_red_get));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("8848红包节", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The follow-up dialog is found by its cancel button; tapping it starts a view of the
        // Alipay address, checked by its data string.
        tap(dialogWith(main, R.id.tv_btn_cancel).findViewById(R.id.tv_btn_cancel));
        assertEquals("https://ds.alipay.com/", started(main).getDataString());
    }

    /**
     * Once Alipay has been opened from the command dialog, later home screens show only the
     * iv_seal_zfb_red icon.
     */
    @Test
    public void theAlipayCommandIsOfferedOnceADayOnceAlipayOpened() throws Exception {
        // Alipay is both installed and given a MAIN/LAUNCHER activity, so a launch intent can be
        // resolved for its package.
        install(ALIPAY);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = ALIPAY;
        launcher.activityInfo.name = ALIPAY + ".Launcher";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ALIPAY), launcher);

        MainActivity main = open(MainActivity.class, new Intent());
        awaitPrompts();
        tap(dialogWith(main, R.id.tv_zfb_red_get).findViewById(R.id.tv_zfb_red_get));
        // The tap starts Alipay itself, checked through the started component's package.
        assertEquals(ALIPAY, started(main).getComponent().getPackageName());

        // The new home screen reads the day stored when Alipay was opened above and offers no
        // dialog.
        main = open(MainActivity.class, new Intent());
        awaitPrompts();
        assertNull(dialogWith(main, R.id.tv_zfb_red_get));
        assertEquals(View.VISIBLE, page(main, 0).findViewById(R.id.iv_seal_zfb_red).getVisibility());
    }

    /**
     * The countdown row shows its text and, tapped, needs a login before it opens the free
     * activity.
     */
    @Test
    public void theFreeActivityCountsDownAndOpensBehindTheLogin() {
        MainActivity main = open(MainActivity.class, new Intent());
        // The first tab's page is kept before switching, so both the hidden page and the shown one
        // can be checked.
        View page = page(main, 0);
        tap(main.findViewById(R.id.tv_main_tb));
        View tb = page(main, 0);
        assertTrue(((TextView) page.findViewById(R.id.tv_time_free_seals)).getText().toString().startsWith("距离本轮免单活动"));
        // Each second's text keeps a single listener to fit it, on the hidden page too.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five ticks have run by now, so a count above one would show listeners added tick by
        // tick.
        assertTrue(shadowOf((View) page.findViewById(R.id.tv_time_free_seals)).getOnLayoutChangeListeners().size() == 1);
        assertTrue(shadowOf((View) tb.findViewById(R.id.tv_time_free_seals)).getOnLayoutChangeListeners().size() == 1);
        // Logged out, a tap on the countdown row leads to UserLoginActivity instead.
        tap(page.findViewById(R.id.ll_time_free_seals));
        assertEquals(UserLoginActivity.class.getName(), started(main).getComponent().getClassName());
        // After login the same tap opens EverydayFree2Activity with the server's free2 page URL.
        login("13800000001");
        tap(page.findViewById(R.id.ll_time_free_seals));
        Intent intent = started(main);
        assertEquals(EverydayFree2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "page?name=free2", intent.getStringExtra("url"));
    }

    /**
     * After a failed load-more or refresh, the indicator stops and the next request asks again for
     * the page that failed.
     */
    @Test
    public void aFailedLoadMoreOrRefreshEndsAndTheNextAsksForTheSamePage() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // The same checks run on each tab's own selection page in turn.
        for (int tab : new int[]{R.id.tv_main_seals, R.id.tv_main_tb}) {
            tap(main.findViewById(tab));
            View page = page(main, 0);
            SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
            // loadMoreUnreachable makes the load-more fail, and the indicator must not stay in the
            // loading state.
            loadMoreUnreachable(refresh);
            assertFalse(refresh.isLoading());
            refresh.autoLoadMore();
            settle();
            // 40 and not 60: the retry fetched page two again instead of skipping past the page
            // that failed.
            assertEquals(40, ((android.widget.GridView) page.findViewById(R.id.gv_seals_allproduct)).getAdapter().getCount());
            // unreachable then makes the refresh fail, which must end too.
            unreachable();
            refresh.autoRefresh();
            settle();
            assertFalse(refresh.isRefreshing());
            // baseUrl is pointed back at the server so that the next tab's round starts with a
            // working connection.
            SealsApplication.baseUrl = server.url();
        }
    }

    /**
     * Offline, the page is filled only from answers stored by an earlier online start.
     */
    @Test
    public void offlineThePageFillsFromTheLastAnswers() throws Exception {
        // A first start whose products and banners were refused keeps only the tabs, and offline
        // the page opens empty.
        StubServer refusing = new StubServer(0);
        // Every call routed here is refused with status 500 and an error message.
        StubServer.Route refuse = call -> {
            throw new StubServer.Refused(500, "服务器繁忙");
        };
        // Only the products and banners routes are refused; other routes go unrouted on this
        // server.
        refusing.route("home/selected", refuse);
        refusing.route("home/banners", refuse);
        // The app is pointed at the refusing server just for this first start, then stopped and
        // switched back.
        SealsApplication.baseUrl = refusing.start().url();
        open(MainActivity.class, new Intent());
        refusing.stop();
        SealsApplication.baseUrl = server.url();
        // The active network is kept so that it can be restored after going offline.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        setNetwork(null);
        MainActivity main = open(MainActivity.class, new Intent());
        // With nothing stored from the refused start, the offline grid is empty.
        assertEquals(0, ((android.widget.GridView) page(main, 0).findViewById(R.id.gv_seals_allproduct)).getAdapter().getCount());
        // One online start against the working server stores its answers.
        setNetwork(network);
        open(MainActivity.class, new Intent());
        setNetwork(null);
        // Offline again, the page is rebuilt from those answers: 20 products, 3 banners and every
        // entry of HomeTabsTest.TABS.
        main = open(MainActivity.class, new Intent());
        View page = page(main, 0);
        assertEquals(20, ((android.widget.GridView) page.findViewById(R.id.gv_seals_allproduct)).getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) page.findViewById(R.id.smarthome_dian_lin)).getChildCount());
        assertEquals(HomeTabsTest.TABS.length, texts(main.findViewById(R.id.pbf_seals_kind)).size());
        // The Taobao page keeps its own answers, none yet.
        tap(main.findViewById(R.id.tv_main_tb));
        assertEquals(0, ((android.widget.GridView) page(main, 0).findViewById(R.id.gv_seals_allproduct)).getAdapter().getCount());
    }
}
