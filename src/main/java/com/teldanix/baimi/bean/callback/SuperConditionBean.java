package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The super member conditions answer; its fields join when a screen reads them.
 */
public class SuperConditionBean extends BaseBean {
}
