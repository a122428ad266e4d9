/*
 * Holds the salesperson list response. Each Bean maps server fields onto customer-named
 * properties, supplies a name key for indexed sorting, and is passed between screens as a
 * Parcelable.
 */
package com.fenvinix.store.memberManagement.followUpStore

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.memberManagement.IndexableEntity

class FollowUpSalerListDataBean : CommonBean() {
    class Bean : IndexableEntity, Parcelable {
        var pinyin: String? = null
        /**
         * The server sends clerkId, and FollowUpSalerPresenter reads this value back as the clerk
         * id for its record queries.
         */
        @SerializedName("clerkId")
        var customerId: String? = null

        @SerializedName("clerkName")
        var customerName: String? = null

        var sex: String? = null         //	性别：:0 未知     1 男    2 女
        var level: String? = null       //	员工等级
        var currentNum: String? = null           // 当前跟进中
        var jopName: String? = null         //	员工职务

        @SerializedName("photo")
        var avatar: String? = null      //	头像

        var log: String? = null               // 已经联系
        var total: String? = null         //本月服务总次数


        /**
         * Indexing uses the salesperson name and falls back to an empty string when the name is
         * null, while setting this value overwrites customerName.
         */
        override var fieldIndexBy: String
            get() = customerName ?: ""
            set(indexBy) {
                customerName = indexBy
            }

        override fun setFieldPinyinIndexBy(pinyin: String) {
            this.pinyin = pinyin
        }


        constructor()

        /**
         * Fields are read in exactly the order writeToParcel writes them. A field added or moved
         * in one method must be matched in the other, or every later value lands in the wrong
         * property.
         */
        constructor(parcel: Parcel) : this() {
            avatar = parcel.readString()
            customerId = parcel.readString()
            customerName = parcel.readString()
            sex = parcel.readString()
            level = parcel.readString()
            currentNum = parcel.readString()
            jopName = parcel.readString()
            log = parcel.readString()
            total = parcel.readString()
            pinyin = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatar)
            parcel.writeString(customerId)
            parcel.writeString(customerName)
            parcel.writeString(sex)
            parcel.writeString(level)
            parcel.writeString(currentNum)
            parcel.writeString(jopName)
            parcel.writeString(log)
            parcel.writeString(total)
            parcel.writeString(pinyin)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this companion by the name CREATOR when it rebuilds Beans from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<Bean> {
            override fun createFromParcel(parcel: Parcel): Bean {
                return Bean(parcel)
            }

            /**
             * Every slot in the new array starts as null.
             */
            override fun newArray(size: Int): Array<Bean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is null when the response carries no data, and FollowUpStorePresenter then skips the
     * view update.
     */
    var data: MutableList<Bean>? = null
}
