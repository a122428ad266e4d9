/*
 * Holds the filter criteria and paging for a fan list request, with JSON keys set by
 * @SerializedName, and can also be passed through a Parcel. The outer entity nests DataBean and
 * PageBean and parcels them with writeParcelable and readParcelable, so each nested class needs
 * its own CREATOR. A new entity starts with an empty DataBean and PageBean(1, 20). Callers set
 * only the filter properties they need and leave the rest null.
 */
package com.fenvinix.store.memberManagement.fans.baseFanList

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.fenvinix.store.common.PageBean

/**
 * 粉丝筛选请求参数
 * */
class FansListRequestEntity() : Parcelable {

    /**
     * Both start non-null so callers can set filters without creating the objects first; after
     * unparceling, either one is null if it was null when written.
     */
    var data: DataBean? = DataBean()
    var page: PageBean? = PageBean(1, 20)

    constructor(parcel: Parcel) : this() {
        // The class loader lets readParcelable find DataBean's CREATOR; data is read before page
        // because it was written first.
        data = parcel.readParcelable(DataBean::class.java.classLoader)
        page = parcel.readParcelable(PageBean::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
        parcel.writeParcelable(page, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DataBean() : Parcelable {
        var birthdayEnd: String? = null
        var birthdayStart: String? = null

        /**
         * guideId is sent under the key cardNum, while salerId below is sent under clerkId, so the
         * two go to different request fields.
         */
        @SerializedName("cardNum")
        var guideId: String? = null
        /**
         * Starts as an empty list; writeStringList and createStringArrayList round-trip it, and a
         * null list comes back as null.
         */
        var labelIds: MutableList<String>? = mutableListOf<String>()
        var createTime: String? = null
        var followTime: String? = null

        //是否有手机号码
        @SerializedName("mobile")
        var hasPhone: String? = null

        //性别
        var sex: String? = null
        //是否公有池
        var unallocated: String? = null

        //是否接触过微信
        @SerializedName("attentionStatus")
        var hasWechat: String? = null

        @SerializedName("fansSource")
        var source: String? = null

        //关键字
        @SerializedName("keyWord")
        var keyword: String? = null

        @SerializedName("clerkId")
        var salerId: String? = null

        /**
         * Reads fields in the same order writeToParcel writes them; adding a filter means adding
         * it at the same position in both methods.
         */
        constructor(parcel: Parcel) : this() {
            birthdayEnd = parcel.readString()
            birthdayStart = parcel.readString()
            guideId = parcel.readString()
            labelIds = parcel.createStringArrayList()
            createTime = parcel.readString()
            followTime = parcel.readString()
            hasPhone = parcel.readString()
            sex = parcel.readString()
            unallocated = parcel.readString()
            hasWechat = parcel.readString()
            source = parcel.readString()
            keyword = parcel.readString()
            salerId = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(birthdayEnd)
            parcel.writeString(birthdayStart)
            parcel.writeString(guideId)
            parcel.writeStringList(labelIds)
            parcel.writeString(createTime)
            parcel.writeString(followTime)
            parcel.writeString(hasPhone)
            parcel.writeString(sex)
            parcel.writeString(unallocated)
            parcel.writeString(hasWechat)
            parcel.writeString(source)
            parcel.writeString(keyword)
            parcel.writeString(salerId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The outer CREATOR rebuilds the entity, and through it the nested DataBean and PageBean via
     * their own creators.
     */
    companion object CREATOR : Parcelable.Creator<FansListRequestEntity> {
        override fun createFromParcel(parcel: Parcel): FansListRequestEntity {
            return FansListRequestEntity(parcel)
        }

        override fun newArray(size: Int): Array<FansListRequestEntity?> {
            return arrayOfNulls(size)
        }
    }
}
