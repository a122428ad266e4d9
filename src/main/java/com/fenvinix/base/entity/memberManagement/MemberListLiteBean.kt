/*
 * Holds one member as a LitePal-stored row that Gson fills from JSON and that can also be passed
 * through a Parcel. Four fields read JSON keys of other names via @SerializedName. createdDays and
 * isNewMember are left out of the table by @Column(ignore = true) but still go through the Parcel.
 * writeToParcel and the Parcel constructor must list the same fields in the same order, or every
 * later field reads the wrong bytes. For IndexableEntity, it indexes by the remark name when one
 * is set, else by the name, and it stores any pinyin it is given.
 */
package com.fenvinix.base.entity.memberManagement

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.fenvinix.base.tools.StringUtils

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 会员列表信息类
 */

class MemberListLiteBean() : LitePalSupport(), IndexableEntity, Parcelable {

    var id: Long? = null

    //会员id
    var memberId: String? = null

    //图片地址
    @SerializedName("memberUrl")
    var avatar: String? = null

    //姓名
    var name: String? = null

    //性别
    var sex: String? = null

    //等级
    @SerializedName("memberGrade")
    var level: String? = null

    //手机号
    var phone: String? = null

    //关注id
    var collectionId: Int? = null

    //关注状态
    var attentionStatus: String? = null

    //公众号openId
    var openId: String? = null

    //标签名称 多个标签用豆号隔开
    var topic: String? = null

    //消费总金额 当前定义是微信支付成功的订单
    var consumeSumAmount: Double? = null

    //消费总次数 当前定义是微信支付成功的订单
    var sumConsume: Int? = null

    //创建时间
    var createTime: Long? = null

    /**
     * Not a table column; the value is kept only in memory and in the Parcel.
     */
    @Column(ignore = true)
    //创建了多少天
    var createdDays: Int? = null

    @Column(ignore = true)
    //是否新会员
    var isNewMember: Boolean = false

    var createTimeFormatted: String? = null

    //==========UI==========

    //是否选中
    var isSelected: Boolean = false

    //拼音
    var pinyin: String? = null

    //会员备注名
    var remarkName: String? = null

    var managerName: String? = null

    //最后聊天的店员编码
    var clerkId: String? = null

    //最近更新时间
    var updateTime: Long? = null

    //可用积分
    @SerializedName("avalibleIntegration")
    var exchangeableScore: Double? = null

    //最近聊天时间
    @SerializedName("lastChatTime")
    var recentChatTime: Long? = null

    //最近聊天格式化 时间
    var recentChatTimeFormatted: String? = null


    /**
     * Reads in exactly the order writeToParcel writes. Nullable numbers come from readValue, and
     * the as? cast turns a written null into null rather than throwing.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        memberId = parcel.readString()
        avatar = parcel.readString()
        name = parcel.readString()
        sex = parcel.readString()
        level = parcel.readString()
        phone = parcel.readString()
        collectionId = parcel.readValue(Int::class.java.classLoader) as? Int
        attentionStatus = parcel.readString()
        openId = parcel.readString()
        topic = parcel.readString()
        consumeSumAmount = parcel.readValue(Double::class.java.classLoader) as? Double
        sumConsume = parcel.readValue(Int::class.java.classLoader) as? Int
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
        createdDays = parcel.readValue(Int::class.java.classLoader) as? Int
        // Booleans travel as one byte, 1 for true and 0 for false.
        isNewMember = parcel.readByte() != 0.toByte()
        createTimeFormatted = parcel.readString()
        isSelected = parcel.readByte() != 0.toByte()
        pinyin= parcel.readString()
        remarkName= parcel.readString()
        managerName= parcel.readString()
        clerkId= parcel.readString()
        updateTime= parcel.readValue(Long::class.java.classLoader) as? Long
        exchangeableScore= parcel.readValue(Double::class.java.classLoader) as? Double
        recentChatTime= parcel.readValue(Long::class.java.classLoader) as? Long
        recentChatTimeFormatted= parcel.readString()
    }

    //------实现接口------

    // 优先使用备注名，否则使用姓名
    private val notEmptyName: String
        get() {
            // Example: remarkName empty and name "A" gives "A"; both null gives "", so the index
            // text is never null.
            val name = if (StringUtils.isEmpty(remarkName)) this.name else remarkName
            return name ?: ""
        }

    override fun setFieldPinyinIndexBy(pinyin: String) {
        this.pinyin = pinyin
    }

    /**
     * The setter discards its argument, so the index text can change only through remarkName or
     * name.
     */
    override var fieldIndexBy: String
        get() = notEmptyName
        set(indexBy) {}

    /**
     * Any field added here must be added at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(memberId)
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeString(sex)
        parcel.writeString(level)
        parcel.writeString(phone)
        parcel.writeValue(collectionId)
        parcel.writeString(attentionStatus)
        parcel.writeString(openId)
        parcel.writeString(topic)
        parcel.writeValue(consumeSumAmount)
        parcel.writeValue(sumConsume)
        parcel.writeValue(createTime)
        parcel.writeValue(createdDays)
        parcel.writeByte(if (isNewMember) 1 else 0)
        parcel.writeString(createTimeFormatted)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(pinyin)
        parcel.writeString(remarkName)
        parcel.writeString(managerName)
        parcel.writeString(clerkId)
        parcel.writeValue(updateTime)
        parcel.writeValue(exchangeableScore)
        parcel.writeValue(recentChatTime)
        parcel.writeString(recentChatTimeFormatted)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this object to be reachable as the static CREATOR field; newArray
     * returns an array of nulls for callers to fill.
     */
    companion object CREATOR : Parcelable.Creator<MemberListLiteBean> {
        override fun createFromParcel(parcel: Parcel): MemberListLiteBean {
            return MemberListLiteBean(parcel)
        }

        override fun newArray(size: Int): Array<MemberListLiteBean?> {
            return arrayOfNulls(size)
        }
    }
}
