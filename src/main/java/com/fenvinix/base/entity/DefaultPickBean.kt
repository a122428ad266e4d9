/*
 * Holds one pickable entry: its display text, selection and default flags, and location strings.
 * It can cross component boundaries as a Parcelable. Booleans travel as single bytes, and the
 * Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package com.fenvinix.base.entity

import android.os.Parcel
import android.os.Parcelable

class DefaultPickBean() : Parcelable{
    var id:String? = null
    var name:String? = null
    var title:String? = null
    var isSelect:Boolean = false
    var latitude:String? = null
    var longitude: String?  = null
    var radius : String? = null
    var isDefault:Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        title = parcel.readString()
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isSelect = parcel.readByte() != 0.toByte()
        latitude = parcel.readString()
        longitude = parcel.readString()
        radius = parcel.readString()
        isDefault = parcel.readByte() != 0.toByte()
    }

    override fun toString(): String {
        return "DefaultPickBean(id=$id, name=$name, title=$title, isSelect=$isSelect, latitude=$latitude, longitude=$longitude, radius=$radius, isDefault=$isDefault)"
    }

    /**
     * A field added here must go in the same position in the Parcel constructor, or every later
     * field reads a shifted value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeByte(if (isSelect) 1 else 0)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(radius)
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultPickBean> {
        override fun createFromParcel(parcel: Parcel): DefaultPickBean {
            return DefaultPickBean(parcel)
        }

        override fun newArray(size: Int): Array<DefaultPickBean?> {
            return arrayOfNulls(size)
        }
    }
}
