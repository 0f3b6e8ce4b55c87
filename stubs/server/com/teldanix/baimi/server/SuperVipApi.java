package com.teldanix.baimi.server;

import java.util.Map;

/**
 * The super member tab: the logged-in user's condition (a member of level 1 or more is a super
 * member) and the addresses of the super member page and its agreement.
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
                return address(call, "page?name=svip");
            }
        });
        server.route("supervip/agreement", new StubServer.Route() {
            @Override
            public Object answer(Call call) {
                return address(call, "page?name=svipAgreement");
            }
        });
    }

    private static Map<String, Object> address(Call call, String page) {
        Map<String, Object> answer = StubServer.ok("成功");
        answer.put("url", call.url(page));
        return answer;
    }
}
