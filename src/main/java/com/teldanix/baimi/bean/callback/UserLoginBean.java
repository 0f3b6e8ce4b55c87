/*
 * This login answer also has setters, unlike WechatLoginBean, so a caller can change the token,
 * membership, id or phone after the answer arrives. nickName and userPic can be set but have no
 * getter here, so nothing can read them back through this class.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The logged-in user: token, membership (leaguer), id, phone, nickname and picture.
 */
public class UserLoginBean extends BaseBean {

    /**
     * Because leaguer is an int, an absent value reads 0.
     */
    private int leaguer;
    private String token;
    private int memberId;
    private String phone;
    private String nickName;
    private String userPic;

    public int getLeaguer() {
        return leaguer;
    }

    public void setLeaguer(int leaguer) {
        this.leaguer = leaguer;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
