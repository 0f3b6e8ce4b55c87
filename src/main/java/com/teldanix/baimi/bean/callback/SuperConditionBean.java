package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * Whether the user already is a super member ("1"); retMsg says what applies.
 */
public class SuperConditionBean extends BaseBean {
    private String isSuperMember;

    public String getIsSuperMember() {
        return isSuperMember;
    }
}
