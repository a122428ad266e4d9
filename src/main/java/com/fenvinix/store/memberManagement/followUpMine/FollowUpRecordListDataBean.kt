/*
 * Wraps a page of follow-up record items whose fields Gson fills, partly under renamed JSON keys.
 * Item is also Parcelable, so a record can be written to a Parcel and rebuilt field by field. The
 * secondary constructor and writeToParcel form a pair that must stay in the same order.
 */
package com.fenvinix.store.memberManagement.followUpMine

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.fenvinix.base.entity.BasePageDataBean

class FollowUpRecordListDataBean: BasePageDataBean<FollowUpRecordListDataBean.Item>() {

    class Item(): Parcelable {

        var id: String? = null
        var customerId: String? = null
        var customerName: String? = null
        @SerializedName("grade")
        var level: String? = null
        @SerializedName("gender")
        var sex: String? = null
        var customerRemark: String? = null
        @SerializedName("mode")
        var type: String? = null
        @SerializedName("remark")
        var abstract: String? = null    // 回访记录
        var clerkId: String? = null    // 跟进人ID
        var clerkName: String? = null
        var followUpTime: String? = null
        @SerializedName("createTime")
        var commitTime: Long? = null
        var progress: String? = null    //跟进阶段
        /**
         * A single string here, unlike the photos list on the entity that adds a record.
         */
        var photos: String? = null

        /**
         * Reads must follow the exact order of writeToParcel, which is not declaration order: sex
         * comes before level, and type comes after clerkName. A new field has to go into both
         * methods at the same position, or every later field is read into the wrong property.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            customerId = parcel.readString()
            customerName = parcel.readString()
            sex = parcel.readString()
            customerRemark = parcel.readString()
            level = parcel.readString()
            clerkId = parcel.readString()
            clerkName = parcel.readString()
            type = parcel.readString()
            progress = parcel.readString()
            followUpTime = parcel.readString()
            // readValue returns the boxed value or null, so a missing commitTime comes back as
            // null instead of 0.
            commitTime = parcel.readValue(Long::class.java.classLoader) as? Long
            this.abstract = parcel.readString()
            photos = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(customerId)
            parcel.writeString(customerName)
            parcel.writeString(sex)
            parcel.writeString(customerRemark)
            parcel.writeString(level)
            parcel.writeString(clerkId)
            parcel.writeString(clerkName)
            parcel.writeString(type)
            parcel.writeString(progress)
            parcel.writeString(followUpTime)
            // writeValue rather than writeLong, since writeLong cannot hold a null commitTime.
            parcel.writeValue(commitTime)
            parcel.writeString(this.abstract)
            parcel.writeString(photos)
        }

        /**
         * 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
         * to rebuild an Item.
         */
        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }

    }
}
