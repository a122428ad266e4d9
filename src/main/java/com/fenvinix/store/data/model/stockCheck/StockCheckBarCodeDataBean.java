/*
 * Holds a list of StockCheckBarCodeBean as CommonBean data and can move between Android components
 * as a Parcelable. writeToParcel puts the list into the parcel, and CREATOR rebuilds the object
 * through the protected Parcel constructor, which reads that list back.
 */
package com.fenvinix.store.data.model.stockCheck;

import android.os.Parcel;
import android.os.Parcelable;

import com.elmeren.engine.data.model.CommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * description:盘点订单下货品条码列表返回数据实体
 */
public class StockCheckBarCodeDataBean extends CommonBean implements Parcelable {
    private List<StockCheckBarCodeBean> data;
    public List<StockCheckBarCodeBean> getData() {
        return data;
    }

    public void setData(List<StockCheckBarCodeBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.data);
    }

    public StockCheckBarCodeDataBean() {
    }

    /**
     * Starts from a fresh ArrayList so readList has a list to fill; the StockCheckBarCodeBean
     * class loader lets the parcel rebuild the list entries as that class.
     */
    protected StockCheckBarCodeDataBean(Parcel in) {
        this.data = new ArrayList<>();
        in.readList(this.data, StockCheckBarCodeBean.class.getClassLoader());
    }

    public static final Creator<StockCheckBarCodeDataBean> CREATOR = new Creator<StockCheckBarCodeDataBean>() {
        @Override
        public StockCheckBarCodeDataBean createFromParcel(Parcel source) {
            return new StockCheckBarCodeDataBean(source);
        }

        @Override
        public StockCheckBarCodeDataBean[] newArray(int size) {
            return new StockCheckBarCodeDataBean[size];
        }
    };
}
