/*
 * Gson parses the category list. TypeListBean is Serializable, so a category can travel in a
 * Bundle, and its name is the one field that can change after parsing.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The product categories.
 */
public class GetTypeBean extends BaseBean {

    /**
     * This is null when the answer carries no typeList key.
     */
    private List<TypeListBean> typeList;

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    /**
     * One category: its id, name and icons.
     */
    public static class TypeListBean implements Serializable {

        private int typeId;
        private String typeName;
        private String indexPic;
        private String listPic;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * This changes only this parsed object; nothing is sent back to the server.
         */
        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getIndexPic() {
            return indexPic;
        }

        public String getListPic() {
            return listPic;
        }
    }
}
