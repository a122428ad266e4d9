/*
 * Describes one page of fan records as read from JSON: the outer class fixes the element type of
 * BasePageDataBean to Bean, and Bean maps JSON keys onto Kotlin properties through
 * @SerializedName. Bean can also be passed through an Android Parcel. Its parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must always be edited
 * together. Besides the server fields, Bean carries three boolean flags that travel through the
 * parcel as single bytes.
 */
package com.fenvinix.store.memberManagement.fans.baseFanList

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.fenvinix.base.entity.BasePageDataBean

class FanListPageBean :BasePageDataBean<FanListPageBean.Bean>(){
    /**
     * The no-argument constructor gives every property its default, and the parcel constructor
     * delegates to it before overwriting each field.
     */
    class Bean() : Parcelable {
        /**
         * The JSON key wxFanNo fills id; renaming the Kotlin property keeps the mapping, but
         * changing the annotation string breaks it.
         */
        @SerializedName("wxFanNo")
        var id: String? = null
        @SerializedName("collect")
        var collectId: String? = null
        @SerializedName("nickName")
        var name: String? = null
        var remarkName: String? = null
        @SerializedName("wxName")
        var wechatName: String? = null
        @SerializedName("avatarUrl")
        var avatar: String? = null
        //粉丝手机号
        @SerializedName("mobile")
        var phone: String? = null
        //粉丝特征
        var topic: String? = null
        //粉丝关注状态
        var attentionStatus: String? = null
        @SerializedName("openid")
        var openId: String? = null
        //导购
        @SerializedName("clerkName")
        var guide:String?=null
        //导购id
        @SerializedName("clerkId")
        var guideId:String?=null

        /**
         * Nullable Long keeps an absent time as null instead of 0; the same holds for
         * followUpTime.
         */
        var createTime: Long? = null
        var sex: String? = null
        //跟进内容
        @SerializedName("remark")
        var followUpContent: String? = null
        //跟进时间
        @SerializedName("followTime")
        var followUpTime: Long? = null
        //跟进人
        @SerializedName("followBy")
        var followBy: String? = null



        var companyKey: String? = null




        var isNewFan: Boolean = false

        //展开
        var isExpand: Boolean = false

        var isSelected: Boolean = false
        /**
         * Each read must match the write at the same position in writeToParcel; one missing or
         * swapped read shifts every later field.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            collectId = parcel.readString()
            name = parcel.readString()
            remarkName = parcel.readString()
            wechatName = parcel.readString()
            avatar = parcel.readString()
            phone = parcel.readString()
            topic = parcel.readString()
            attentionStatus = parcel.readString()
            openId = parcel.readString()
            guide = parcel.readString()
            guideId = parcel.readString()
            // readValue returns the boxed value or null, and as? Long turns anything that is not a
            // Long into null instead of throwing.
            createTime = parcel.readValue(Long::class.java.classLoader) as? Long
            sex = parcel.readString()
            followUpContent = parcel.readString()
            followUpTime = parcel.readValue(Long::class.java.classLoader) as? Long
            followBy = parcel.readString()
            companyKey = parcel.readString()
            // Byte 0 becomes false and any other byte becomes true, which matches the 1 or 0
            // written below.
            isNewFan = parcel.readByte() != 0.toByte()
            isExpand = parcel.readByte() != 0.toByte()
            isSelected = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(collectId)
            parcel.writeString(name)
            parcel.writeString(remarkName)
            parcel.writeString(wechatName)
            parcel.writeString(avatar)
            parcel.writeString(phone)
            parcel.writeString(topic)
            parcel.writeString(attentionStatus)
            parcel.writeString(openId)
            parcel.writeString(guide)
            parcel.writeString(guideId)
            // writeValue stores a type tag before the value, so a null createTime survives the
            // round trip, which writeLong could not do.
            parcel.writeValue(createTime)
            parcel.writeString(sex)
            parcel.writeString(followUpContent)
            parcel.writeValue(followUpTime)
            parcel.writeString(followBy)
            parcel.writeString(companyKey)
            parcel.writeByte(if (isNewFan) 1 else 0)
            parcel.writeByte(if (isExpand) 1 else 0)
            parcel.writeByte(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion must be named CREATOR because the Parcelable framework looks up that field
         * to rebuild Bean instances.
         */
        companion object CREATOR : Parcelable.Creator<Bean> {
            override fun createFromParcel(parcel: Parcel): Bean {
                return Bean(parcel)
            }

            /**
             * Returns an array of nulls that the caller fills with beans.
             */
            override fun newArray(size: Int): Array<Bean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
