package com.teldanix.baimi.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The super member tab: the logged-in user's condition (a member of level 1 or more is a super
 * member), the addresses of the super member page and its agreement, and the two pages.
 */
public class SuperVipApi {
    static void register(StubServer server) {
        server.route("supervip/condition", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                boolean superMember = call.requireUser().level >= 1;
                Map<String, Object> answer = StubServer.ok(superMember ? "您已是超级会员" : "可以成为超级会员");
                answer.put("isSuperMember", superMember ? "1" : "0");
                return answer;
            }
        });
        server.route("supervip/h5", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return address(call, "supervip/page?kind=h5");
            }
        });
        server.route("supervip/agreement", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return address(call, "supervip/page?kind=agreement");
            }
        });
        server.route("supervip/page", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                String page = "agreement".equals(call.get("kind"))
                        ? "<h3>超级会员协议</h3><p>成为超级会员即同意按平台规则获得自购与分享佣金。</p>"
                        : "<h3>超级会员</h3><p>自购省钱，分享赚佣金，邀请好友得奖励。</p>";
                return new StubServer.Raw("text/html; charset=utf-8", ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private static Map<String, Object> address(Call call, String page) {
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("url", call.url(page));
        return answer;
    }
}
