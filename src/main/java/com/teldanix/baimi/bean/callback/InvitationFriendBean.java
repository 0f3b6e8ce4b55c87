package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The friend invitation answer; its fields join when a screen reads them.
 */
public class InvitationFriendBean extends BaseBean {
}
