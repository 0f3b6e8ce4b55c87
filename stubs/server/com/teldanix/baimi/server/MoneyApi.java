package com.teldanix.baimi.server;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The users' money, seeded from data/money.json: their orders and commission by day or month,
 * the balance and its detail, withdrawals; and the bank account, which the user's account keeps
 * and binds with the SMS code sent to the user's phone.
 */
public class MoneyApi {
    /** One user's money. */
    static class Wallet {
        String phone;
        String balance = "0.00";
        /** Newest first; a withdrawal's entry names its account. */
        List<Entry> detailList = new ArrayList<>();
        List<Order> orders = new ArrayList<>();

        /**
         * The commission of the valid orders of today (byDay) or of this month, of the user's own
         * purchases alone when ownOnly: what the profit screens list for that day or month.
         */
        String commission(boolean byDay, boolean ownOnly) {
            String[] now = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).split("-");
            BigDecimal sum = BigDecimal.ZERO.setScale(2);
            for (Order order : orders) {
                if (placedIn(order, now, byDay) && "1".equals(order.dataStatus) && (!ownOnly || "自购订单".equals(order.typeString))) {
                    sum = sum.add(new BigDecimal(order.commissionString));
                }
            }
            return sum.toPlainString();
        }
    }

    static class Entry {
        String title;
        String money;
        String time;
        String applyAccount;

        Entry(String title, String money, String time, String applyAccount) {
            this.title = title;
            this.money = money;
            this.time = time;
            this.applyAccount = applyAccount;
        }
    }

    /** An order as the app lists it; the seed places it daysAgo days back at minute of the day. */
    static class Order {
        String platformOrderId;
        String platformType;
        /** "1" a valid order; any other, one that earns nothing, which the app greys. */
        String dataStatus;
        String typeString;
        String commissionString;
        int daysAgo;
        int minute;
        long orderCreateTime;
    }

    private final List<Wallet> wallets = StubServer.data("money.json", new TypeToken<ArrayList<Wallet>>() { }.getType());

    MoneyApi() {
        for (Wallet wallet : wallets) {
            for (Order order : wallet.orders) {
                Calendar time = Calendar.getInstance();
                time.set(Calendar.HOUR_OF_DAY, 0);
                time.set(Calendar.MINUTE, order.minute);
                time.add(Calendar.DAY_OF_MONTH, -order.daysAgo);
                order.orderCreateTime = time.getTimeInMillis();
            }
        }
    }

    /** The logged-in user's wallet, an empty one for a user the seed doesn't name. */
    Wallet wallet(Call call) {
        Account user = call.requireUser();
        for (Wallet wallet : wallets) {
            if (wallet.phone.equals(user.phone)) {
                return wallet;
            }
        }
        Wallet wallet = new Wallet();
        wallet.phone = user.phone;
        wallets.add(wallet);
        return wallet;
    }

    static void register(StubServer server) {
        final MoneyApi money = server.money;
        server.route("profit/orders", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return money.orders(call);
            }
        });
        server.route("balance/detail", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                Wallet wallet = money.wallet(call);
                Map<String, Object> answer = StubServer.ok("成功");
                answer.put("balance", wallet.balance);
                answer.put("detailList", wallet.detailList);
                return answer;
            }
        });
        server.route("cash/apply", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return money.apply(call);
            }
        });
        server.route("cash/detail", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                for (Entry entry : money.wallet(call).detailList) {
                    if (entry.applyAccount != null) {
                        Map<String, Object> answer = StubServer.ok("成功");
                        answer.put("applyAccount", entry.applyAccount);
                        answer.put("money", entry.money.substring(1));
                        return answer;
                    }
                }
                Map<String, Object> answer = StubServer.fail("暂无提现记录");
                answer.put("applyAccount", "");
                answer.put("money", "0.00");
                return answer;
            }
        });
        server.route("card/detail", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                Account user = call.requireUser();
                Map<String, Object> answer = StubServer.ok("成功");
                answer.put("accountName", user.accountName);
                answer.put("applyAccount", user.applyAccount);
                return answer;
            }
        });
        server.route("card/bind", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                Account user = call.requireUser();
                if (call.get("accountName").trim().isEmpty()) {
                    return StubServer.fail("请输入开户姓名");
                }
                if (!call.get("applyAccount").matches("\\d{12,19}")) {
                    return StubServer.fail("银行卡号不正确");
                }
                if (!sentToUser(call, user)) {
                    return StubServer.fail("验证码错误");
                }
                user.accountName = call.get("accountName").trim();
                user.applyAccount = call.get("applyAccount");
                return StubServer.ok("绑定成功");
            }
        });
    }

    /**
     * The orders of the day ("type" "1", "time" year-month-day) or the month (year-month) on the
     * platform ("platformType" "0" both, "1" Pinduoduo, "2" Taobao), newest first, one page.
     */
    Map<String, Object> orders(Call call) {
        String[] time = call.get("time").split("-");
        boolean byDay = "1".equals(call.get("type"));
        List<Order> found = new ArrayList<>();
        for (Order order : wallet(call).orders) {
            String platform = call.get("platformType");
            if (placedIn(order, time, byDay) && ("0".equals(platform) || order.platformType.equals(platform))) {
                found.add(order);
            }
        }
        Collections.sort(found, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Long.compare(b.orderCreateTime, a.orderCreateTime);
            }
        });
        return StubServer.page(call, found, "orderList");
    }

    /** Whether the order was placed on the day (byDay) or in the month that time, year-month[-day], names. */
    private static boolean placedIn(Order order, String[] time, boolean byDay) {
        Calendar created = Calendar.getInstance();
        created.setTimeInMillis(order.orderCreateTime);
        return time.length >= (byDay ? 3 : 2)
                && created.get(Calendar.YEAR) == number(time[0])
                && created.get(Calendar.MONTH) + 1 == number(time[1])
                && (!byDay || created.get(Calendar.DAY_OF_MONTH) == number(time[2]));
    }

    /** Whether the call carries the SMS code last sent to the user's own phone; a right code is used up. */
    private static boolean sentToUser(Call call, Account user) {
        return user.phone.equals(call.get("phone")) && call.server.accounts.useSmsCode(user.phone, call.get("code"));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A withdrawal: checked for the amount's form, the balance, the bound account and last the SMS
     * code sent to the user's phone, which it uses up; it lowers the balance and enters the detail.
     */
    Map<String, Object> apply(Call call) {
        Account user = call.requireUser();
        Wallet wallet = wallet(call);
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.get("withdrawPrice"));
        } catch (NumberFormatException e) {
            return StubServer.fail("提现金额不正确");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return StubServer.fail("提现金额不正确");
        }
        BigDecimal balance = new BigDecimal(wallet.balance);
        if (amount.compareTo(balance) > 0) {
            return StubServer.fail("余额不足");
        }
        if ("0".equals(user.applyAccount) || !user.applyAccount.equals(call.get("applyAccount"))) {
            return StubServer.fail("请先绑定提现账号");
        }
        if (!sentToUser(call, user)) {
            return StubServer.fail("验证码错误");
        }
        wallet.balance = balance.subtract(amount).setScale(2).toPlainString();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        wallet.detailList.add(0, new Entry("提现", "-" + amount.setScale(2).toPlainString(), now, user.applyAccount));
        return StubServer.ok("提现申请已提交");
    }
}
