/*
 * Describes one app version as a single DataBean payload: code, name, download address, force flag
 * and remark, all kept as strings.
 */
package com.fenvinix.base.entity.guide;

import com.elmeren.engine.data.model.BaseEntity;

/**
 * 版本更新信息
 */
public class VersionBean extends BaseEntity<VersionBean.DataBean> {

    public static class DataBean {
        /**
         * Kept as text, so comparing codes needs a numeric parse first, because as strings "10"
         * sorts before "9".
         */
        private String versionCode;
        private String versionName;
        private String uploadUrl;
        private String isForce;
        private String remark;

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        /**
         * Returns the stored String, not a boolean, and pairs with setForce; null when unset.
         */
        public String isForce() {
            return isForce;
        }

        public void setForce(String isForce) {
            this.isForce = isForce;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
