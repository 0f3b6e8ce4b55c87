package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * An answer that carries only the result flag and message.
 */
public class CommonBean extends BaseBean {
}
