/*
 * Gson maps the JSON key "char" onto charX, since char is a Java reserved word and cannot be a
 * field name.
 */
package com.fenvinix.store.data.model.cloudChat;

import com.google.gson.annotations.SerializedName;

public class EmojiJsonBean {

    @SerializedName("char")
    private String charX;

    public String getCharX() {
        return charX;
    }

    public void setCharX(String charX) {
        this.charX = charX;
    }
}
