/*
 * A table cell holding one text value and a tag. create is a short factory for plain cells. The
 * nested subclasses carry cell kinds: a header naming its column's key, a clickable header built
 * on that key, a status icon cell, and a picture cell with its url, picture list and goods name.
 * Only the plain value and tag are shared by every cell. Each subclass adds just its own fields.
 */
package com.tordatro.table.entity;

import java.util.List;

/**
 * One table cell: a text value. The subclasses mark header cells bound to a data key (SubKey),
 * clickable headers (Click), status icons (Image: value "1" checked, "2" checking) and picture
 * cells (ImageUrl).
 */
public class ItemObject {

    /**
     * Null when a cell is built with the no-argument constructor.
     */
    private String value;
    /**
     * Public and mutable; it starts as an empty string rather than null.
     */
    public String tag = "";

    public ItemObject() {
    }

    public ItemObject(String value) {
        this.value = value;
    }

    public static ItemObject create(String value) {
        // Same as the one-argument constructor, for building plain cells inline.
        return new ItemObject(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** A header cell that names the data key of its column. */
    public static class SubKey extends ItemObject {
        /**
         * Names the data field this header's column shows.
         */
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /** A header cell that can be clicked (sorting). */
    public static class Click extends SubKey {
    }

    /** A status icon cell. */
    public static class Image extends ItemObject {
    }

    /** A picture cell: the picture's url, all pictures of the goods and the goods name. */
    public static class ImageUrl extends ItemObject {
        /**
         * The picture shown in the cell itself.
         */
        private String url;
        /**
         * All pictures of the goods, kept apart from the single url shown in the cell.
         */
        private List<String> picList;
        /**
         * The goods name that goes with the pictures.
         */
        private String proName;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }
    }
}
