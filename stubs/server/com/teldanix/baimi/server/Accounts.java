package com.teldanix.baimi.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The registered users, seeded from data/accounts.json, and their login tokens.
 */
public class Accounts {
    final List<Account> all = StubServer.data("accounts.json", new TypeToken<ArrayList<Account>>() { }.getType());

    public Account byPhone(String phone) {
        for (Account account : all) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The user the token belongs to, or null without a token; a token nobody holds any more is
     * refused with 401, which sends the app back to its login screen.
     */
    public Account byToken(String token) {
        if (token.isEmpty()) {
            return null;
        }
        for (Account account : all) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        throw new StubServer.Refused(401, "登录已过期，请重新登录");
    }

    /** Starts a new session: a fresh token replaces the old one. */
    public String login(Account account) {
        account.token = UUID.randomUUID().toString();
        return account.token;
    }
}
