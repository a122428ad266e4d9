/*
 * A presales order request that extends the base sales order entity with an order number, three
 * BigDecimal totals, the amount to pay and the sales, returns and coupon lists, and can be passed
 * between Android components as a Parcelable. Only orderNo, needPayAmount and the inherited string
 * fields go through the parcel. After unparcelling, the three BigDecimal totals are zero and the
 * three lists are null, because the parcel constructor starts from the no-argument constructor.
 */
package com.fenvinix.store.app.presales.details

import android.os.Parcel
import android.os.Parcelable

import com.fenvinix.base.entity.CreateSalesOrderRequestEntity
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.entity.desksale.CouponDetailBean

import java.math.BigDecimal

class JewelPresalesDetailsRequestEntity() : CreateSalesOrderRequestEntity(), Parcelable {
    var orderNo: String? = ""
    var salesAmount: BigDecimal = BigDecimal(0)
    var returnsAmount: BigDecimal = BigDecimal(0)
    var couponAmount: BigDecimal = BigDecimal(0)
    var needPayAmount: Double = 0.0
    var salesGoodsList: ArrayList<CabinetOrderDetailBean>? = null
    var returnsGoodsList: ArrayList<CabinetOrderDetailBean>? = null
    var couponList: ArrayList<CouponDetailBean>? = null

    /**
     * Reads values in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both methods the same way.
     */
    constructor(parcel: Parcel) : this() {
        orderNo = parcel.readString()
        needPayAmount = parcel.readDouble()
        shopName = parcel.readString()
        cabinetGroup = parcel.readString()
        vipCard = parcel.readString()
        customerName = parcel.readString()
        secondaryCustomer = parcel.readString()
        team = parcel.readString()
        salesMan = parcel.readString()
        createTime = parcel.readString()
        totalScore = parcel.readString()
        ableScore = parcel.readString()
    }

    /**
     * When the parcel is null, nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(orderNo)
        parcel?.writeDouble(needPayAmount)
        parcel?.writeString(shopName)
        parcel?.writeString(cabinetGroup)
        parcel?.writeString(vipCard)
        parcel?.writeString(customerName)
        parcel?.writeString(secondaryCustomer)
        parcel?.writeString(team)
        parcel?.writeString(salesMan)
        parcel?.writeString(createTime)
        parcel?.writeString(totalScore)
        parcel?.writeString(ableScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which a Kotlin companion object
     * named CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<JewelPresalesDetailsRequestEntity> {
        override fun createFromParcel(parcel: Parcel): JewelPresalesDetailsRequestEntity {
            return JewelPresalesDetailsRequestEntity(parcel)
        }

        override fun newArray(size: Int): Array<JewelPresalesDetailsRequestEntity?> {
            return arrayOfNulls(size)
        }
    }
}
