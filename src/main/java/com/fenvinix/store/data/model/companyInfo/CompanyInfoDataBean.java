/*
 * Mirrors the company info answer as nested Java beans. The top-level data holds one
 * CompanyInfoBean, a list of KeyInfoBean entries and a list of ApplistBean entries, and each
 * ApplistBean groups app names under a company key. All of them are mutable beans with getters and
 * setters. Every object or list field is null until filled, so callers must check each step of the
 * chain.
 */
package com.fenvinix.store.data.model.companyInfo;

import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * Company information: the customer, its key numbers and its apps.
 */
public class CompanyInfoDataBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three parts of the answer; the two lists are independent, and nothing links an
     * entry in one to an entry in the other.
     */
    public static class DataBean {
        private CompanyInfoBean companyInfo;
        private List<KeyInfoBean> keyInfo;
        private List<ApplistBean> applist;

        public CompanyInfoBean getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(CompanyInfoBean companyInfo) {
            this.companyInfo = companyInfo;
        }

        public List<KeyInfoBean> getKeyInfo() {
            return keyInfo;
        }

        public void setKeyInfo(List<KeyInfoBean> keyInfo) {
            this.keyInfo = keyInfo;
        }

        public List<ApplistBean> getApplist() {
            return applist;
        }

        public void setApplist(List<ApplistBean> applist) {
            this.applist = applist;
        }

        /**
         * The customer's name, number, mobile and end time, all kept as raw strings with no
         * parsing or formatting here.
         */
        public static class CompanyInfoBean {
            private String customerName;
            private String customerBh;
            private String mobile;
            /**
             * endTime stays text, so comparing it with a date needs parsing by the caller.
             */
            private String endTime;

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerBh() {
                return customerBh;
            }

            public void setCustomerBh(String customerBh) {
                this.customerBh = customerBh;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }

        /**
         * One key-number entry with its menu name. position is a primitive int, so it reads 0 when
         * never set, while the string fields read null.
         */
        public static class KeyInfoBean {
            private int position;
            private String sid;
            private String version;
            private String menuAuthName;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getMenuAuthName() {
                return menuAuthName;
            }

            public void setMenuAuthName(String menuAuthName) {
                this.menuAuthName = menuAuthName;
            }
        }

        /**
         * Ties a company key to its list of app name wrappers; appNameList may be null as well as
         * empty.
         */
        public static class ApplistBean {
            private String companyKey;
            private List<AppNameListBean> appNameList;

            public String getCompanyKey() {
                return companyKey;
            }

            public void setCompanyKey(String companyKey) {
                this.companyKey = companyKey;
            }

            public List<AppNameListBean> getAppNameList() {
                return appNameList;
            }

            public void setAppNameList(List<AppNameListBean> appNameList) {
                this.appNameList = appNameList;
            }

            /**
             * Wraps a single appName string, so reading the names means mapping each element
             * through getAppName.
             */
            public static class AppNameListBean {
                private String appName;

                public String getAppName() {
                    return appName;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                }
            }
        }
    }
}
