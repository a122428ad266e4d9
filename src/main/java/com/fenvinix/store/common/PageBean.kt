/*
 * Carries a page number and page size through an Android Parcel. writeToParcel writes pageNum and
 * then pageSize as ints, and the Parcel constructor reads them back in that same order, so any
 * added field has to go in the same position on both sides.
 */
package com.fenvinix.store.common

import android.os.Parcel
import android.os.Parcelable

class PageBean : Parcelable {
    var pageNum = 0
    var pageSize = 0
    constructor(parcel: Parcel) {

        pageNum = parcel.readInt()
        pageSize = parcel.readInt()
    }
    constructor(pageNum: Int, pageSize: Int) {
        this.pageNum = pageNum
        this.pageSize = pageSize
    }

        companion object CREATOR : Parcelable.Creator<PageBean> {
            override fun createFromParcel(parcel: Parcel): PageBean {
                return PageBean(parcel)
            }

            override fun newArray(size: Int): Array<PageBean?> {
                return arrayOfNulls(size)
            }
        }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNum)
        parcel.writeInt(pageSize)
    }
}
