/*
 * Gson parses the detail of one product. isCollected is the only field with a setter, so the shown
 * collect state can change locally without a new request. Every other value is read-only once
 * parsed.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.util.List;

/**
 * A product's detail: prices, earnings, pictures, whether it is past ("1") and collected (1).
 */
public class ProductDetailBean extends BaseBean {

    private String productId;
    private String title;
    private String picUrl;
    private List<String> picUrlList;
    /**
     * This is an int here but a String in ProductDetailTbBean. Here the JSON must be a whole
     * number, and a value such as 5.5 fails the parse.
     */
    private int couponPrice;
    private String discountPrice;
    private String originalPrice;
    private int soldCount;
    private String shareMoney;
    private String standardMoney;
    /**
     * isPast is text compared with "1", while isCollected is an int compared with 1. Calling
     * equals(1) on the string never matches.
     */
    private String isPast;
    private int isCollected;
    private String pinduoduoDetailUrl;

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

    public int getCouponPrice() {
        return couponPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public String getShareMoney() {
        return shareMoney;
    }

    public String getStandardMoney() {
        return standardMoney;
    }

    public String getIsPast() {
        return isPast;
    }

    public int getIsCollected() {
        return isCollected;
    }

    /**
     * This changes only this object; the server's record is untouched.
     */
    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public String getPinduoduoDetailUrl() {
        return pinduoduoDetailUrl;
    }
}
