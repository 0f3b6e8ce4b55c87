package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The bank card detail answer; its fields join when a screen reads them.
 */
public class CardDetailBean extends BaseBean {
}
