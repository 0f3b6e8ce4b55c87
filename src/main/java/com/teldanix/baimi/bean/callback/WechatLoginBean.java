/*
 * Read-only answer of requestWechatLogin in LoginPresenter, which hands it to onWechatLoginLoaded.
 * It adds isBunder and invitationCode to the fields UserLoginBean has.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * A WeChat login: whether the account is bound (isBunder "0", "1" or "2"), and the user and
 * invitation code.
 */
public class WechatLoginBean extends BaseBean {

    private String isBunder;
    private int leaguer;
    private String token;
    private int memberId;
    private String phone;
    private String nickName;
    private String userPic;
    private String invitationCode;

    /**
     * isIsBunder returns the String itself, so callers compare it with equals and must allow for
     * null.
     */
    public String isIsBunder() {
        return isBunder;
    }

    public int getLeaguer() {
        return leaguer;
    }

    public String getToken() {
        return token;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getInvitationCode() {
        return invitationCode;
    }
}
