package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The single address answer; its fields join when a screen reads them.
 */
public class SingleUrlBean extends BaseBean {
}
