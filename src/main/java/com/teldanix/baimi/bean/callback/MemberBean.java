/*
 * Gson parses this page of the team: the member counts at two levels, a total, and this page's
 * members. Every field is private and has only a getter.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the team: its counts and members.
 */
public class MemberBean extends BaseBean {

    /**
     * Gson matches each field to the JSON key of the same spelling, since no annotation renames
     * it. Changing a field's name stops that value from being read.
     */
    private int firstLevelMember;
    private int secondLevleMember;
    /**
     * This is the total across all pages; comparing it with the loaded members shows whether more
     * remain.
     */
    private int count;
    private List<MemberListBean> memberList;

    public int getFirstLevelMember() {
        return firstLevelMember;
    }

    public int getSecondLevleMember() {
        return secondLevleMember;
    }

    public int getCount() {
        return count;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    /**
     * One team member.
     */
    public static class MemberListBean implements Serializable {

        private int memberId;
        private String nickName;
        private String createTime;

        public int getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
