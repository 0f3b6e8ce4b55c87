package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The selected goods answer; its fields join when a screen reads them.
 */
public class GoodSelectedBean extends BaseBean {
}
