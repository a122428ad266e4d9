package com.fenvinix.store.data.model.stockCheck;

import org.litepal.crud.LitePalSupport;

/**
 * description:盘点条码（离线盘点存于本地，上传后由服务端返回是否在库）
 */
public class StockCheckBarCodeBean extends LitePalSupport {
    private String barCode;
    private String userName;
    /**
     * 0：不在库
     */
    private int isStore;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsStore() {
        return isStore;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }
}
