package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The share boost parameters answer; its fields join when a screen reads them.
 */
public class ShareBoostParamBean extends BaseBean {
}
