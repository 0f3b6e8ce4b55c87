package com.teldanix.baimi.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "mine" tab's paths: the user's profile with earnings and level, the nickname, messages, the
 * team in two levels, one direct member, the invitation and the level rules page. State is
 * seeded from data/mine.json.
 */
public class MineApi {
    /** What a level earns: the base share, and the reward share once the month's own commission reaches the task. */
    public static class Level {
        public int level;
        public String name;
        public String basisPercent;
        public String rewardPercent;
        public String taskCommission;
    }

    /** A user's money figures. */
    public static class Earnings {
        public int memberId;
        public String totalMoney;
        public String todayProfit;
        public String monthEstimate;
        public String oneselfCommissions;
    }

    /** Someone a user invited, or someone those invited. */
    public static class Member {
        public int memberId;
        public int inviterId;
        public String nickName;
        public String phone;
        public String createTime;
    }

    public static class Message {
        public int memberId;
        public String title;
        public String content;
        public String createTime;
    }

    public List<Level> levels;
    public List<Earnings> earnings;
    public List<Member> members;
    public List<Message> messages;

    static void register(StubServer server) {
        final MineApi mine = StubServer.data("mine.json", MineApi.class);
        server.route("user/info", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return mine.userInfo(call, call.requireUser());
            }
        });
        server.route("user/nickname", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                Account user = call.requireUser();
                String nickName = call.get("nickName").trim();
                if (nickName.isEmpty()) {
                    return StubServer.fail("昵称不能为空");
                }
                user.nickName = nickName;
                return StubServer.ok("修改成功");
            }
        });
        server.route("message/list", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                List<Message> own = new ArrayList<>();
                for (Message message : mine.messages) {
                    if (message.memberId == memberId(call)) {
                        own.add(message);
                    }
                }
                return StubServer.page(call, own, "messageList");
            }
        });
        server.route("team/members", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                List<Member> direct = mine.invitedBy(memberId(call));
                List<Member> team = new ArrayList<>();
                for (Member member : direct) {
                    team.addAll(mine.invitedBy(member.memberId));
                }
                Map<String, Object> answer = StubServer.page(call, "1".equals(call.get("type")) ? direct : team, "memberList");
                answer.put("firstLevelMember", direct.size());
                answer.put("secondLevleMember", team.size());
                return answer;
            }
        });
        server.route("team/member", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                for (Member member : mine.invitedBy(call.requireUser().memberId)) {
                    if (member.memberId == call.getInt("memberId", 0)) {
                        Map<String, Object> answer = StubServer.ok("成功");
                        answer.put("nickName", member.nickName);
                        answer.put("phone", member.phone.substring(0, 3) + "****" + member.phone.substring(7));
                        answer.put("createTime", member.createTime);
                        answer.put("memberCount", mine.invitedBy(member.memberId).size());
                        return answer;
                    }
                }
                return StubServer.fail("不是您的直属会员");
            }
        });
        server.route("invite/info", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                String code = mine.inviteCode(call.requireUser());
                Map<String, Object> answer = StubServer.ok("成功");
                answer.put("inviteCode", code);
                answer.put("inviteUrl", call.url("invite?code=" + code));
                answer.put("inviteText", "注册领券省钱，邀请码&&" + code + "&&" + call.url("invite?code=" + code));
                return answer;
            }
        });
        server.route("mine/levels", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                StringBuilder page = new StringBuilder();
                for (Level level : mine.levels) {
                    page.append("<h3>").append(level.name).append("</h3><p>自购享受").append(level.basisPercent)
                            .append("佣金，本月自购佣金达到").append(level.taskCommission).append("元享受")
                            .append(level.rewardPercent).append("佣金</p>");
                }
                return StubServer.html("会员等级", page.toString());
            }
        });
    }

    /** The profile the "mine" tab shows; isStandard "1" once the month's own commission reaches the level's task. */
    Map<String, Object> userInfo(Call call, Account user) {
        Earnings money = earningsOf(user);
        Level level = levels.get(user.level);
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("memberId", user.memberId);
        answer.put("phone", user.phone);
        answer.put("accountName", user.accountName);
        answer.put("applyAccount", user.applyAccount);
        answer.put("nickName", user.nickName);
        answer.put("headFace", call.url(user.headFace));
        answer.put("level", user.level);
        answer.put("inviteCode", user.inviteCode);
        answer.put("customizeInviteCode", user.customizeInviteCode);
        answer.put("totalMoney", money.totalMoney);
        answer.put("todayProfit", money.todayProfit);
        answer.put("monthEstimate", money.monthEstimate);
        answer.put("oneselfCommissions", money.oneselfCommissions);
        answer.put("isStandard", Double.parseDouble(money.oneselfCommissions) >= Double.parseDouble(level.taskCommission) ? "1" : "0");
        answer.put("taskCommission", level.taskCommission);
        answer.put("basisPercent", level.basisPercent);
        answer.put("rewardPercent", level.rewardPercent);
        answer.put("levelImg", call.url("pic?name=level" + user.level));
        answer.put("memberLevelDetail", call.url("mine/levels"));
        return answer;
    }

    /** The user's money figures; a new user starts with none. */
    Earnings earningsOf(Account user) {
        for (Earnings money : earnings) {
            if (money.memberId == user.memberId) {
                return money;
            }
        }
        Earnings none = new Earnings();
        none.memberId = user.memberId;
        none.totalMoney = none.todayProfit = none.monthEstimate = none.oneselfCommissions = "0.00";
        earnings.add(none);
        return none;
    }

    /** The custom code when the user has one, else the default. */
    String inviteCode(Account user) {
        String custom = user.customizeInviteCode;
        return custom == null || custom.isEmpty() ? user.inviteCode : custom;
    }

    List<Member> invitedBy(int inviterId) {
        List<Member> invited = new ArrayList<>();
        for (Member member : members) {
            if (member.inviterId == inviterId) {
                invited.add(member);
            }
        }
        return invited;
    }

    /** The logged-in user's id; 0, whose lists are empty, when logged out. */
    static int memberId(Call call) {
        Account user = call.user();
        return user == null ? 0 : user.memberId;
    }
}
