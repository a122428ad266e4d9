/*
 * Extends LitePalSupport, so instances can save and query themselves through LitePal, and each
 * instance field maps to a column. It is also Serializable, so the same object can be passed
 * around outside the database.
 */
package com.fenvinix.base.entity.home;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

/**
 * 首页轮播图（存于本地数据库）
 */
public class BannerDataBean extends LitePalSupport implements Serializable {
    private String thumb;
    private String title;
    private String url;
    private String imageUrl;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    /**
     * Primitive int, so a row saved without setType reads back 0 rather than null.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
