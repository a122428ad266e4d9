/*
 * Encloses ShowFiledEntity, which describes one table column: a display name, the field key it
 * reads, a check value and a sort position.
 */
package com.fenvinix.base.entity.sale;

import java.io.Serializable;

/**
 * 表格列设置
 */
public class SaleKeysEntity {

    public static class ShowFiledEntity implements Serializable {
        private String name;
        private String filed;
        /**
         * A String rather than a boolean, null when unset, and its value is not checked here.
         */
        private String check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFiled() {
            return filed;
        }

        public void setFiled(String filed) {
            this.filed = filed;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }
        /**
         * Primitive int starting at 0, so entries never given a sort value all tie at 0.
         */
        private int sort;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
