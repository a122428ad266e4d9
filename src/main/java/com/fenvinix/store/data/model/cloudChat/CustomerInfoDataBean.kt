/*
 * Holds a customer-service detail response whose nested data object is Parcelable, so Android can
 * flatten it into a Parcel and rebuild it. The write method and the parcel constructor handle the
 * same fields in the same order. The CREATOR companion calls the parcel constructor to rebuild an
 * object, and newArray supplies arrays of it. Any field that is added must be written and read at
 * the same position in both, or every later value is read from the wrong slot.
 */
package com.fenvinix.store.data.model.cloudChat

import android.os.Parcel
import android.os.Parcelable

import com.elmeren.engine.data.model.CommonBean

/**
 * 插叙客服详情
 * */
class CustomerInfoDataBean : CommonBean() {
    /**
     * Stays null until the response is filled, so callers must check it before they read any
     * field.
     */
    var data: DataBean? = null

    /**
     * Parcelable lets this object be put into a Bundle or Intent; the parent response class is not
     * Parcelable itself.
     */
    class DataBean : Parcelable {
        var id = 0
        var kfAccount: String? = null
        var kfNick: String? = null
        var kfId: String? = null
        var kfHeadimgurl: String? = null
        var kfWx: String? = null
        var inviteWx: String? = null
        var inviteExpireTime: String? = null
        var inviteStatus: String? = null
        var status: String? = null
        var acceptedCase = 0
        /**
         * Timestamps are Long and travel through writeLong and readLong; reading either one as an
         * int would shift every later field.
         */
        var createTime: Long = 0
        var creator: String? = null
        var modifyTime: Long = 0
        var modify: String? = null
        var companyKey: String? = null
        var isDeleted: String? = null
        var operatorNum = 0
        var reserve1: String? = null
        var reserve2: String? = null
        var reserve3: String? = null
        var isOnlineUser: String? = null
        var isOnlineSystem: String? = null
        var shopName: String? = null
        var kfNum: String? = null
        var kfPhone: String? = null
        var jopNum: String? = null
        var nick: String? = null
        var positionName: String? = null
        var isbind: String? = null
        var accountId: String? = null


        /**
         * The empty constructor builds an object with default values: zero for the numbers and
         * null for the strings. The parcel constructor delegates to it.
         */
        constructor()

        /**
         * Reads values in exactly the order writeToParcel wrote them: three ints, two longs and
         * twenty-six strings, thirty-one in all. readString gives back null wherever null was
         * written, which suits the nullable fields.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            kfAccount = parcel.readString()
            kfNick = parcel.readString()
            kfId = parcel.readString()
            kfHeadimgurl = parcel.readString()
            kfWx = parcel.readString()
            inviteWx = parcel.readString()
            inviteExpireTime = parcel.readString()
            inviteStatus = parcel.readString()
            status = parcel.readString()
            acceptedCase = parcel.readInt()
            createTime = parcel.readLong()
            creator = parcel.readString()
            modifyTime = parcel.readLong()
            modify = parcel.readString()
            companyKey = parcel.readString()
            isDeleted = parcel.readString()
            operatorNum = parcel.readInt()
            reserve1 = parcel.readString()
            reserve2 = parcel.readString()
            reserve3 = parcel.readString()
            isOnlineUser = parcel.readString()
            isOnlineSystem = parcel.readString()
            shopName = parcel.readString()
            kfNum = parcel.readString()
            kfPhone = parcel.readString()
            jopNum = parcel.readString()
            nick = parcel.readString()
            positionName = parcel.readString()
            isbind = parcel.readString()
            accountId = parcel.readString()
        }

        /**
         * Writes the thirty-one values in declaration order and does not use flags. writeString
         * accepts null for unset strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(kfAccount)
            parcel.writeString(kfNick)
            parcel.writeString(kfId)
            parcel.writeString(kfHeadimgurl)
            parcel.writeString(kfWx)
            parcel.writeString(inviteWx)
            parcel.writeString(inviteExpireTime)
            parcel.writeString(inviteStatus)
            parcel.writeString(status)
            parcel.writeInt(acceptedCase)
            parcel.writeLong(createTime)
            parcel.writeString(creator)
            parcel.writeLong(modifyTime)
            parcel.writeString(modify)
            parcel.writeString(companyKey)
            parcel.writeString(isDeleted)
            parcel.writeInt(operatorNum)
            parcel.writeString(reserve1)
            parcel.writeString(reserve2)
            parcel.writeString(reserve3)
            parcel.writeString(isOnlineUser)
            parcel.writeString(isOnlineSystem)
            parcel.writeString(shopName)
            parcel.writeString(kfNum)
            parcel.writeString(kfPhone)
            parcel.writeString(jopNum)
            parcel.writeString(nick)
            parcel.writeString(positionName)
            parcel.writeString(isbind)
            parcel.writeString(accountId)
        }

        /**
         * Returns 0 because no special content, such as a file descriptor, is flattened.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Parcelable mechanism requires this object to be named CREATOR so it can find it.
         * createFromParcel rebuilds an instance through the parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            /**
             * Returns an array of the requested size with every slot null, as the Creator contract
             * expects.
             */
            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }

    }



}
