/*
 * Holds the fields of a template-message send request. Gson's SerializedName maps several
 * properties to different JSON keys: first, keyword1, keyword2, contentRemark, isTimer and
 * templateId. Parcelable is written by hand, so writeToParcel and the Parcel constructor must
 * handle the fields in the same order: nine strings, then the member id list last. CREATOR
 * rebuilds instances through that constructor.
 */
package com.fenvinix.store.memberManagement.sendWechatMessage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WechatMessageDataBean() : Parcelable {
    var salerId: String? = null//商家id
    @SerializedName("first")
    var headerContent: String? = null//模版头部内容
    @SerializedName("keyword1")
    var serviceName: String? = null//服务名称
    @SerializedName("keyword2")
    var serviceProgress: String? = null//服务进度
    @SerializedName("contentRemark")
    var footerContent: String? = null//模版尾部内容
    var remark: String? = null//备注
    @SerializedName("isTimer")
    var messageType: String? = null//消息类型
    var sendTime: String? = null//发送时间
    var memberIdList: List<String>? = null//会员id 要发送的会员id列表
    @SerializedName("templateId")
    var jumpTypeId: String? = null//跳转类型id

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field in
     * one method but not the other shifts every later value into the wrong property.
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
        // memberIdList is always null at this point, so a new list is created for readStringList
        // to fill in place. The field is therefore non-null after unparceling.
        if (memberIdList == null) {
            memberIdList = ArrayList()
        }
        memberIdList?.let {
            parcel.readStringList(it)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(salerId)
        parcel.writeString(headerContent)
        parcel.writeString(serviceName)
        parcel.writeString(serviceProgress)
        parcel.writeString(footerContent)
        parcel.writeString(remark)
        parcel.writeString(messageType)
        parcel.writeString(sendTime)
        parcel.writeString(jumpTypeId)
        // The list is written after the nine strings, which is where the Parcel constructor
        // expects it.
        parcel.writeStringList(memberIdList)
    }

    override fun toString(): String {
        return "WechatMessageDataBean(salerId=$salerId, headerContent=$headerContent, serviceName=$serviceName, " +
                "serviceProgress=$serviceProgress, footerContent=$footerContent, remark=$remark, " +
                "messageType=$messageType, sendTime=$sendTime, memberIdList=$memberIdList, jumpTypeId=$jumpTypeId)"
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WechatMessageDataBean> {
        override fun createFromParcel(parcel: Parcel): WechatMessageDataBean {
            return WechatMessageDataBean(parcel)
        }

        override fun newArray(size: Int): Array<WechatMessageDataBean?> {
            return arrayOfNulls(size)
        }
    }

}
