package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The super member page answer; its fields join when a screen reads them.
 */
public class GetSuperH5UrlBean extends BaseBean {
}
