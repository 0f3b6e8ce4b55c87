/*
 * Read-only holder for the share answer that ProductDetailPresenter hands to both showShareResult
 * and showPddShareResult. It has getters and no setters, so callers can only read the values the
 * bean was built with.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.util.List;

/**
 * What a product is shared or bought with: its links, Taobao command, title, prices and pictures.
 */
public class ProductShareBean extends BaseBean {

    private String pingduoduoUrl;
    private String schemeURL;
    private String taobaoShibboleth;
    private String productSharePicUrl;
    private String productTitle;
    /**
     * Prices are kept as text, so they are shown as given; any comparison or sum needs parsing
     * first.
     */
    private String discountPrice;
    private String originalPrice;
    private List<String> productPics;

    public String getPingduoduoUrl() {
        return pingduoduoUrl;
    }

    public String getSchemeURL() {
        return schemeURL;
    }

    public String getTaobaoShibboleth() {
        return taobaoShibboleth;
    }

    public String getProductSharePicUrl() {
        return productSharePicUrl;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public List<String> getProductPics() {
        return productPics;
    }
}
