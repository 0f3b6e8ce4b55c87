/*
 * Drives the profile ("mine") tab of MainActivity for a logged-out visitor, a member and a
 * level-zero user. It checks which header is visible, what the member's figures read and which
 * screen each entry launches. openMine stores the activity in the main field, and text, shown and
 * opened read from that field, so every check must come after an openMine call. opened turns a tap
 * into one "ScreenName requestCode extra" string, so a single assertEquals covers the target
 * screen, whether a result is awaited and the extra passed. Changes to the shared server account
 * are undone in a finally block.
 */
package com.teldanix.baimi.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldanix.baimi.AppTest;
import com.teldanix.baimi.MainActivity;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.server.Account;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTest {
    /**
     * Replaced on every openMine call; the helpers always look up views in the latest activity.
     */
    private MainActivity main;

    private MainActivity openMine() {
        main = open(MainActivity.class, new Intent());
        // The profile views read by the helpers are looked up only after this tap has switched to
        // the mine tab.
        tap(main.findViewById(R.id.tv_main_mine));
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the view and answers the screen it started, its request code (-1 for none) and its "type" or "url". */
    private String opened(int id) {
        tap(main.findViewById(id));
        // Launches made through plain startActivity are recorded here too, with request code -1,
        // which is what the "-1" in the expected strings means.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // When both extras exist, "type" wins over "url"; when neither exists, extra is null and
        // nothing is appended.
        String extra = next.intent.hasExtra("type") ? next.intent.getStringExtra("type") : next.intent.getStringExtra("url");
        // getShortClassName gives the name relative to the app package, such as
        // ".ui.activity.UserLoginActivity", so stripping the prefix leaves the bare class name.
        // The short cast keeps only the low 16 bits: 1001 stays 1001, -1 stays -1, and 65536 +
        // 3000 reads as 3000.
        return next.intent.getComponent().getShortClassName().replace(".ui.activity.", "")
                + " " + (short) next.requestCode + (extra == null ? "" : " " + extra);
    }

    @Test
    public void loggedOutShowsTheBasicHeaderWhoseEntriesAskForTheLogin() {
        openMine();
        assertEquals(true, shown(R.id.rl_mine_hander));
        assertEquals(false, shown(R.id.rl_mine_hander_svip));
        assertEquals(false, shown(R.id.ll_mine_long2));
        // The login, message and settings entries all start UserLoginActivity for result 1001,
        // while help needs no login and waits for no result.
        assertEquals("UserLoginActivity 1001", opened(R.id.tv_mine_login));
        assertEquals("UserLoginActivity 1001", opened(R.id.ll_mine_message));
        assertEquals("UserLoginActivity 1001", opened(R.id.ll_mine_setting));
        assertEquals("HelperCenterActivity -1", opened(R.id.tv_mine_help));
    }

    @Test
    public void aMemberSeesTheirDataAndEachEntryOpensItsScreen() {
        // The returned Account is the server's own object, so the changes made below affect later
        // requests.
        Account user = login("13800000001");
        openMine();
        assertEquals(false, shown(R.id.rl_mine_hander));
        assertEquals(true, shown(R.id.ll_mine_long2));
        assertEquals("小满", text(R.id.tv_mine_nick_svip));
        assertEquals("邀请码:XM888", text(R.id.tv_mine_incode_svip));
        assertEquals("本月自购佣金已超过100元，已享受50%佣金", text(R.id.tv_svip_thisearn));
        // The height is given in dp and converted with the display density: at density 2.0, 86 dp
        // is 172 px.
        assertEquals(Math.round(86 * main.getResources().getDisplayMetrics().density), main.findViewById(R.id.ll_svip_thisearn).getLayoutParams().height);

        assertEquals("MessageCenterActivity -1", opened(R.id.ll_mine_message_svip));
        assertEquals("MineSettingActivity 3000", opened(R.id.ll_mine_setting_svip));
        assertEquals("AgreeServiceActivity -1 " + server.url() + "mine/levels", opened(R.id.tv_mine_rule_svip));
        assertEquals("MyProfitActivity 2001", opened(R.id.ll_svip_balance));
        assertEquals("MyProfitActivity 2001", opened(R.id.tv_svip_earn));
        // "type" picks the day ("1") or month ("2") view on TodayProfitActivity, and the list
        // variant on MyOrderActivity.
        assertEquals("TodayProfitActivity -1 1", opened(R.id.ll_svip_profit));
        assertEquals("TodayProfitActivity -1 2", opened(R.id.ll_svip_estimate));
        assertEquals("MyOrderActivity -1 1", opened(R.id.tv_svip_tborder));
        assertEquals("MyOrderActivity -1 2", opened(R.id.tv_svip_pddorder));
        assertEquals("MemberActivity -1", opened(R.id.tv_svip_number));
        assertEquals("InvitationFriendActivity -1", opened(R.id.tv_svip_invad));
        assertEquals("NoticeActivity -1", opened(R.id.tv_mine_notice));
        assertEquals("OnlineServiceActivity -1", opened(R.id.tv_mine_service));

        // Only the bare code is copied, without the label shown on screen.
        tap(main.findViewById(R.id.ll_mine_cope_svip));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XM888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Without a custom code the default one is copied.
        user.customizeInviteCode = null;
        // The tab is reopened so the member data is fetched again without the custom code; finally
        // restores the shared account even if an assertion fails.
        try {
            openMine();
            tap(main.findViewById(R.id.ll_mine_cope_svip));
            assertEquals("BM10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            user.customizeInviteCode = "XM888";
        }
    }

    @Test
    public void aNewNicknameFromTheSettingsReplacesTheShownOne() throws IOException {
        login("13800000001");
        openMine();
        tap(main.findViewById(R.id.ll_mine_setting_svip));
        Intent setting = shadowOf(main).getNextStartedActivityForResult().intent;
        // Result 3002 with a "nickname" extra must update the member header's name without a
        // reload.
        shadowOf(main).receiveResult(setting, 3002, new Intent().putExtra("nickname", "满满"));
        assertEquals("满满", text(R.id.tv_mine_nick_svip));

        // Also when the user's data could not be loaded.
        unreachable();
        // Because the user request fails here, the member header is never filled. baseUrl is
        // pointed back at the server before the tap, the tap hits the basic header's settings
        // entry, and the returned nickname still lands in the member header's name view.
        openMine();
        SealsApplication.baseUrl = server.url();
        tap(main.findViewById(R.id.ll_mine_setting));
        setting = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(setting, 3002, new Intent().putExtra("nickname", "满满"));
        assertEquals("满满", text(R.id.tv_mine_nick_svip));
    }

    @Test
    public void levelZeroKeepsTheBasicHeaderAndTheLongerCommissionText() {
        login("13800000002");
        openMine();
        assertEquals(true, shown(R.id.rl_mine_hander));
        assertEquals(false, shown(R.id.rl_mine_hander_svip));
        // This user keeps the basic header and gets the longer commission text, in a box 104 dp
        // high.
        assertEquals("本月自购享受20%佣金，本月自购佣金金额达到50后即可享受30%佣金", text(R.id.tv_svip_thisearn));
        assertEquals(Math.round(104 * main.getResources().getDisplayMetrics().density), main.findViewById(R.id.ll_svip_thisearn).getLayoutParams().height);
    }

    @Test
    public void offlineTheMessageEntryOnlyToasts() {
        openMine();
        started(main); // the storage permission request that answers the launcher's version check
        setNetwork(null);
        tap(main.findViewById(R.id.ll_mine_message));
        assertEquals("网络连接超时", toast());
        // null holds only because the earlier started call already consumed the launcher's pending
        // request.
        assertEquals(null, started(main));
    }
}
