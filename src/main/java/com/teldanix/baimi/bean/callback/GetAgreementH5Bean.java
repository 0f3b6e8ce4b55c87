package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The agreement page answer; its fields join when a screen reads them.
 */
public class GetAgreementH5Bean extends BaseBean {
}
