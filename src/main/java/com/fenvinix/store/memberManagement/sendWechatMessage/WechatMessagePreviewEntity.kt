/*
 * Holds the same send fields as WechatMessageDataBean plus three more strings: urlType, url and
 * customerType. Gson maps headerContent to the JSON key title here, not first. Parcel order is the
 * nine shared strings, then customerType, urlType and url, then the member id list. That order
 * differs from the declaration order, so writeToParcel and the Parcel constructor must be edited
 * together.
 */
package com.fenvinix.store.memberManagement.sendWechatMessage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WechatMessagePreviewEntity() : Parcelable {
    var salerId: String? = null//商家id
    @SerializedName("title")
    var headerContent: String? = null//标题
    @SerializedName("keyword1")
    var serviceName: String? = null//服务名称
    @SerializedName("keyword2")
    var serviceProgress: String? = null//服务进度
    @SerializedName("contentRemark")
    var footerContent: String? = null//详细描述
    var remark: String? = null//备注
    @SerializedName("isTimer")
    var messageType: String? = null//消息类型
    var sendTime: String? = null//发送时间
    /**
     * Starts as an empty ArrayList, which the Parcel constructor fills in place through
     * readStringList.
     */
    var memberIdList: List<String> = ArrayList()//会员id 要发送的会员id列表
    @SerializedName("templateId")
    var jumpTypeId: String? = null//跳转类型id
    var urlType: String? = null//跳转类型名称
    var url: String? = null//跳转链接
    var customerType: String? = null//会员，客户类型名称

    /**
     * Reads in the same order writeToParcel writes. customerType comes before urlType and url even
     * though it is declared after them. Matching the two methods, not the declarations, keeps each
     * value in its own field.
     */
    constructor(parcel: Parcel) : this() {
        salerId = parcel.readString()
        headerContent = parcel.readString()
        serviceName = parcel.readString()
        serviceProgress = parcel.readString()
        footerContent = parcel.readString()
        remark = parcel.readString()
        messageType = parcel.readString()
        sendTime = parcel.readString()
        jumpTypeId = parcel.readString()
        customerType = parcel.readString()
        urlType = parcel.readString()
        url = parcel.readString()
        // Fills the existing list in place, after all twelve strings have been read.
        parcel.readStringList(memberIdList)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(salerId)
            writeString(headerContent)
            writeString(serviceName)
            writeString(serviceProgress)
            writeString(footerContent)
            writeString(remark)
            writeString(messageType)
            writeString(sendTime)
            writeString(jumpTypeId)
            writeString(customerType)
            writeString(urlType)
            writeString(url)
            writeStringList(memberIdList)
        }
    }

    override fun toString(): String {
        return "WechatMessagePreviewEntity(salerId=$salerId, headerContent=$headerContent, serviceName=$serviceName, " +
                "serviceProgress=$serviceProgress, footerContent=$footerContent, remark=$remark, " +
                "messageType=$messageType, sendTime=$sendTime, memberIdList=$memberIdList, jumpTypeId=$jumpTypeId, " +
                "urlType=$urlType, url=$url, customerType=$customerType)"
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android's Parcelable lookup needs a static field of
     * that name, and Kotlin exposes a named companion that way.
     */
    companion object CREATOR : Parcelable.Creator<WechatMessagePreviewEntity> {
        override fun createFromParcel(parcel: Parcel): WechatMessagePreviewEntity {
            return WechatMessagePreviewEntity(parcel)
        }

        override fun newArray(size: Int): Array<WechatMessagePreviewEntity?> {
            return arrayOfNulls(size)
        }
    }

}
