/*
 * Mirrors a paged key list: data.page carries pageNum, pageSize and total, and data.dataList holds
 * the keys. Each DataListBean is Parcelable so a key can be handed to another screen. Its Parcel
 * constructor reads the seven fields in the same order writeToParcel writes them, so both must
 * change together.
 */
package com.fenvinix.store.data.model.keyAuthorize

import android.os.Parcel
import android.os.Parcelable
import com.elmeren.engine.data.model.CommonBean

/**
 * One page of the company's secret keys (jop-wx-web/keyAuth/list).
 */
class KeyAuthorizeDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {
        var page: PageBean? = null
        var dataList: List<DataListBean>? = null

        class PageBean {
            /**
             * These paging numbers are non-null Ints that start at 0 rather than null.
             */
            var pageNum: Int = 0
            var pageSize: Int = 0
            var total: Int = 0
        }

        /**
         * A key: enable is "1" when it may be used, online is 1 while a device uses it; the use
         * window is "HH:mm" to "HH:mm".
         */
        class DataListBean() : Parcelable {
            var id: Int = 0
            var keyNum: String = ""
            var remark: String = ""
            var useStartTime: String = ""
            var useEndTime: String = ""
            var enable: String = ""
            var online: Int = 0

            constructor(parcel: Parcel) : this() {
                id = parcel.readInt()
                // readString can return null, so each string falls back to an empty string, which
                // keeps the non-null String fields valid.
                keyNum = parcel.readString() ?: ""
                remark = parcel.readString() ?: ""
                useStartTime = parcel.readString() ?: ""
                useEndTime = parcel.readString() ?: ""
                enable = parcel.readString() ?: ""
                online = parcel.readInt()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(keyNum)
                parcel.writeString(remark)
                parcel.writeString(useStartTime)
                parcel.writeString(useEndTime)
                parcel.writeString(enable)
                parcel.writeInt(online)
            }

            override fun describeContents(): Int = 0

            /**
             * The companion is named CREATOR, the static field name Android looks up when it
             * unparcels a DataListBean.
             */
            companion object CREATOR : Parcelable.Creator<DataListBean> {
                override fun createFromParcel(parcel: Parcel): DataListBean = DataListBean(parcel)
                override fun newArray(size: Int): Array<DataListBean?> = arrayOfNulls(size)
            }
        }
    }
}
