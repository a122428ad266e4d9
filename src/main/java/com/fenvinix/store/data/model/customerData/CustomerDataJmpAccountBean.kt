/*
 * Describes one account record with ten string fields and two Long fields, and lets Android move
 * it through a Parcel. writeToParcel and the Parcel constructor handle the twelve fields in one
 * shared order. Strings use writeString and readString, and the two Long fields use writeLong and
 * readLong, so the read and write lists must stay aligned slot by slot.
 */
package com.fenvinix.store.data.model.customerData

import android.os.Parcel
import android.os.Parcelable

class CustomerDataJmpAccountBean() : Parcelable {
    var id: String? = null
    @JvmField
    var jmpAccountId: String? = null
    var jopLoginName: String? = null
    var isEnableSale: String? = null// 0=禁用，1=启用
    @JvmField
    var jopAccountName: String? = null
    var creator: String? = null
    /**
     * Non-null and defaulting to 0, so an unset value cannot be told apart from a real 0.
     */
    var createTime: Long = 0
    var modify: String? = null
    var modifyTime: Long = 0
    var sectionId: String? = null
    @JvmField
    var section: String? = null
    @JvmField
    var jmpAccountName: String? = null

    protected constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        jmpAccountId = parcel.readString()
        jopLoginName = parcel.readString()
        isEnableSale = parcel.readString()
        jopAccountName = parcel.readString()
        creator = parcel.readString()
        // Must stay readLong to match the writeLong, or every later field would be misread.
        createTime = parcel.readLong()
        modify = parcel.readString()
        modifyTime = parcel.readLong()
        sectionId = parcel.readString()
        section = parcel.readString()
        jmpAccountName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(jmpAccountId)
        parcel.writeString(jopLoginName)
        parcel.writeString(isEnableSale)
        parcel.writeString(jopAccountName)
        parcel.writeString(creator)
        parcel.writeLong(createTime)
        parcel.writeString(modify)
        parcel.writeLong(modifyTime)
        parcel.writeString(sectionId)
        parcel.writeString(section)
        parcel.writeString(jmpAccountName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerDataJmpAccountBean> = object : Parcelable.Creator<CustomerDataJmpAccountBean> {
            override fun createFromParcel(source: Parcel): CustomerDataJmpAccountBean {
                return CustomerDataJmpAccountBean(source)
            }

            override fun newArray(size: Int): Array<CustomerDataJmpAccountBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
