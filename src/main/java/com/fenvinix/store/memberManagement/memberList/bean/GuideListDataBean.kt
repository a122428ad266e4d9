/*
 * Carries a server response whose payload is a list of guide entries, each a Bean that Gson fills
 * from JSON and that can travel between Android components as a Parcelable. Gson maps the JSON
 * keys memberId and memberUrl onto guideId and avatar. The CREATOR companion rebuilds a Bean by
 * passing the Parcel to the secondary constructor.
 */
package com.fenvinix.store.memberManagement.memberList.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity

class GuideListDataBean : BaseEntity<MutableList<GuideListDataBean.Bean>>() {

    class Bean() : Parcelable {

        @SerializedName("memberId")
        var guideId: String? = null

        var name: String? = null
        var memberCount: Int? = null

        @SerializedName("memberUrl")
        var avatar: String? = null

        var selected = false

        /**
         * Reads fields in exactly the order writeToParcel writes them; memberCount goes through
         * readValue, so a null written by writeValue comes back null rather than 0.
         */
        constructor(parcel: Parcel) : this() {
            guideId = parcel.readString()
            name = parcel.readString()
            memberCount = parcel.readValue(Int::class.java.classLoader) as? Int
            avatar = parcel.readString()
            selected = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(guideId)
            dest.writeString(name)
            dest.writeValue(memberCount)
            dest.writeString(avatar)
            dest.writeByte(if (selected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Bean(guideId=$guideId, name=$name, memberCount=$memberCount, avatar=$avatar, selected=$selected)"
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

// 不存在专属导购为 "0"
const val EXCLUDE_GUIDE_ID_EMPTY = "0"
