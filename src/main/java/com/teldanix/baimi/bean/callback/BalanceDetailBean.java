/*
 * Gson fills the fields from the answer by name, and there are only getters, so the bean is
 * read-only once parsed.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

import java.util.List;

/**
 * The balance and its detail: commission settled into it and withdrawals, newest first.
 */
public class BalanceDetailBean extends BaseBean {

    /**
     * This is kept as the server's text, so the client does no rounding.
     */
    private String balance;
    private List<DetailBean> detailList;

    public String getBalance() {
        return balance;
    }

    public List<DetailBean> getDetailList() {
        return detailList;
    }

    /**
     * One line of the detail, holding its title, amount and time as the server sent them.
     */
    public static class DetailBean {
        private String title;
        private String money;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
