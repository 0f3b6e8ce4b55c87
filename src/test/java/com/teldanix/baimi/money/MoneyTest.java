/*
 * Exercises the money screens reached from the profile tab, run against the test server: the
 * profit summary, the day and month order lists, the per-platform order list, the withdrawal form
 * and the bank-card binding. Several checks compare one screen with another. The mine tab's four
 * figures must equal sums rebuilt from every page of the profit lists, and a withdrawal must lower
 * the balance on both the profit screen and the tab. NO_CARD_USER starts unbound, and the @After
 * method unbinds it again, so the tests do not depend on their order.
 */
package com.teldanix.baimi.money;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldanix.baimi.bean.callback.OrderListBean;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.dialog.timedialog.TimePickerPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldanix.baimi.MainActivity;
import com.teldanix.baimi.R;
import com.teldanix.baimi.account.AccountTest;
import com.teldanix.baimi.server.Account;
import com.teldanix.baimi.ui.activity.ApplyCashActivity;
import com.teldanix.baimi.ui.activity.ApplyCashDetailActivity;
import com.teldanix.baimi.ui.activity.BindBankCardActivity;
import com.teldanix.baimi.ui.activity.MyOrderActivity;
import com.teldanix.baimi.ui.activity.MyProfitActivity;
import com.teldanix.baimi.ui.activity.TodayProfitActivity;
import com.teldanix.baimi.utils.DataCache;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The money jobs from the profile tab: my profit, today's and the month's profit, the orders of a
 * platform, the withdrawal with its rules, the bank account, the last withdrawal.
 */
public class MoneyTest extends AccountTest {
    /**
     * Has a bound card, which the withdrawal form shows masked.
     */
    private static final String USER = "13800000001";
    /**
     * After each test it has applyAccount "0" and no account name, the state the forms show as
     * unbound.
     */
    private static final String NO_CARD_USER = "13800000002";

    private static String today(String pattern) {
        // Formats the current moment in the default time zone; for example, the pattern "yyyy-MM"
        // gives the month shown on the month screen.
        return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
    }

    private static List<String> screen(Activity activity) {
        // Collects the texts of the whole window, so a match may come from any view on screen.
        return texts(activity.getWindow().getDecorView());
    }

    private static ListView orderList(Activity activity) {
        // The profit screens and MyOrderActivity both list their orders in a view with this id.
        return (ListView) activity.findViewById(R.id.lv_todaypro);
    }

    private static OrderListBean order(Activity activity, int position) {
        return (OrderListBean) orderList(activity).getAdapter().getItem(position);
    }

    /** The profile tab caches the user it loads; the withdrawal form starts from that copy. */
    private static Account loginWithCachedUser(String phone) {
        Account account = login(phone);
        UserInfoBean info = new UserInfoBean();
        info.setPhone(phone);
        // accountName and applyAccount are copied from the server account, so the cached copy
        // shows the same card state as the server.
        info.setAccountName(account.accountName);
        info.setApplyAccount(account.applyAccount);
        // Stored under the cache name "Login" and the key "UserInfoBean".
        new DataCache(RuntimeEnvironment.getApplication(), "Login").saveObject("UserInfoBean", "UserInfoBean", info);
        return account;
    }

    /** The balance, today's and this month's commission and this month's on own purchases, as the mine tab shows them. */
    private String mineTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_main_mine));
        // The values are joined by single spaces, in the order balance, today, this month, own
        // purchases this month.
        return text(main, R.id.ll_svip_yuer) + " " + text(main, R.id.ll_svip_today) + " "
                + text(main, R.id.ll_svip_this) + " " + text(main, R.id.tv_svip_thismonth);
    }

    /** The commission of the valid orders on every page of the day's ("1") or month's ("2") profit screen, of own purchases alone if asked. */
    private BigDecimal listed(String type, boolean ownOnly) {
        TodayProfitActivity profit = open(TodayProfitActivity.class, new Intent().putExtra("type", type));
        // Starting from -1 makes the body run at least once. It keeps asking for more until a
        // load-more leaves the count unchanged, which means the last page has been fetched.
        for (int count = -1; count != orderList(profit).getAdapter().getCount(); ) {
            count = orderList(profit).getAdapter().getCount();
            ((SmartRefreshLayout) profit.findViewById(R.id.refreshLayout)).autoLoadMore();
            settle();
        }
        // Scale 2 makes an empty sum print "0.00" rather than "0", matching the two-decimal
        // figures on the tab.
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (int i = 0; i < orderList(profit).getAdapter().getCount(); i++) {
            OrderListBean order = order(profit, i);
            // Only orders with dataStatus "1" count. With ownOnly set, an order must also carry
            // the own-purchase type label.
            if ("1".equals(order.getDataStatus()) && (!ownOnly || "自购订单".equals(order.getTypeString()))) {
                // The commission text carries a sign, which BigDecimal accepts: "+6.40" plus
                // "+1.05" gives 7.45.
                sum = sum.add(new BigDecimal(order.getCommissionString()));
            }
        }
        return sum;
    }

    /** The card the test without one binds is unbound again. */
    @After
    public void unbindTheCard() {
        // Runs even after a failed test, so the next binding test again starts from an unbound
        // account.
        Account account = server.accounts.byPhone(NO_CARD_USER);
        account.accountName = null;
        account.applyAccount = "0";
    }

    private ApplyCashActivity openWithdrawal(String maxWithdraw) {
        // The same amount is passed as both the withdrawal limit and the shown balance.
        return open(ApplyCashActivity.class, new Intent().putExtra("maxWithdraw", maxWithdraw).putExtra("balance", maxWithdraw));
    }

    @Test
    public void myProfitShowsTheBalanceAndItsDetailAndLeadsOn() {
        login(USER);
        MyProfitActivity profit = open(MyProfitActivity.class, new Intent());
        List<String> seen = screen(profit);
        assertTrue(seen.toString(), seen.contains("佣金结算  +86.20"));
        String balance = ((TextView) profit.findViewById(R.id.tv_myprofit_balance)).getText().toString();
        tap(profit.findViewById(R.id.tv_myprofit_apply));
        Intent withdraw = started(profit);
        assertEquals(ApplyCashActivity.class.getName(), withdraw.getComponent().getClassName());
        // The profit screen shows "¥" before the number, and the withdrawal screen receives the
        // number without that sign.
        assertEquals(balance, "¥" + withdraw.getStringExtra("maxWithdraw"));
        // The title bar's right button opens the last withdrawal.
        tap(profit.findViewById(R.id.tv_right_include));
        assertEquals(ApplyCashDetailActivity.class.getName(), started(profit).getComponent().getClassName());
    }

    @Test
    public void theMineTabsFiguresAreEachUsersOwnMoneyAsTheProfitScreensList() {
        // Both users are checked, so the figures must belong to the current login and must not
        // carry over from the previous one.
        for (String phone : new String[]{USER, NO_CARD_USER}) {
            login(phone);
            String balance = text(open(MyProfitActivity.class, new Intent()), R.id.tv_myprofit_balance);
            // listed opens fresh screens and pages to the end, so the sums cover every order, not
            // just the first 20.
            assertEquals(balance + " ¥" + listed("1", false) + " ¥" + listed("2", false) + " ¥" + listed("2", true), mineTab());
        }
    }

    @Test
    public void todaysProfitListsTodaysOrdersPageByPageAndByPlatform() throws IOException {
        login(USER);
        TodayProfitActivity profit = open(TodayProfitActivity.class, new Intent().putExtra("type", "1"));
        assertEquals(today("yyyy-MM-dd"), ((TextView) profit.findViewById(R.id.tv_todaypro_time)).getText().toString());
        assertEquals(20, orderList(profit).getAdapter().getCount());
        assertTrue(screen(profit).contains("订单号:PDD20240022"));
        // A failed load-more ends and the next one asks for the same page: the last page, then an
        // empty one that leaves the list as it was.
        loadMoreUnreachable((SmartRefreshLayout) profit.findViewById(R.id.refreshLayout));
        ((SmartRefreshLayout) profit.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        // The retry after the failed attempt fetched the same page again: the last one, holding
        // two orders.
        assertEquals(22, orderList(profit).getAdapter().getCount());
        ((SmartRefreshLayout) profit.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        // The next load-more gets an empty page, and the list keeps its 22 orders.
        assertEquals(22, orderList(profit).getAdapter().getCount());

        // Tapping a platform deselects it, leaving 11 orders, all of platform type "1".
        tap(profit.findViewById(R.id.todaypro_ll_tb));
        assertEquals(11, orderList(profit).getAdapter().getCount());
        assertEquals("1", order(profit, 0).getPlatformType());
        tap(profit.findViewById(R.id.todaypro_ll_pdd));
        // Deselecting the only remaining platform is refused with a toast, and the list stays
        // unchanged.
        assertEquals("至少选择一个", toast());
        assertEquals(11, orderList(profit).getAdapter().getCount());
    }

    @Test
    public void theDayPickerShowsAnotherDaysOrders() {
        login(USER);
        TodayProfitActivity profit = open(TodayProfitActivity.class, new Intent().putExtra("type", "1"));
        tap(profit.findViewById(R.id.tv_todaypro_time));
        // The date picker is a popup window, found as the latest one the application shadow
        // recorded.
        TimePickerPopup picker = (TimePickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar months count from 0 and the picker's months from 1, hence the +1: March is
        // passed as 3.
        picker.setDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
        tap(picker.getContentView().findViewById(R.id.tv_time_sure));
        assertFalse(picker.isShowing());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()),
                ((TextView) profit.findViewById(R.id.tv_todaypro_time)).getText().toString());
        assertEquals(1, orderList(profit).getAdapter().getCount());
        assertEquals("+6.40", order(profit, 0).getCommissionString());
    }

    @Test
    public void theEstimateIsByMonthAndAnEmptyMonthShowsTheEmptyPanel() {
        login(USER);
        TodayProfitActivity profit = open(TodayProfitActivity.class, new Intent().putExtra("type", "2"));
        assertEquals(today("yyyy-MM"), ((TextView) profit.findViewById(R.id.tv_todaypro_time)).getText().toString());
        // The month must show at least a full first page; the exact count is left open.
        assertTrue(orderList(profit).getAdapter().getCount() >= 20);
        // A "time" extra opens the given month instead of the current one; this month has no
        // orders.
        profit = open(TodayProfitActivity.class, new Intent().putExtra("type", "2").putExtra("time", "2001-01"));
        assertEquals("2001-01", ((TextView) profit.findViewById(R.id.tv_todaypro_time)).getText().toString());
        assertEquals(View.VISIBLE, profit.findViewById(R.id.rl_todaypro_empty).getVisibility());
    }

    @Test
    public void myPinduoduoOrdersShowOnlyThatPlatform() {
        login(USER);
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("type", "2"));
        int count = orderList(orders).getAdapter().getCount();
        assertTrue(count >= 11);
        // Type "2" lists only orders of platform type "1", and the screen names only that
        // platform.
        for (int i = 0; i < count; i++) {
            assertEquals("1", order(orders, i).getPlatformType());
        }
        assertTrue(screen(orders).contains("拼多多"));
        assertFalse(screen(orders).contains("淘宝"));
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndIsTheLastOneShown() {
        loginWithCachedUser(USER);
        String before = ((TextView) open(MyProfitActivity.class, new Intent()).findViewById(R.id.tv_myprofit_balance)).getText().toString();
        // substring(1) drops the leading "¥" of the balance text.
        ApplyCashActivity apply = openWithdrawal(before.substring(1));
        assertEquals("当前账户余额" + before.substring(1) + "元", ((TextView) apply.findViewById(R.id.tv_applycash_money)).getText().toString());
        // The mask keeps the first three and last four digits: the 19-digit 6222020200112233445
        // becomes 622, twelve stars, then 3445.
        assertEquals("622************3445", ((TextView) apply.findViewById(R.id.tv_applycash_account)).getText().toString());
        tap(apply.findViewById(R.id.tv_applycash_getcode));
        // Asking for a code disables the button and shows a countdown in seconds.
        assertFalse(apply.findViewById(R.id.tv_applycash_getcode).isEnabled());
        assertTrue(((TextView) apply.findViewById(R.id.tv_applycash_getcode)).getText().toString().matches("剩余\\d+秒"));
        type(apply, R.id.et_applycash_money, "12.34");
        type(apply, R.id.et_applycash_code, smsCode(USER));
        assertTrue(apply.findViewById(R.id.tv_applycash_commit).isEnabled());
        tap(apply.findViewById(R.id.tv_applycash_commit));
        assertEquals("提现申请已提交", toast());
        // A successful withdrawal closes the form.
        assertTrue(apply.isFinishing());

        String after = ((TextView) open(MyProfitActivity.class, new Intent()).findViewById(R.id.tv_myprofit_balance)).getText().toString();
        // The new balance must be the old one minus exactly 12.34, compared as plain decimal text;
        // for example, 100.00 becomes 87.66.
        assertEquals(new BigDecimal(before.substring(1)).subtract(new BigDecimal("12.34")).toPlainString(), after.substring(1));
        assertTrue(mineTab().startsWith(after + " "));
        ApplyCashDetailActivity detail = open(ApplyCashDetailActivity.class, new Intent());
        assertTrue(screen(detail).contains("¥12.34"));
        assertTrue(screen(detail).contains("6222020200112233445"));
    }

    @Test
    public void theAmountTakesTwoDecimalsAndNoMoreThanTheBalance() {
        loginWithCachedUser(USER);
        EditText amount = (EditText) openWithdrawal("50").findViewById(R.id.et_applycash_money);
        // Keys are appended one at a time, so the field's input checks run after each character,
        // as they would while typing.
        for (char key : ".5".toCharArray()) {
            amount.getText().append(key);
        }
        // A leading "." is completed to "0.".
        assertEquals("0.5", amount.getText().toString());
        amount.getText().clear();
        for (char key : "12.345".toCharArray()) {
            amount.getText().append(key);
        }
        // The third decimal is refused.
        assertEquals("12.34", amount.getText().toString());
        amount.getText().clear();
        for (char key : "60".toCharArray()) {
            amount.getText().append(key);
        }
        // The "0" that would make 60 exceed the limit of 50 is refused with a toast, leaving "6".
        assertEquals("6", amount.getText().toString());
        assertEquals("输入金额不能大于余额", toast());
    }

    @Test
    public void theServerRefusesMoreThanTheBalanceAndAWrongCode() {
        loginWithCachedUser(USER);
        // A limit of 100000 lets 99999 past the form's own check, so the refusal must come from
        // the server.
        ApplyCashActivity apply = openWithdrawal("100000");
        type(apply, R.id.et_applycash_money, "99999");
        type(apply, R.id.et_applycash_code, "000000");
        tap(apply.findViewById(R.id.tv_applycash_commit));
        assertEquals("余额不足", toast());
        // Only the amount changes, and the wrong code stays in place, so the server now refuses
        // the code instead.
        type(apply, R.id.et_applycash_money, "1");
        tap(apply.findViewById(R.id.tv_applycash_commit));
        assertEquals("验证码错误", toast());
        // Neither refusal closes the form.
        assertFalse(apply.isFinishing());
    }

    @Test
    public void withoutABankAccountTheFormWaitsForOneToBeBound() {
        loginWithCachedUser(NO_CARD_USER);
        ApplyCashActivity apply = openWithdrawal("36.80");
        assertEquals("立即绑定", ((TextView) apply.findViewById(R.id.tv_applycash_account)).getText().toString());
        type(apply, R.id.et_applycash_money, "10");
        type(apply, R.id.et_applycash_code, "123456");
        // Commit stays disabled without a card, even with an amount and a code filled in.
        assertFalse(apply.findViewById(R.id.tv_applycash_commit).isEnabled());
        tap(apply.findViewById(R.id.ll_applycash_card));
        Intent bind = started(apply);
        assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("1", bind.getStringExtra("type"));

        BindBankCardActivity card = open(BindBankCardActivity.class, bind);
        tap(card.findViewById(R.id.tv_bindcard_getcode));
        type(card, R.id.et_bindcard_code, smsCode(NO_CARD_USER));
        type(card, R.id.et_bindcard_name, "阿福");
        type(card, R.id.et_bindcard_card, "123");
        tap(card.findViewById(R.id.tv_bindcard_commit));
        // "123" is refused as a card number, and nothing is bound.
        assertEquals("银行卡号不正确", toast());
        type(card, R.id.et_bindcard_card, "6222000011112222");
        tap(card.findViewById(R.id.tv_bindcard_commit));
        assertTrue(card.isFinishing());
        // The binding screen closes with result 3006 and returns the card number in "card".
        assertEquals(3006, shadowOf(card).getResultCode());
        Intent result = shadowOf(card).getResultIntent();
        assertEquals("6222000011112222", result.getStringExtra("card"));

        // Delivers that result to the form, which must then show the new card.
        shadowOf(apply).receiveResult(bind, 3006, result);
        settle();
        // The 16-digit card is masked as 622, nine stars, then 2222, and the form can now be
        // committed.
        assertEquals("622*********2222", ((TextView) apply.findViewById(R.id.tv_applycash_account)).getText().toString());
        assertTrue(apply.findViewById(R.id.tv_applycash_commit).isEnabled());
    }

    @Test
    public void aCodeAskedAgainSoonNeedsTheCaptchaAndAWrongCodeBindsNothing() {
        // Set unbound here as well, because this test asserts that the field stays "0".
        server.accounts.byPhone(NO_CARD_USER).applyAccount = "0";
        login(NO_CARD_USER);
        // Recording a code as sent just now makes the next request require the picture captcha
        // first.
        server.accounts.smsSent.put(NO_CARD_USER, System.currentTimeMillis());
        BindBankCardActivity card = open(BindBankCardActivity.class, new Intent().putExtra("type", "1"));
        tap(card.findViewById(R.id.tv_bindcard_getcode));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.et_pic_validate)).setText(server.accounts.captchas.get(NO_CARD_USER));
        tap(dialog.findViewById(R.id.btn_pic_validate_sure));
        assertFalse(card.findViewById(R.id.tv_bindcard_getcode).isEnabled());
        assertTrue(text(card, R.id.tv_bindcard_getcode).matches("剩余\\d+秒"));

        type(card, R.id.et_bindcard_name, "阿福");
        type(card, R.id.et_bindcard_card, "6222000011112222");
        // Picks whichever of "000000" and "111111" differs from the real code, so the entered code
        // is always wrong.
        type(card, R.id.et_bindcard_code, "000000".equals(smsCode(NO_CARD_USER)) ? "111111" : "000000");
        tap(card.findViewById(R.id.tv_bindcard_commit));
        assertEquals("验证码错误", toast());
        assertFalse(card.isFinishing());
        // The failed commit leaves the server account unbound.
        assertEquals("0", server.accounts.byPhone(NO_CARD_USER).applyAccount);
    }
}
