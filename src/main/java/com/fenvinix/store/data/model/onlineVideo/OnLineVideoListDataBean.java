package com.fenvinix.store.data.model.onlineVideo;

import android.os.Parcel;
import android.os.Parcelable;
import com.elmeren.engine.data.model.CommonBean;
import java.util.List;

/**
 * 教学视频列表: one page of videos; a video, its cover and menu.jpg sit at url + filePath.
 */
public class OnLineVideoListDataBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<OnLineVideoListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<OnLineVideoListBean> getList() {
            return list;
        }

        public void setList(List<OnLineVideoListBean> list) {
            this.list = list;
        }

        public static class OnLineVideoListBean implements Parcelable {
            private int id;
            private String title;
            private int viewCount;
            private String url;
            private String filePath;
            private String fileName;
            private String cover;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public OnLineVideoListBean() {
            }

            protected OnLineVideoListBean(Parcel in) {
                id = in.readInt();
                title = in.readString();
                viewCount = in.readInt();
                url = in.readString();
                filePath = in.readString();
                fileName = in.readString();
                cover = in.readString();
            }

            public static final Creator<OnLineVideoListBean> CREATOR = new Creator<OnLineVideoListBean>() {
                @Override
                public OnLineVideoListBean createFromParcel(Parcel in) {
                    return new OnLineVideoListBean(in);
                }

                @Override
                public OnLineVideoListBean[] newArray(int size) {
                    return new OnLineVideoListBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeInt(viewCount);
                dest.writeString(url);
                dest.writeString(filePath);
                dest.writeString(fileName);
                dest.writeString(cover);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
