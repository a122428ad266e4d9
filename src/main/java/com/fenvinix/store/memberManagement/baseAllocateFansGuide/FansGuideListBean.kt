/*
 * Models the guide-list response. Gson fills each Bean from JSON, mapping the keys clerkId, name
 * and quantity onto renamed fields, and Bean is Parcelable so it can be passed in an Intent or
 * Bundle.
 */
package com.fenvinix.store.memberManagement.baseAllocateFansGuide

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.CommonBean

class FansGuideListBean : CommonBean() {
    var data: MutableList<Bean>? = null

    class Bean : Parcelable {
        constructor()

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one method
         * without the other shifts every later field.
         */
        constructor(parcel: Parcel) : this() {
            guideId = parcel.readString()
            avatar = parcel.readString()
            guideName = parcel.readString()
            // Boxed values keep null, so a missing count survives the round trip instead of
            // becoming 0.
            fansCount = parcel.readValue(Int::class.java.classLoader) as? Int
            identityKey = parcel.readValue(Int::class.java.classLoader) as? Int
            // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
            selected = parcel.readByte() != 0.toByte()
        }

        @SerializedName("clerkId")
        var guideId: String? = null
        var avatar: String? = null
        @SerializedName("name")
        var guideName: String? = null
        @SerializedName("quantity")
        var fansCount: Int? = null
        var identityKey: Int? = null
        var selected: Boolean = false

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(guideId)
            parcel.writeString(avatar)
            parcel.writeString(guideName)
            parcel.writeValue(fansCount)
            parcel.writeValue(identityKey)
            parcel.writeByte(if (selected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Bean> {
            override fun createFromParcel(parcel: Parcel): Bean {
                return Bean(parcel)
            }

            override fun newArray(size: Int): Array<Bean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
