package com.teldanix.baimi.base;

import java.io.Serializable;

/**
 * The fields every server answer carries: retFlag "1" is success, retMsg the server's message.
 */
public class BaseBean implements Serializable {
    private String retFlag;
    private String retMsg;

    public String getRetFlag() {
        return retFlag;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
