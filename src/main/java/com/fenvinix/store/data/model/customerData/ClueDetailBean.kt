/*
 * Carries one clue's details as 34 nullable strings and lets Android pass it between components
 * through a Parcel. writeToParcel writes every field in a fixed order, and CREATOR rebuilds the
 * object through the Parcel constructor, which reads them back in that same order. A Parcel keeps
 * values by position, not by name, so the two lists must match field for field. Adding or
 * reordering a field on one side only would shift every later value into the wrong property.
 */
package com.fenvinix.store.data.model.customerData

import android.os.Parcel
import android.os.Parcelable

/**
 * The empty primary constructor leaves every field null, and callers fill the fields after
 * creation.
 */
class ClueDetailBean() : Parcelable {
    // 线索id
    var clueId:String? = null
    // 线索类型
    var clueType:String? = null
    // 线索名称
    var clueName:String? = null
    // 线索手机号
    var cluePhone:String? = null
    // 线索所在区域
    var address:String? = null
    /**
     * Kept apart from clueStatu further down, and each has its own slot in the Parcel.
     */
    var clueState:String? = null
    var clueHeadUrl:String? = null
    var openid:String? = null
    // 线索负责人
    var person:String? = null
    // 线索负责人id
    var personId:String? = null
    // 线索原负责人id
    var personOldId:String? = null
    // 线索原负责人
    var personOld:String? = null
    // 所属部门id
    var sectionId:String? = null
    // 所属部门
    var section:String? = null
    // 线索原所属部门id
    var sectionOldId:String? = null
    // 线索原所属部门
    var sectionOld:String? = null
    // 创建者
    var creator:String? = null
    // 创建时间
    var creatTime:String? = null
    // 修改时间
    var modifyTime:String? = null
    // 跟进时间
    var followTime:String? = null
    // 线索创建时间
    var cusTime:String? = null
    // 线索归属确认状态
    var confirmStatu:String? = null
    // 备注
    var remark:String? = null
    // 来源
    var source:String? = null
    // 多少天未跟进
    var notFollowDay:String? = null
    // 线索等级
    var clueLevel:String? = null
    // 下次跟进提醒时间
    var seasTime:String? = null
    // 下次跟进人
    var tellPerson:String? = null
    // 协助人
    var coordinator:String? = null
    // 协助人名称
    var coorName:String? = null
    // 协助人部门
    var coorSection:String? = null
    // 协助人头像
    var coorHeadImg:String? = null
    // 线索状态
    var clueStatu:String? = null
    // 性别
    var sex:String? = null

    /**
     * Starts from the empty constructor, then reads the 34 strings in write order, and a null that
     * was written comes back as null. CREATOR calls it, and a new field needs a read here at the
     * same position as its write in writeToParcel.
     */
    protected constructor(parcel: Parcel) : this() {
        clueId = parcel.readString()
        clueType = parcel.readString()
        clueName = parcel.readString()
        cluePhone = parcel.readString()
        address = parcel.readString()
        clueState = parcel.readString()
        clueHeadUrl = parcel.readString()
        openid = parcel.readString()
        person = parcel.readString()
        personId = parcel.readString()
        personOldId = parcel.readString()
        personOld = parcel.readString()
        sectionId = parcel.readString()
        section = parcel.readString()
        sectionOldId = parcel.readString()
        sectionOld = parcel.readString()
        creator = parcel.readString()
        creatTime = parcel.readString()
        modifyTime = parcel.readString()
        followTime = parcel.readString()
        cusTime = parcel.readString()
        confirmStatu = parcel.readString()
        remark = parcel.readString()
        source = parcel.readString()
        notFollowDay = parcel.readString()
        clueLevel = parcel.readString()
        seasTime = parcel.readString()
        tellPerson = parcel.readString()
        coordinator = parcel.readString()
        coorName = parcel.readString()
        coorSection = parcel.readString()
        coorHeadImg = parcel.readString()
        clueStatu = parcel.readString()
        sex = parcel.readString()
    }

    /**
     * Ignores flags and sends every field through writeString, which also accepts null, so a bean
     * with unset fields can still be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clueId)
        parcel.writeString(clueType)
        parcel.writeString(clueName)
        parcel.writeString(cluePhone)
        parcel.writeString(address)
        parcel.writeString(clueState)
        parcel.writeString(clueHeadUrl)
        parcel.writeString(openid)
        parcel.writeString(person)
        parcel.writeString(personId)
        parcel.writeString(personOldId)
        parcel.writeString(personOld)
        parcel.writeString(sectionId)
        parcel.writeString(section)
        parcel.writeString(sectionOldId)
        parcel.writeString(sectionOld)
        parcel.writeString(creator)
        parcel.writeString(creatTime)
        parcel.writeString(modifyTime)
        parcel.writeString(followTime)
        parcel.writeString(cusTime)
        parcel.writeString(confirmStatu)
        parcel.writeString(remark)
        parcel.writeString(source)
        parcel.writeString(notFollowDay)
        parcel.writeString(clueLevel)
        parcel.writeString(seasTime)
        parcel.writeString(tellPerson)
        parcel.writeString(coordinator)
        parcel.writeString(coorName)
        parcel.writeString(coorSection)
        parcel.writeString(coorHeadImg)
        parcel.writeString(clueStatu)
        parcel.writeString(sex)
    }

    /**
     * Zero means that no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClueDetailBean> = object : Parcelable.Creator<ClueDetailBean> {
            // Hands off to the Parcel constructor, so the Parcel must be at data that
            // writeToParcel wrote.
            override fun createFromParcel(source: Parcel): ClueDetailBean {
                return ClueDetailBean(source)
            }

            // Used when an array of these beans is unparceled, and every slot starts as null.
            override fun newArray(size: Int): Array<ClueDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
