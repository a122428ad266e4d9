/*
 * Holds an exhibition order's details as read by Gson, with JSON keys mapped to local field names.
 * The inner Bean is Parcelable so it can be passed in an Android Parcel. The Parcel reads and
 * writes the scalar fields in one fixed order, and the goods list is not parcelled.
 */
package com.fenvinix.store.exhibitionOrderDetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean

class ExhibitionOrderDetailsBean : BaseEntity<ExhibitionOrderDetailsBean.Bean>() {

    /**
     * The Parcel constructor delegates to the no-arg constructor first, so goodsList starts as an
     * empty list before the fields are read.
     */
    class Bean() : Parcelable {

        @SerializedName("orderId")
        var orderNo: String? = null

        @SerializedName("principal")
        var manager: String? = null

        @SerializedName("orderStatus")
        var status: Int? = null

        @SerializedName("customerPhone")
        var phone: String? = null

        @SerializedName("customerName")
        var customerName: String? = null

        @SerializedName("total")
        var count: Int? = null

        @SerializedName("totalAmount")
        var amount: Double? = null

        @SerializedName("submitTime")
        var orderTime: String? = null

        @SerializedName("customerRemark")
        var remark: String? = null

        @SerializedName("confirmRemark")
        var audit: String? = null

        @SerializedName("clerkCancelRemark")
        var businessCancelReason: String?= null

        @SerializedName("customerCancelRemark")
        var customerCancelReason:String? = null

        /**
         * This list is not written to or read from the Parcel, so a Bean rebuilt from one has it
         * empty.
         */
        @SerializedName("products")
        var goodsList: List<ExhibitionGoodsBean> = ArrayList()

        constructor(parcel: Parcel) : this() {
            orderNo = parcel.readString()
            manager = parcel.readString()
            // readValue pairs with writeValue, which keeps a null Int; the as? cast yields null
            // for any other value.
            status = parcel.readValue(Int::class.java.classLoader) as? Int
            phone = parcel.readString()
            customerName = parcel.readString()
            count = parcel.readValue(Int::class.java.classLoader) as? Int
            amount = parcel.readValue(Double::class.java.classLoader) as? Double
            orderTime = parcel.readString()
            remark = parcel.readString()
            audit = parcel.readString()
            businessCancelReason = parcel.readString()
            customerCancelReason = parcel.readString()
        }

        /**
         * The field order must match the Parcel constructor exactly, because Parcel data is read
         * back by position; adding a field means adding it in both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(orderNo)
            parcel.writeString(manager)
            parcel.writeValue(status)
            parcel.writeString(phone)
            parcel.writeString(customerName)
            parcel.writeValue(count)
            parcel.writeValue(amount)
            parcel.writeString(orderTime)
            parcel.writeString(remark)
            parcel.writeString(audit)
            parcel.writeString(businessCancelReason)
            parcel.writeString(customerCancelReason)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android's Parcelable machinery can find it; newArray returns an
         * all-null array of the given size.
         */
        companion object CREATOR : Parcelable.Creator<Bean> {
            override fun createFromParcel(parcel: Parcel): Bean {
                return Bean(parcel)
            }

            override fun newArray(size: Int): Array<Bean?> {
                return arrayOfNulls(size)
            }
        }

    }
}
