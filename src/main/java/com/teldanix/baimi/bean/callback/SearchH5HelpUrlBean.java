package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The hot search words and the search help page's address.
 */
public class SearchH5HelpUrlBean extends BaseBean {
    private String url;

    private List<HotsearchListBean> hotsearchList;

    public String getUrl() {
        return url;
    }

    public List<HotsearchListBean> getHotsearchList() {
        return hotsearchList;
    }

    /**
     * One hot search word.
     */
    public static class HotsearchListBean implements Serializable {

        private String hotSearch;

        public String getHotSearch() {
            return hotSearch;
        }
    }
}
