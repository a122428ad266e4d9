package com.fenvinix.store.data.model.keyAuthorize;

import android.os.Parcel;
import android.os.Parcelable;
import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 密钥授权列表: one page of keys; online is 1 for a key in use, enable "1" for an enabled key.
 */
public class KeyAuthorizeDataBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;
        private PageBean page;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class DataListBean implements Parcelable {
            private String id;
            private String keyNum;
            private String remark;
            private int online;
            private String enable;
            private String useStartTime;
            private String useEndTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKeyNum() {
                return keyNum;
            }

            public void setKeyNum(String keyNum) {
                this.keyNum = keyNum;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getOnline() {
                return online;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public String getEnable() {
                return enable;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public String getUseStartTime() {
                return useStartTime;
            }

            public void setUseStartTime(String useStartTime) {
                this.useStartTime = useStartTime;
            }

            public String getUseEndTime() {
                return useEndTime;
            }

            public void setUseEndTime(String useEndTime) {
                this.useEndTime = useEndTime;
            }

            public DataListBean() {
            }

            protected DataListBean(Parcel in) {
                id = in.readString();
                keyNum = in.readString();
                remark = in.readString();
                online = in.readInt();
                enable = in.readString();
                useStartTime = in.readString();
                useEndTime = in.readString();
            }

            public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
                @Override
                public DataListBean createFromParcel(Parcel in) {
                    return new DataListBean(in);
                }

                @Override
                public DataListBean[] newArray(int size) {
                    return new DataListBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(keyNum);
                dest.writeString(remark);
                dest.writeInt(online);
                dest.writeString(enable);
                dest.writeString(useStartTime);
                dest.writeString(useEndTime);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        public static class PageBean {
            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
