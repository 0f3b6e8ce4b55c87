package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The group return answer; its fields join when a screen reads them.
 */
public class GroupReturnBean extends BaseBean {
}
