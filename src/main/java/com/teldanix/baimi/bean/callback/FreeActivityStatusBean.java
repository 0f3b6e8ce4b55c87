package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The free-order activity: start and end times (epoch milliseconds as text, "0" or "" when there is
 * none) and its page.
 */
public class FreeActivityStatusBean extends BaseBean {

    private String activityStartDate;
    private String activityEndDate;
    private String activityH5Path;

    public String getActivityStartDate() {
        return activityStartDate;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public String getActivityH5Path() {
        return activityH5Path;
    }
}
