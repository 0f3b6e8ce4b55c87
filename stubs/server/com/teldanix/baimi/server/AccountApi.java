/*
 * The routes share the server's Accounts store, so state passes from one call to the next.
 * sms/send stores a six-digit code in smsCodes and logs it, and SMS login, registration, phone
 * binding and password reset check that code through useSmsCode. A second send for the same phone
 * within 60 seconds must carry the imgCode from sms/captcha, whose image the captcha path draws.
 * Every send attempt removes the stored captcha, so a wrong answer needs a fresh captcha.
 * Registration also needs an existing invite code, and it joins the new account under that inviter
 * in server.mine.
 */
package com.teldanix.baimi.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;

/**
 * The account paths: password, SMS and WeChat login, registration, binding a phone to WeChat,
 * passwords, and the SMS codes with the image captcha that guards them. The SMS gateway's
 * stand-in writes each code to the server's log as "SMS phone code".
 * Where the app's screen reads retFlag, a refusal answers retFlag "0" and the reason; where the
 * screen takes every answer as a success (login, register, bind, the SMS request), it is refused
 * with HTTP 400, which the app handles as a failed request.
 */
public class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** A second SMS code for a phone within this time needs the image captcha first. */
    private static final long CAPTCHA_WINDOW = 60000;
    /** Which of the seven segments (top, upper right, lower right, bottom, lower left, upper left, middle) draw each digit. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static void register(final StubServer server) {
        final Accounts accounts = server.accounts;
        server.route("user/login", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                Account account = accounts.byPhone(call.get("phone"));
                if (account == null || !call.get("password").equals(account.password)) {
                    throw new StubServer.Refused(400, "手机号或密码错误");
                }
                return session(call, account);
            }
        });
        server.route("user/smsLogin", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                String refusal = smsRefusal(call);
                return refusal != null ? StubServer.fail(refusal) : session(call, accounts.byPhone(call.get("phone")));
            }
        });
        server.route("user/wechatLogin", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                Account account = accounts.byWechat(call.get("unionId"));
                Map<String, Object> answer;
                if (account == null) {
                    answer = StubServer.ok("未注册");
                    answer.put("isBunder", "0");
                    answer.put("invitationCode", "");
                } else if (account.phone == null) {
                    answer = StubServer.ok("未绑定手机号");
                    answer.put("isBunder", "2");
                } else {
                    answer = session(call, account);
                    answer.put("isBunder", "1");
                }
                return answer;
            }
        });
        server.route("user/register", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                String phone = call.get("phone");
                if (accounts.byPhone(phone) != null) {
                    throw new StubServer.Refused(400, "该手机号已注册");
                }
                Account inviter = accounts.byInviteCode(call.get("invitationCode"));
                if (inviter == null) {
                    throw new StubServer.Refused(400, "邀请码不存在");
                }
                if (!accounts.useSmsCode(phone, call.get("smsCode"))) {
                    throw new StubServer.Refused(400, "验证码错误");
                }
                Account account = accounts.create(phone, call.get("password"));
                if ("2".equals(call.get("regType"))) {
                    account.openId = call.get("openId");
                    account.unionId = call.get("unionId");
                    account.nickName = call.get("wechatNickname");
                    account.headFace = call.get("wechatPic");
                }
                server.mine.join(account, inviter);
                return session(call, account);
            }
        });
        server.route("user/bindPhone", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                Account account = accounts.byWechat(call.get("unionId"));
                String phone = call.get("phone");
                if (account == null || account.phone != null) {
                    throw new StubServer.Refused(400, "该微信无需绑定");
                }
                if (accounts.byPhone(phone) != null) {
                    throw new StubServer.Refused(400, "该手机号已被绑定");
                }
                if (!accounts.useSmsCode(phone, call.get("smsCode"))) {
                    throw new StubServer.Refused(400, "验证码错误");
                }
                account.phone = phone;
                return session(call, account);
            }
        });
        server.route("user/pushAlias", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return call.requireUser().phone.equals(call.get("phone")) ? StubServer.ok("成功") : StubServer.fail("别名不是本人手机号");
            }
        });
        server.route("user/resetPassword", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                String refusal = smsRefusal(call);
                if (refusal != null) {
                    return StubServer.fail(refusal);
                }
                accounts.byPhone(call.get("phone")).password = call.get("password");
                return StubServer.ok("密码已重置");
            }
        });
        server.route("user/changePassword", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                Account user = call.requireUser();
                if (!call.get("oldPassword").equals(user.password)) {
                    return StubServer.fail("原密码错误");
                }
                user.password = call.get("newPassword");
                return StubServer.ok("密码已修改");
            }
        });
        server.route("sms/send", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                String phone = call.get("phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new StubServer.Refused(400, "手机号不正确");
                }
                Long sent = accounts.smsSent.get(phone);
                String captcha = accounts.captchas.remove(phone);
                Map<String, Object> answer;
                if (sent != null && System.currentTimeMillis() - sent < CAPTCHA_WINDOW && !call.get("imgCode").equals(captcha)) {
                    answer = StubServer.fail("请输入图形验证码");
                    answer.put("isImageCode", "1");
                    return answer;
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                accounts.smsCodes.put(phone, code);
                accounts.smsSent.put(phone, System.currentTimeMillis());
                server.log.println("SMS " + phone + " " + code);
                answer = StubServer.ok("验证码已发送");
                answer.put("isImageCode", "0");
                return answer;
            }
        });
        server.route("sms/captcha", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                String phone = call.get("phone");
                accounts.captchas.put(phone, String.format("%04d", RANDOM.nextInt(10000)));
                Map<String, Object> answer = StubServer.ok("成功");
                answer.put("imgCodeUrl", call.url("captcha?phone=" + phone + "&t=" + System.nanoTime()));
                return answer;
            }
        });
        server.route("captcha", new StubServer.Route() {
            @Override
            public Object answer(Call call) throws IOException {
                String captcha = accounts.captchas.get(call.get("phone"));
                if (captcha == null) {
                    throw new StubServer.Refused(404, "没有图形验证码");
                }
                return Pictures.encode(draw(captcha));
            }
        });
    }

    /** Why the user of the phone can't go on with the SMS code, or null when the code is right. */
    static String smsRefusal(Call call) {
        Account account = call.server.accounts.byPhone(call.get("phone"));
        if (account == null) {
            return "该手机号未注册";
        }
        return call.server.accounts.useSmsCode(account.phone, call.get("smsCode")) ? null : "验证码错误";
    }

    /** A new login for the account: the answer every way of logging in gives. */
    static Map<String, Object> session(Call call, Account account) {
        Map<String, Object> answer = StubServer.ok("登录成功");
        answer.put("token", call.server.accounts.login(account));
        answer.put("leaguer", account.level);
        answer.put("memberId", account.memberId);
        answer.put("phone", account.phone);
        answer.put("nickName", account.nickName);
        answer.put("userPic", call.url(account.headFace));
        return answer;
    }

    /** The captcha's digits in seven-segment form, dark on light, needing no font. */
    private static BufferedImage draw(String code) {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x333333));
        for (int i = 0; i < code.length(); i++) {
            int x = 14 + i * 26;
            int[][] segments = {{x, 6, 16, 4}, {x + 14, 6, 4, 19}, {x + 14, 23, 4, 19}, {x, 38, 16, 4},
                    {x - 2, 23, 4, 19}, {x - 2, 6, 4, 19}, {x, 22, 16, 4}};
            for (int s = 0; s < 7; s++) {
                if ((DIGITS[code.charAt(i) - '0'] >> s & 1) != 0) {
                    g.fillRect(segments[s][0], segments[s][1], segments[s][2], segments[s][3]);
                }
            }
        }
        g.dispose();
        return image;
    }
}
