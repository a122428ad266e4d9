/*
 * Carries a list of category options as BaseEntity's data. Each option can hold child options of
 * the same type, forming a tree.
 */
package com.fenvinix.base.entity;

import com.elmeren.engine.data.model.BaseEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 商品分类（大类、小类、材质、品质等筛选项）
 */
public class CommonCategoryDataBean extends BaseEntity<List<CommonCategoryDataBean.CommonCategoryBean>> {

    /**
     * Serializable with no serialVersionUID, so Java serialization derives one from the class's
     * shape, and changing the fields changes it. The child list is written along with its parent.
     */
    public static class CommonCategoryBean implements Serializable {
        private String id;
        private String name;
        private String category;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
        /**
         * Gson maps the JSON key code to this field.
         */
        @SerializedName("code")
        private String codeX;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }
        /**
         * Reads 0 when never set.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
        /**
         * Defaults to false; the getter is isSelect and the setter is setSelect.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
        /**
         * Child options; null when none were set.
         */
        private List<CommonCategoryBean> commonCategoryBeanList;

        public List<CommonCategoryBean> getCommonCategoryBeanList() {
            return commonCategoryBeanList;
        }

        public void setCommonCategoryBeanList(List<CommonCategoryBean> commonCategoryBeanList) {
            this.commonCategoryBeanList = commonCategoryBeanList;
        }
    }
}
