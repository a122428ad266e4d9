/*
 * Parcelable holder for one chosen stock-check range: a type label plus its child entries, each
 * child a Parcelable carrying only a type string. writeToParcel writes the type and then the child
 * list, and the parcel constructor reads them back in that same order, so the two must stay in
 * step. The edit-range presenter receives lists of these through an Intent extra.
 */
package com.fenvinix.store.stockCheck.chooseRange

import android.os.Parcel
import android.os.Parcelable

class StockRangeListEntity() : Parcelable {

    var type: String? = null
    var list: MutableList<ChildEntity> = mutableListOf()
    var list2 = arrayListOf<ChildEntity>()

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()

        // readList appends into the existing empty list and uses the ChildEntity class loader so
        // that the nested CREATOR can rebuild each child.
        parcel.readList(list as MutableList<Any?>, ChildEntity::class.java.classLoader)
    }


    class ChildEntity() : Parcelable {
        var type: String? = null
        constructor(parcel: Parcel) : this() {
            type = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ChildEntity> {
            override fun createFromParcel(parcel: Parcel): ChildEntity {
                return ChildEntity(parcel)
            }

            override fun newArray(size: Int): Array<ChildEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeList(list as List<Any?>)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StockRangeListEntity> {
        override fun createFromParcel(parcel: Parcel): StockRangeListEntity {
            return StockRangeListEntity(parcel)
        }

        override fun newArray(size: Int): Array<StockRangeListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
