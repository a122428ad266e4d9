/*
 * Holds the response for one fan's details: a CommonBean subclass whose data field carries a Bean
 * parsed by Gson. Bean fields use @SerializedName where the JSON key differs from the Kotlin name
 * and fall back to the field name otherwise. Bean is also Parcelable, so it can travel in Intents
 * and Bundles. Its parcel constructor and writeToParcel must list the same 29 fields in the same
 * order. Nullable Longs are written with writeValue so that null survives the round trip.
 */
package com.fenvinix.store.memberManagement.fans.details

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.CommonBean

class FanDetailsBean : CommonBean() {
    /**
     * Stays null when the response has no data object, so readers must null-check before use.
     */
    var data: Bean? = null

    /**
     * The primary no-arg constructor gives Gson an instance to fill and is what the parcel
     * constructor chains to, so every field starts null before being read.
     */
    class Bean() : Parcelable {
        /**
         * The JSON key wxFanNo lands in id; renaming the property keeps the mapping, but changing
         * the annotation breaks parsing.
         */
        @SerializedName("wxFanNo")
        var id: String? = null

        /**
         * 昵称
         */
        @SerializedName("nickName")
        var name: String? = null

        /**
         * 微信昵称
         */
        @SerializedName("wxNickName")
        var wechatNickname: String? = null

        /**
         * 备注名
         */
        var remarkName: String? = null

        @SerializedName("mobile")
        var phone: String? = null
        /**
         * No annotation, so Gson matches the JSON key companyKey exactly; the same holds for
         * remarkName, notFollowDays, formattedBirthday, age, resType and isManager.
         */
        var companyKey: String? = null

        @SerializedName("openid")
        var openId: String? = null

        @SerializedName("avatarUrl")
        var avatar: String? = null

        @SerializedName("sex")
        var sex: String? = null

        /**
         * 持有者ID
         */
        @SerializedName("clerkId")
        var guideId: String? = null

        /**
         * 持有者
         */
        @SerializedName("clerkName")
        var guideName: String? = null

        /**
         * 回访状态
         */
        @SerializedName("progress")
        var followUpStatus: String? = null

        /**
         * 粉丝多少天没回访了
         */
        var notFollowDays: String? = null

        /**
         * 回访时间，此处是时间戳
         */
        @SerializedName("followTime")
        var followTime: Long? = null

        /**
         * 回访者
         */
        @SerializedName("followBy")
        var followBy: String? = null

        /**
         * 创建时间
         */
        @SerializedName("createTime")
        var createTime: Long? = null

        /**
         * 创建者
         */
        @SerializedName("createBy")
        var creator: String? = null

        /**
         * 更新者
         */
        @SerializedName("updateBy")
        var updateBy: String? = null

        /**
         *  更新时间
         */
        @SerializedName("updateTime")
        var updateTime: Long? = null

        /**
         * 生日
         */
        @SerializedName("birthday")
        var birthday: Long? = null

        /**
         * 格式化后的生日
         */
        var formattedBirthday: String? = null

        /**
         * 年龄
         */
        var age: String? = null

        /**
         * 粉丝来源
         */
        @SerializedName("fanSources")
        var source: String? = null

        /**
         * 地址
         */
        @SerializedName("address")
        var address: String? = null

        /**
         * 客户状态
         */
        @SerializedName("customerStatus")
        var status: String? = null

        /**
         * 话题
         */
        @SerializedName("topic")
        var topic: String? = null

        /**
         * 资源状态
         */
        @SerializedName("resourceStatus")
        var resourceStatus: String? = null

        /**
         * 资源类型
         */
        var resType: String? = null

        /**
         * 是否是管理者
         */
        var isManager: String? = null

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel stores no field
         * names, so adding, removing or reordering a field on only one side shifts every later
         * value into the wrong property.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            name = parcel.readString()
            wechatNickname = parcel.readString()
            remarkName = parcel.readString()
            phone = parcel.readString()
            companyKey = parcel.readString()
            openId = parcel.readString()
            avatar = parcel.readString()
            sex = parcel.readString()
            guideId = parcel.readString()
            guideName = parcel.readString()
            followUpStatus = parcel.readString()
            notFollowDays = parcel.readString()
            // readValue returns null when writeValue was given null, and as? Long turns any other
            // type into null instead of throwing.
            followTime = parcel.readValue(Long::class.java.classLoader) as? Long
            followBy = parcel.readString()
            createTime = parcel.readValue(Long::class.java.classLoader) as? Long
            creator = parcel.readString()
            updateBy = parcel.readString()
            updateTime = parcel.readValue(Long::class.java.classLoader) as? Long
            birthday = parcel.readValue(Long::class.java.classLoader) as? Long
            formattedBirthday = parcel.readString()
            age = parcel.readString()
            source = parcel.readString()
            address = parcel.readString()
            status = parcel.readString()
            topic = parcel.readString()
            resourceStatus = parcel.readString()
            resType = parcel.readString()
            isManager = parcel.readString()
        }

        /**
         * Strings go through writeString, which accepts null; the four Long? fields use writeValue
         * because writeLong takes only a non-null primitive.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(wechatNickname)
            parcel.writeString(remarkName)
            parcel.writeString(phone)
            parcel.writeString(companyKey)
            parcel.writeString(openId)
            parcel.writeString(avatar)
            parcel.writeString(sex)
            parcel.writeString(guideId)
            parcel.writeString(guideName)
            parcel.writeString(followUpStatus)
            parcel.writeString(notFollowDays)
            parcel.writeValue(followTime)
            parcel.writeString(followBy)
            parcel.writeValue(createTime)
            parcel.writeString(creator)
            parcel.writeString(updateBy)
            parcel.writeValue(updateTime)
            parcel.writeValue(birthday)
            parcel.writeString(formattedBirthday)
            parcel.writeString(age)
            parcel.writeString(source)
            parcel.writeString(address)
            parcel.writeString(status)
            parcel.writeString(topic)
            parcel.writeString(resourceStatus)
            parcel.writeString(resType)
            parcel.writeString(isManager)
        }

        /**
         * Zero, because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so that Kotlin emits a static CREATOR field on Bean, which Android looks
         * up to rebuild instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Bean> {
            override fun createFromParcel(parcel: Parcel): Bean {
                return Bean(parcel)
            }

            /**
             * Slots start null and are filled by the caller, typically through createFromParcel.
             */
            override fun newArray(size: Int): Array<Bean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
