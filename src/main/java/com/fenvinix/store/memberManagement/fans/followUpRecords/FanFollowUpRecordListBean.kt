/*
 * Represents one page of fan follow-up records as the server returns it, and lets each record be
 * passed between Android components. Gson fills each Bean from JSON using the serialized names.
 * The Parcel constructor and writeToParcel copy the same ten fields in the same order.
 * BasePageDataBean supplies the page wrapper, with Bean as its item type.
 */
package com.fenvinix.store.memberManagement.fans.followUpRecords

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenvinix.base.entity.BasePageDataBean

class FanFollowUpRecordListBean : BasePageDataBean<FanFollowUpRecordListBean.Bean>() {

    class Bean() : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so reordering only one side
         * would shift every later value into the wrong property.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            fanId = parcel.readString()
            followerId = parcel.readString()
            followerName = parcel.readString()
            followUpType = parcel.readString()
            status = parcel.readString()
            // Both timestamps go through readValue and writeValue rather than readLong and
            // writeLong, so a null time stays null instead of turning into 0; the safe cast gives
            // null if the stored value is not a Long.
            followUpTime = parcel.readValue(Long::class.java.classLoader) as? Long
            createTime = parcel.readValue(Long::class.java.classLoader) as? Long
            abstract = parcel.readString()
            photos = parcel.readString()
        }

        @SerializedName("followId")
        var id: String? = null
        @SerializedName("wxFanNo")
        var fanId: String? = null
        @SerializedName("clerkId")
        var followerId: String? = null
        @SerializedName("clerkName")
        var followerName: String? = null
        @SerializedName("mode")
        var followUpType: String? = null
        @SerializedName("progress")
        var status: String? = null
        @SerializedName("followTime")
        var followUpTime: Long? = null
        /**
         * createTime has no SerializedName, so Gson matches it by its property name; photos is
         * matched the same way.
         */
        var createTime: Long? = null
        @SerializedName("remark")
        var abstract: String? = null
        var photos: String? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(fanId)
            parcel.writeString(followerId)
            parcel.writeString(followerName)
            parcel.writeString(followUpType)
            parcel.writeString(status)
            // Written with writeValue to match the readValue calls in the Parcel constructor,
            // which keeps a missing time as null.
            parcel.writeValue(followUpTime)
            parcel.writeValue(createTime)
            parcel.writeString(abstract)
            parcel.writeString(photos)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion must be named CREATOR because the Android Parcelable contract looks up
         * that field to rebuild Bean instances and arrays.
         */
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
