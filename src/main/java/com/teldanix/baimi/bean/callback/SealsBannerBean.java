/*
 * Wraps the list of banners in result and exposes every value through getters only. Each
 * ResultBean is Serializable, so a single banner can be written with Java object serialization.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The home banners.
 */
public class SealsBannerBean extends BaseBean {

    /**
     * This can be null or empty when the answer has no banners, and getResult returns this list
     * itself, not a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One banner: its picture and what a tap opens (bannerType with url, mainPara, sortId,
     * productId or keyWords).
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String picUrl;
        private String title;
        /**
         * The int fields such as bannerType, id and sortId read 0 when the answer leaves them out,
         * so 0 cannot be told apart from an absent value.
         */
        private int bannerType;
        private String url;
        private String mainPara;
        private int sortId;
        private String productId;
        private String keyWords;

        public int getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getBannerType() {
            return bannerType;
        }

        public String getUrl() {
            return url;
        }

        public String getMainPara() {
            return mainPara;
        }

        public int getSortId() {
            return sortId;
        }

        public String getProductId() {
            return productId;
        }

        public String getKeyWords() {
            return keyWords;
        }
    }
}
