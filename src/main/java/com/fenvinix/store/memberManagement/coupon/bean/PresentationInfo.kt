/*
 * Carries the quotas of points and coupons a clerk may give, as eleven nullable Doubles that
 * survive being passed in a Parcel. writeToParcel writes the values in the order fields() lists
 * them, and the Parcel constructor reads them back by index in that same order. Adding or moving a
 * field means changing fields(), the array size 11 and the index assignments together, or values
 * land in the wrong property.
 */
package com.fenvinix.store.memberManagement.coupon.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 营业员可赠积分、卡券的额度
 */
class PresentationInfo() : Parcelable {
    var maxPresentablePoints: Double? = null
    var pointsPerPerson: Double? = null
    var customersCanGiveMaximumPoints: Double? = null
    var remainingPointsForThisMonth: Double? = null
    var surplusMemberIntegral: Double? = null
    var monthPresentableLimit: Double? = null
    var monthPresentedPoints: Double? = null
    var giveIntegralMemberSingle: Double? = null
    var pointsMemberIntegral: Double? = null
    var availableIntegration: Double? = null
    var surplusCoupon: Double? = null

    /**
     * This order is the Parcel layout and must match the indices v[0] to v[10] in the Parcel
     * constructor.
     */
    private fun fields() = arrayOf(
        maxPresentablePoints, pointsPerPerson, customersCanGiveMaximumPoints, remainingPointsForThisMonth,
        surplusMemberIntegral, monthPresentableLimit, monthPresentedPoints, giveIntegralMemberSingle,
        pointsMemberIntegral, availableIntegration, surplusCoupon
    )

    constructor(parcel: Parcel) : this() {
        // writeValue keeps nulls, so a null field reads back as null; the as? cast also turns any
        // non-Double value into null.
        val v = Array(11) { parcel.readValue(Double::class.java.classLoader) as? Double }
        maxPresentablePoints = v[0]; pointsPerPerson = v[1]; customersCanGiveMaximumPoints = v[2]
        remainingPointsForThisMonth = v[3]; surplusMemberIntegral = v[4]; monthPresentableLimit = v[5]
        monthPresentedPoints = v[6]; giveIntegralMemberSingle = v[7]; pointsMemberIntegral = v[8]
        availableIntegration = v[9]; surplusCoupon = v[10]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, which lets the reader tell a null from a
        // number.
        fields().forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<PresentationInfo> {
        override fun createFromParcel(parcel: Parcel): PresentationInfo = PresentationInfo(parcel)
        override fun newArray(size: Int): Array<PresentationInfo?> = arrayOfNulls(size)
    }
}
