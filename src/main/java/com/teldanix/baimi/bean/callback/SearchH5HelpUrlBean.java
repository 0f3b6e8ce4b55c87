package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The hot search words.
 */
public class SearchH5HelpUrlBean extends BaseBean {

    private List<HotsearchListBean> hotsearchList;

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
