/*
 * Gson fills this answer, and a page of the product list has no setters, so it is read-only once
 * parsed. ProductListBean is Serializable, so one product can be put in an Intent or Bundle.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of products and the total count of products that match.
 */
public class AllProductsBean extends BaseBean {

    /**
     * This is the total of all matching products, not the size of productList. For example, a
     * count of 45 with 20 products loaded means more pages remain.
     */
    private int count;
    /**
     * Gson leaves this null when the answer has no productList key.
     */
    private List<ProductListBean> productList;

    public int getCount() {
        return count;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * One product of a list: prices, earnings and the ids that open its detail.
     */
    public static class ProductListBean implements Serializable {

        private String productId;
        private String platformProductId;
        private String sortId;
        private String title;
        private String picUrl;
        /**
         * This is an int, unlike the other prices, so the JSON value must be a whole number. A
         * value such as 5.5 makes Gson fail the parse.
         */
        private int couponPrice;
        /**
         * These money values stay as the server's text, so the client does no rounding.
         */
        private String discountPrice;
        private String originalPrice;
        private String standardMoney;
        private String shareMoney;
        private String couponTime;
        /**
         * This is 0 when the key is absent.
         */
        private int soldCount;

        public String getProductId() {
            return productId;
        }

        public String getPlatformProductId() {
            return platformProductId;
        }

        public String getSortId() {
            return sortId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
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
    }
}
