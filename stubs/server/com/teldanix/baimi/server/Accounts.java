package com.teldanix.baimi.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The registered users, seeded from data/accounts.json, their login tokens, and the SMS codes
 * and image captchas sent to phones.
 */
public class Accounts {
    final List<Account> all = StubServer.data("accounts.json", new TypeToken<ArrayList<Account>>() { }.getType());
    /** The SMS code last sent to each phone, and when. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsSent = new HashMap<>();
    /** The image captcha each phone must answer before its next SMS code. */
    public final Map<String, String> captchas = new HashMap<>();

    public Account byPhone(String phone) {
        for (Account account : all) {
            if (phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    /** The account that signed up with this WeChat identity, or null. */
    public Account byWechat(String unionId) {
        for (Account account : all) {
            if (unionId.equals(account.unionId)) {
                return account;
            }
        }
        return null;
    }

    /** The account whose invite code, its own or the one it chose, this is; or null. */
    public Account byInviteCode(String code) {
        for (Account account : all) {
            if (code.equals(account.inviteCode) || code.equals(account.customizeInviteCode)) {
                return account;
            }
        }
        return null;
    }

    /** Adds a user with the next member id and an invite code made from it. */
    public Account create(String phone, String password) {
        Account account = new Account();
        account.memberId = all.get(all.size() - 1).memberId + 1;
        account.phone = phone;
        account.password = password;
        account.nickName = phone;
        account.inviteCode = "BM" + account.memberId;
        all.add(account);
        return account;
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    public boolean useSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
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
