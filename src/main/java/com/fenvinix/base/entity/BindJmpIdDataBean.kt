/*
 * Models a response whose data field holds a list of account binding records. Each record can be
 * passed between Android components as a Parcelable. The secondary constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR rebuilds instances from a Parcel
 * through that constructor.
 */
package com.fenvinix.base.entity

import android.os.Parcel
import android.os.Parcelable

import com.elmeren.engine.data.model.CommonBean

class BindJmpIdDataBean:CommonBean() {
    var data: List<BindJmpIdBean>? = null
    class BindJmpIdBean() : Parcelable {
        var id: Int? = 0
        var companyKey: String? = null
        var jopLoginName: String? = null
        var nickName: String? = null
        var accountId: String? = null
        var jmpId: String? = null
        var jmpNickName: String? = null
        var isDefault: Int? = 0
        var isBindJmp: Int? = 0

        /**
         * Nullable Int fields are written as 0 when null, so a null id, isDefault or isBindJmp
         * comes back as 0 after a round trip. The read order here must stay matched to
         * writeToParcel.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            companyKey = parcel.readString()
            jopLoginName = parcel.readString()
            nickName = parcel.readString()
            accountId = parcel.readString()
            jmpId = parcel.readString()
            jmpNickName = parcel.readString()
            isDefault = parcel.readInt()
            isBindJmp = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id ?: 0)
            parcel.writeString(companyKey)
            parcel.writeString(jopLoginName)
            parcel.writeString(nickName)
            parcel.writeString(accountId)
            parcel.writeString(jmpId)
            parcel.writeString(jmpNickName)
            parcel.writeInt(isDefault ?: 0)
            parcel.writeInt(isBindJmp ?: 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * It is named CREATOR so the platform can find it when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<BindJmpIdBean> {
            override fun createFromParcel(parcel: Parcel): BindJmpIdBean {
                return BindJmpIdBean(parcel)
            }

            override fun newArray(size: Int): Array<BindJmpIdBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
