/*
 * Models permissions as a list payload of DataBean groups. Each group has a code, a name and a
 * list of SubAppBean entries. Each SubAppBean has its own childMenu list of the same type, so the
 * whole structure is a tree of any depth. Code that walks it must recurse through childMenu and
 * treat a null list as having no children.
 */
package com.fenvinix.base.entity.home;

import com.elmeren.engine.data.model.BaseEntity;
import java.util.List;

/**
 * 功能权限
 */
public class PermissionEntity extends BaseEntity<List<PermissionEntity.DataBean>> {

    public static class DataBean {
        private String otherCode;
        private String name;

        public String getOtherCode() {
            return otherCode;
        }

        public void setOtherCode(String otherCode) {
            this.otherCode = otherCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        /**
         * Null until set, so iterating it needs a null check as well as an empty check.
         */
        private List<SubAppBean> subApp;

        public List<SubAppBean> getSubApp() {
            return subApp;
        }

        public void setSubApp(List<SubAppBean> subApp) {
            this.subApp = subApp;
        }

        /**
         * Shares the otherCode and name fields of DataBean and adds type, value and a nested
         * childMenu, all stored unchanged.
         */
        public static class SubAppBean {
            private String otherCode;
            private String name;
            private String type;
            private String value;

            public String getOtherCode() {
                return otherCode;
            }

            public void setOtherCode(String otherCode) {
                this.otherCode = otherCode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
            /**
             * Self-referential. A group G with subApp [A] and A.childMenu [B] gives three levels,
             * and B.childMenu may continue further.
             */
            private List<SubAppBean> childMenu;

            public List<SubAppBean> getChildMenu() {
                return childMenu;
            }

            public void setChildMenu(List<SubAppBean> childMenu) {
                this.childMenu = childMenu;
            }
        }
    }
}
