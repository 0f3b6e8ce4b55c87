package com.teldanix.baimi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.base.Net;
import com.teldanix.baimi.server.Account;
import com.teldanix.baimi.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' common ground: one stand-in server for the run, the app pointed at it, logged out,
 * and ways to wait for the answers and read what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    /** The screens the test opened, closed after it so that nothing they started runs into the next test. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = new StubServer(0).start();
        }
        SealsApplication.baseUrl = server.url();
        SealsApplication.isLogin = false;
        SealsApplication.token = "";
        SealsApplication.leaguer = 0;
        SealsApplication.userLevel = 0;
        SealsApplication.clearLoginInfo();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.close();
        }
    }

    /** Points the app at a server that was started and stopped, so that no request reaches it. */
    protected static void unreachable() throws IOException {
        StubServer stopped = new StubServer(0).start();
        SealsApplication.baseUrl = stopped.url();
        stopped.stop();
    }

    /**
     * Runs a load-more while the server can't be reached (one started and stopped), then points
     * the app back at the server.
     */
    protected static void loadMoreUnreachable(SmartRefreshLayout refresh) throws IOException {
        unreachable();
        refresh.autoLoadMore();
        settle();
        SealsApplication.baseUrl = server.url();
    }

    /**
     * Starts a session for a seeded user on the server and gives the app its token, as a login
     * would; for tests of jobs that need one.
     */
    protected static Account login(String phone) {
        Account account = server.accounts.byPhone(phone);
        SealsApplication.token = server.accounts.login(account);
        SealsApplication.isLogin = true;
        SealsApplication.memberId = String.valueOf(account.memberId);
        SealsApplication.phone = account.phone;
        SealsApplication.userLevel = account.level;
        return account;
    }

    /** Opens an activity from its intent, as its caller would. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        opened.add(controller.setup());
        settle();
        return controller.get();
    }

    /** Runs the main looper until every request is answered and handled. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (Net.idle()) {
                ShadowLooper.idleMainLooper();
                if (Net.idle()) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("requests still running after 15 s");
    }

    /** Taps a view and lets what it starts finish. */
    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    /** The text of the latest toast, or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the activity's view of the given id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Installs an app of the given package on the device. */
    protected static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    protected static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Sets the device's active network; null takes the device offline. */
    protected static void setNetwork(NetworkInfo network) {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    /** The next activity the given one started, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every visible text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
