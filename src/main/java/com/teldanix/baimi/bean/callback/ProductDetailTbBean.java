/*
 * Gson parses a Taobao product's detail, read-only with no setters. It shares many key names with
 * ProductDetailBean but not their types.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.util.List;

/**
 * A Taobao product's detail: prices, earnings, pictures, its detail page and whether it is past
 * (1).
 */
public class ProductDetailTbBean extends BaseBean {

    private String productId;
    private String title;
    private String picUrl;
    private List<String> picUrlList;
    private String detailUrl;
    /**
     * This is a String here, so decimal values parse, whereas ProductDetailBean reads the same key
     * as an int.
     */
    private String couponPrice;
    private String discountPrice;
    private String originalPrice;
    private String standardMoney;
    private String shareMoney;
    private String couponTime;
    /**
     * This is 0 when the answer has no soldCount key.
     */
    private int soldCount;
    /**
     * This is an int compared with 1, while ProductDetailBean keeps isPast as the text "1". An
     * absent key gives 0, which reads as not past.
     */
    private int isPast;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getStandardMoney() {
        return standardMoney;
    }

    public String getShareMoney() {
        return shareMoney;
    }

    public String getCouponTime() {
        return couponTime;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public int getIsPast() {
        return isPast;
    }
}
