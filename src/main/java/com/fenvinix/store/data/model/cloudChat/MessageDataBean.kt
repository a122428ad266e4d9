/*
 * Models a chat-list response. MessageDataBean holds an optional DataBean, which carries a version
 * string and a list of ChatRecordsBean entries. Each entry holds contact details, unread counters
 * and customer flags. ChatRecordsBean is Parcelable so it can travel in a Parcel. Its Parcel
 * constructor must read fields in exactly the sequence writeToParcel writes them, so any added
 * field needs a matching read and write at the same position.
 */
package com.fenvinix.store.data.model.cloudChat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.CommonBean

/**
 * The data field stays null unless something assigns it, so readers must null-check it before
 * reaching the records.
 */
class MessageDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {

        var version: String? = null
        /**
         * Nullable list: callers have to handle both null and empty before iterating.
         */
        var chatRecords: List<ChatRecordsBean>? = null

        /**
         * The no-argument primary constructor leaves every field at its default. Both secondary
         * constructors delegate to it through this() before assigning their own fields.
         */
        class ChatRecordsBean() : Parcelable {

            /**
             * Nullable Int and Long fields are parceled with writeValue/readValue, so a null
             * survives the round trip, which writeInt could not carry.
             */
            var isMyStore: Int? = null
            var kfAccount: String? = null
            var kfNick: String? = null
            var kfHeadimgurl: String? = null
            var headimgurl: String? = null
            var isOnlineKf: String? = null
            var shopName: String? = null
            var accountId: String? = null
            var kfNum: String? = null
            var kfPhone: String? = null
            var nick: String? = null
            var positionName: String? = null
            var nickName: String? = null
            var texts: String? = null
            /**
             * The three unread counters are non-null and default to 0, so they use the plain
             * writeInt/readInt pair.
             */
            var notRead: Int = 0
            var sysNotReadCount: Int = 0
            var chatNotReadCount: Int = 0
            /**
             * Defaults to 0 but stays nullable, so a parceled null comes back as null rather than
             * 0.
             */
            var createTime: Long? = 0
            var createTimeFormatted: String? = null
            var registerTime: Long? = 0
            var clerkId: String? = null
            var opercode: String? = null
            var msgType: String? = null
            var topState: String? = null
            var remarkName: String? = null
            var name: String? = null
            var msgId: String? = null

            /**
             * Maps the JSON key "openid" onto openId; without the annotation Gson would only match
             * a key spelled "openId".
             */
            @SerializedName("openid")
            var openId: String? = null
            var sex: String? = null
            var memberLevel: String? = null
            var phone: String? = null
            var memberId: String? = null
            var customerType: String? = null
            /**
             * Both flags are parceled as one byte each: 1 for true, 0 for false.
             */
            var isNewMember = false//true会员，false散客
            var isExclusive = false//true专属顾客，false非专属顾客


            /**
             * Sets only the five identity fields; every other field keeps its default from the
             * primary constructor.
             */
            constructor(memberId: String?, clerkId: String?, remarkName: String?, name: String?, openId: String?) : this() {
                this.memberId = memberId
                this.clerkId = clerkId
                this.remarkName = remarkName
                this.name = name
                this.openId = openId
            }

            /**
             * Reads must mirror writeToParcel one-for-one. Shifting or dropping a single read
             * misaligns every later field, for example putting kfNick's text into kfAccount.
             */
            constructor(parcel: Parcel) : this() {
                // The safe cast "as? Int" yields null when a null was written.
                isMyStore = parcel.readValue(Int::class.java.classLoader) as? Int
                kfAccount = parcel.readString()
                kfNick = parcel.readString()
                kfHeadimgurl = parcel.readString()
                headimgurl = parcel.readString()
                isOnlineKf = parcel.readString()
                shopName = parcel.readString()
                accountId = parcel.readString()
                kfNum = parcel.readString()
                kfPhone = parcel.readString()
                nick = parcel.readString()
                positionName = parcel.readString()
                nickName = parcel.readString()
                texts = parcel.readString()
                notRead = parcel.readInt()
                sysNotReadCount = parcel.readInt()
                chatNotReadCount = parcel.readInt()
                createTime = parcel.readValue(Long::class.java.classLoader) as? Long
                createTimeFormatted = parcel.readString()
                registerTime = parcel.readValue(Long::class.java.classLoader) as? Long
                clerkId = parcel.readString()
                opercode = parcel.readString()
                msgType = parcel.readString()
                topState = parcel.readString()
                remarkName = parcel.readString()
                name = parcel.readString()
                msgId = parcel.readString()
                openId = parcel.readString()
                sex = parcel.readString()
                memberLevel = parcel.readString()
                phone = parcel.readString()
                memberId = parcel.readString()
                customerType = parcel.readString()
                // Any non-zero byte counts as true, matching the 1/0 written in writeToParcel.
                isNewMember = parcel.readByte() != 0.toByte()
                isExclusive = parcel.readByte() != 0.toByte()
            }

            /**
             * Returns 0 because no file descriptors are written into the parcel.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The write order here is the contract that the Parcel constructor reads back, so both
             * lists must change together.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(isMyStore)
                parcel.writeString(kfAccount)
                parcel.writeString(kfNick)
                parcel.writeString(kfHeadimgurl)
                parcel.writeString(headimgurl)
                parcel.writeString(isOnlineKf)
                parcel.writeString(shopName)
                parcel.writeString(accountId)
                parcel.writeString(kfNum)
                parcel.writeString(kfPhone)
                parcel.writeString(nick)
                parcel.writeString(positionName)
                parcel.writeString(nickName)
                parcel.writeString(texts)
                parcel.writeInt(notRead)
                parcel.writeInt(sysNotReadCount)
                parcel.writeInt(chatNotReadCount)
                parcel.writeValue(createTime)
                parcel.writeString(createTimeFormatted)
                parcel.writeValue(registerTime)
                parcel.writeString(clerkId)
                parcel.writeString(opercode)
                parcel.writeString(msgType)
                parcel.writeString(topState)
                parcel.writeString(remarkName)
                parcel.writeString(name)
                parcel.writeString(msgId)
                parcel.writeString(openId)
                parcel.writeString(sex)
                parcel.writeString(memberLevel)
                parcel.writeString(phone)
                parcel.writeString(memberId)
                parcel.writeString(customerType)
                parcel.writeByte(if (isNewMember) 1 else 0)
                parcel.writeByte(if (isExclusive) 1 else 0)
            }

            /**
             * Naming the companion CREATOR gives the class the static CREATOR field through which
             * Android rebuilds instances from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<ChatRecordsBean> {
                override fun createFromParcel(parcel: Parcel): ChatRecordsBean {
                    return ChatRecordsBean(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null; the framework fills
                 * it afterwards.
                 */
                override fun newArray(size: Int): Array<ChatRecordsBean?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }
}
