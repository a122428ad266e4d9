/*
 * One DataBean payload under BaseEntity with a single url string, stored unchanged and null until
 * set.
 */
package com.fenvinix.base.entity.home;

import com.elmeren.engine.data.model.BaseEntity;

/**
 * 上传图片的结果：图片地址
 */
public class UploadImageDataBean extends BaseEntity<UploadImageDataBean.DataBean> {

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
