package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * One direct member of the user's team: who, since when, and how many members that one brought.
 */
public class GroupReturnBean extends BaseBean {

    private String nickName;
    private String phone;
    private String createTime;
    private int memberCount;

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
