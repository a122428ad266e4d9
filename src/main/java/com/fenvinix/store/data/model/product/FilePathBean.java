package com.fenvinix.store.data.model.product;

/**
 * description:商品图片（type 0：已有图片  1：新选的本地图片  2：添加按钮）
 */
public class FilePathBean {
    private int index;
    private String filePath;
    private int type;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
