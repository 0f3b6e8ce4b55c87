package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The goods share picture answer; its fields join when a screen reads them.
 */
public class GoodSharePicBean extends BaseBean {
}
