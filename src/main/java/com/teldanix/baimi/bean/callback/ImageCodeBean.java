package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The address of the image captcha to show.
 */
public class ImageCodeBean extends BaseBean {

    private String imgCodeUrl;

    public String getImgCodeUrl() {
        return imgCodeUrl;
    }
}
