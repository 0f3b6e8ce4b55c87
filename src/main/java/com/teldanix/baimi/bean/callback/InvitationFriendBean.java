package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The user's invitation: the code, the link and the text to share, which carries the code
 * between "&&" marks for the register screen to read from the clipboard.
 */
public class InvitationFriendBean extends BaseBean {

    private String inviteCode;
    private String inviteUrl;
    private String inviteText;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getInviteText() {
        return inviteText;
    }
}
