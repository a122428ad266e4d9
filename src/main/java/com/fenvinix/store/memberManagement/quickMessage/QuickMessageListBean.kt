/*
 * Holds the quick message list response and makes each entry Parcelable so it can be passed
 * between Android components; the parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.fenvinix.store.memberManagement.quickMessage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.CommonBean

class QuickMessageListBean : CommonBean() {
    var data: MutableList<Bean>? = null

    class Bean() : Parcelable {
        var id: String? = null

        /**
         * Filled from the JSON field isPublic and compared against QUICK_MESSAGE_TYPE_MINE (0) and
         * QUICK_MESSAGE_TYPE_PUBLIC (1).
         */
        @SerializedName("isPublic")
        var messageType: Int? = null

        /**
         * Filled from the sequence field; the presenter sorts by it and rewrites it as index + 1
         * before committing an order.
         */
        @SerializedName("sequence")
        var sort: Int? = null

        var content: String? = null

        var jopContentId: String? = null

        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            // Nullable Ints go through writeValue and readValue so a null survives the round trip,
            // and as? Int gives null instead of throwing.
            messageType = parcel.readValue(Int::class.java.classLoader) as? Int
            sort = parcel.readValue(Int::class.java.classLoader) as? Int
            content = parcel.readString()
            jopContentId = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeValue(messageType)
            parcel.writeValue(sort)
            parcel.writeString(content)
            parcel.writeString(jopContentId)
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
