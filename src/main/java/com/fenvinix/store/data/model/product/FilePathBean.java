/*
 * Describes one cell of a product image grid by its index, its path and a type code. type is a
 * plain int with no checks, so a value outside 0 to 2 is kept as it is.
 */
package com.fenvinix.store.data.model.product;

/**
 * 商品图片的一格: type 0 is an image already on the server, 1 a new local file to upload, 2 the add button; index is the image number.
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
