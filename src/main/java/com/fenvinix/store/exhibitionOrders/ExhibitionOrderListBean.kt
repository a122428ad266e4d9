/*
 * Models one page of exhibition orders, where each Bean is an order header holding its goods. Gson
 * fills the fields from the renamed server keys. Bean parcels its scalar fields and then its goods
 * list, reading them back in the same order.
 */
package com.fenvinix.store.exhibitionOrders

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.fenvinix.base.entity.BasePageDataBean

class ExhibitionOrderListBean : BasePageDataBean<ExhibitionOrderListBean.Bean>() {
    /**
     * Order fields are nullable because the server may omit them.
     */
    class Bean() : Parcelable {
        /**订单编号*/
        @SerializedName("orderId")
        var orderNo: String? = null
        /**订单状态*/
        @SerializedName("orderStatus")
        var status: Int? = null
        /**总款数*/
        @SerializedName("total")
        var goodsCount: Int? = null
        /**总金额*/
        @SerializedName("totalAmount")
        var amount: Double? = null
        /**商品信息集合*/
        @SerializedName("products")
        var goodsList: MutableList<ExhibitionGoodsBean>? = null

        //constructors
        constructor(parcel: Parcel) : this() {
            orderNo = parcel.readString()
            status = parcel.readValue(Int::class.java.classLoader) as? Int
            goodsCount = parcel.readValue(Int::class.java.classLoader) as? Int
            amount = parcel.readValue(Double::class.java.classLoader) as? Double
            // A fresh list is always assigned here, so after unparceling goodsList is non-null
            // even if null was written.
            goodsList = ArrayList<ExhibitionGoodsBean>().also {
                // The cast is needed because readList takes an untyped list. The class loader lets
                // each element be rebuilt through ExhibitionGoodsBean's CREATOR.
                parcel.readList(it as MutableList<Any?>, ExhibitionGoodsBean::class.java.classLoader)
            }
        }

        //overrides
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(orderNo)
            parcel.writeValue(status)
            parcel.writeValue(goodsCount)
            parcel.writeValue(amount)
            // writeList writes each element with writeValue, which delegates to
            // ExhibitionGoodsBean.writeToParcel for the item fields.
            parcel.writeList(goodsList as MutableList<Any?>?)
        }

        override fun describeContents(): Int {
            return 0
        }

        //companion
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
