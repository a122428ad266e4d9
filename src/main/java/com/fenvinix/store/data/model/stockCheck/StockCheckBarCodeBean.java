/*
 * Keeps an offline stock-check barcode both as a LitePal row and as a Parcelable, so one object
 * can be stored and also passed between Android components. The parcel carries barCode, userName,
 * isStore and orderNo, in that order. The row id that LitePalSupport keeps is not written, so a
 * copy read back from a parcel is not tied to a stored row.
 */
package com.fenvinix.store.data.model.stockCheck;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * 离线盘点的一个条码, kept in the local database under the phone (userName) until uploaded; the
 * upload answer marks with isStore 0 the barcodes that are not in stock.
 */
public class StockCheckBarCodeBean extends LitePalSupport implements Parcelable {
    private String barCode;
    private String userName;
    private int isStore;
    private String orderNo;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor. This one keeps
     * new StockCheckBarCodeBean() available.
     */
    public StockCheckBarCodeBean() {
    }

    /**
     * Must read in the same order writeToParcel writes. Swapping the first two reads would hand
     * the userName value to barCode.
     */
    protected StockCheckBarCodeBean(Parcel in) {
        barCode = in.readString();
        userName = in.readString();
        isStore = in.readInt();
        orderNo = in.readString();
    }

    public static final Creator<StockCheckBarCodeBean> CREATOR = new Creator<StockCheckBarCodeBean>() {
        @Override
        public StockCheckBarCodeBean createFromParcel(Parcel in) {
            return new StockCheckBarCodeBean(in);
        }

        @Override
        public StockCheckBarCodeBean[] newArray(int size) {
            return new StockCheckBarCodeBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barCode);
        dest.writeString(userName);
        // A bean that was never marked also holds 0 here, the same value the upload answer uses
        // for not in stock.
        dest.writeInt(isStore);
        dest.writeString(orderNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
