package com.fenvinix.base.entity.jewelry

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 金饰单据明细的一件商品；表格按字段名反射取值
 */
class JewelryItemEntity : Serializable, Parcelable {
    var code: String? = null
    var jewelryName: String? = null
    var pic_url: String? = null
    var picList: List<String>? = null
    /**
     * 核对状态（H：已核对）
     */
    var checkStatu: String? = null
    var checker: String? = null
    var smallRemark: String? = null
    var mainStone: String? = null
    var generalAccessoryStone: String? = null
    var price: String? = null
    var totalWeight: String? = null
    var netGoldWeight: String? = null
    var valueCustOne: String? = null
    var valueCustTwo: String? = null
    var allotGoldInclue: String? = null
    var saleFees: String? = null
    var currentPriceTwo: String? = null
    var priceCost: String? = null
    var purChaseCost: String? = null
    var marketCost: String? = null
    var curPriceCost: String? = null
    var curPurChaseCost: String? = null
    var curMarketCost: String? = null
    var curOutFacCost: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JewelryItemEntity> {
        override fun createFromParcel(source: Parcel): JewelryItemEntity = source.readSerializable() as JewelryItemEntity

        override fun newArray(size: Int): Array<JewelryItemEntity?> = arrayOfNulls(size)
    }
}
