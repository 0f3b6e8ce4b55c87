package com.teldanix.baimi.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The "mine" tab's paths: the user's profile with its money figures and level, the nickname,
 * messages, the team in two levels, one direct member, the invitation and the level rules page.
 * State is seeded from data/mine.json; a registration with an invite code joins the team.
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
    public List<Member> members;
    public List<Message> messages;

    static void register(StubServer server) {
        final MineApi mine = server.mine;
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

    /**
     * The profile the "mine" tab shows, its figures worked out from the user's wallet: the balance,
     * today's and this month's commission and this month's on their own purchases; isStandard "1"
     * once that reaches the level's task.
     */
    Map<String, Object> userInfo(Call call, Account user) {
        MoneyApi.Wallet wallet = call.server.money.wallet(call);
        String own = wallet.commission(false, true);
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
        answer.put("totalMoney", wallet.balance);
        answer.put("todayProfit", wallet.commission(true, false));
        answer.put("monthEstimate", wallet.commission(false, false));
        answer.put("oneselfCommissions", own);
        answer.put("isStandard", Double.parseDouble(own) >= Double.parseDouble(level.taskCommission) ? "1" : "0");
        answer.put("taskCommission", level.taskCommission);
        answer.put("basisPercent", level.basisPercent);
        answer.put("rewardPercent", level.rewardPercent);
        answer.put("levelImg", call.url("pic?name=level" + user.level));
        answer.put("memberLevelDetail", call.url("mine/levels"));
        return answer;
    }

    /** A new user joins the team of the user whose invite code they registered with, as its newest member. */
    void join(Account account, Account inviter) {
        Member member = new Member();
        member.memberId = account.memberId;
        member.inviterId = inviter.memberId;
        member.nickName = account.nickName;
        member.phone = account.phone;
        member.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        members.add(0, member);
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
