/*
 * Holds a folder name in two places: the String payload of BaseEntity and its own folderName
 * field, and setting one never touches the other.
 */
package com.fenvinix.base.entity.home;

import com.elmeren.engine.data.model.BaseEntity;

/**
 * 文件夹名
 */
public class FindFolderNameDataBean extends BaseEntity<String> {
    private String folderName;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
