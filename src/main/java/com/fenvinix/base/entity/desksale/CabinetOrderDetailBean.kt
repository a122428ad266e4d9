/*
 * Holds one line item of a counter sale order, with prices, weights, stone and fee details, photos
 * and refund data, and passes it between Android components as a Parcelable. The parcel
 * constructor reads the fields back in exactly the order that writeToParcel writes them, and
 * CREATOR turns a parcel into a new instance through that constructor. realGoldPrice is a computed
 * property over a private stored field: when nothing is stored it returns goldPrice. A new field
 * has to go into both parcel methods at the same position, or every field read after it is
 * shifted.
 */
package com.fenvinix.base.entity.desksale

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives every property its default first. The parcel constructor
 * delegates to it and then overwrites each value from the parcel.
 */
class CabinetOrderDetailBean() : Parcelable {


    /**
     * Written first as a plain int and read first, so it is the anchor of the parcel layout; any
     * value stored here survives the round trip.
     */
    var position = 0//行位置
    /**
     * Booleans have no nullable form here and go into the parcel as a single byte, 1 or 0.
     */
    var isEdit = false //是否在编辑
    var isUnUse = false //是否能删除
    var amountSum: Double? = null //总额
    var token: String? = null
    var orderNo: String? = null //单号
    var proCode: String? = null //款号
    var defaultSaleProperties: String? = null //销售属性
    var goldWeight: Double? = null //克重
    var goldPrice: Double? = null // 金价
    var originalPrice: Double? = null // 原价
    var handwork: Double? = null //工价
    var handworkDiscount: Double? = null //工价折扣
    var flagPrice: Double? = null //标签价
    var deduction: Double? = null // 扣减
    var salePrice: Double? = null //销售价
    var jewelSalePrice: Double? = null
    var proName: String? = null //款名
    var saleModel: String? = null //销售模式  (JL 定价  CZ 重做  PK 拍卖  DH 鉴定  JD 进店)
    var defaultDiscount: Double? = null//商品折扣
    var memberDiscount: Double? = null//会员折扣
    var detailRemark1: String? = null //备注1
    var detailRemark2: String? = null //备注2
    var jewelrySmallCategory: String? = null //小类
    var jewelryLargeCategory: String? = null //大类
    var mainStoneWeight: Double? = null //主石重量
    var mainStoneColor: String? = null //主石颜色
    var mainStoneQuality: String? = null //主石成色
    var sumWeight: Double? = null //总重
    var includeGoldWeight: Double? = null //含金量
    var purchaseCost: Double? = null //采购成本
    var marketCost: Double? = null //市场成本
    var cabinetGroup: String? = null //柜组
    var supplier: String? = null //供应商
    var totalLibraryLocation: String? = null //柜位
    var certificateCode: String? = null //商品证书号
    var certificateCode2: String? = null //证书号
    var memberGoldPrice: Double? = null//会员金价
    /**
     * The Gson annotation binds the JSON key realGoldPrice to this stored field rather than to the
     * computed property. JSON without that key leaves the field null, and the getter then falls
     * back to goldPrice.
     */
    @SerializedName("realGoldPrice")
    private var storedRealGoldPrice: Double? = null
    /**
     * Example: with goldPrice 400.0 and nothing stored, this returns 400.0. After it is set to
     * 420.0 it returns 420.0 even if goldPrice later changes. The fallback is checked on every
     * read, so it always follows the current goldPrice.
     */
    var realGoldPrice: Double? //真实金价，未设置时取金价
        get() = if (storedRealGoldPrice == null) goldPrice else storedRealGoldPrice
        set(value) {
            // Setting null clears the stored value and turns the fallback to goldPrice back on.
            storedRealGoldPrice = value
        }
    var saleGoldConsumption: Double? = null//销售金耗
    var viceStoneCost: Double? = null//副石成本
    var qualityHandwork: Double? = null//油工费
    var accessoryPrice1: Double? = null//配件费1
    var accessoryPrice2: Double? = null//配件费2
    var mainStonePrice: Double? = null//主石单价
    var viceStonePrice1: Double? = null//副石单价1
    var viceStonePrice2: Double? = null//副石单价2
    var viceStonePrice3: Double? = null//副石单价3
    var viceStonePrice4: Double? = null//副石单价4
    var viceStonePrice5: Double? = null//副石单价5
    var oldHandwork: Double? = null//旧工费
    var craftsFee1: Double? = null//工艺费1
    var craftsFee2: Double? = null//工艺费2
    var craftsFee3: Double? = null//工艺费3
    var craftsFee4: Double? = null//工艺费4
    var craftsFee5: Double? = null//工艺费5
    var otherFee: Double? = null//其他费用
    var isGoldPriceFlag = false //是否按会员操作
    var oldFlagPrice: Double? = null//旧标签价
    var photo: String?=null // 图片
    var photoCount:Double?=null// 图片数量
    var photoIndex:String?=null// 图片路径
    var photoDefault:Double?=null// 默认图片
    var pic_url:String?=null
    /**
     * May be null. The parcel code keeps that null, because writeStringList marks a null list and
     * createStringArrayList returns null for it.
     */
    var picList:List<String>?=null

    var id: String? = null

    //退货方式 (JL定价 CZ重做 PK拍卖 DH鉴定 JD进店)
    var refundModel:String?=null
    //退货价格
    var refundPrice:Double?=null
    var saleWagesType:String?=null

    /**
     * Each nullable Double is read with readValue and a safe cast. A null written by writeValue
     * comes back as null, and a value of any other type also becomes null instead of throwing.
     * Every read must match the type and the position of its write in writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        position = parcel.readInt()
        // Any nonzero byte counts as true. This mirrors the 1 or 0 that writeToParcel writes.
        isEdit = parcel.readByte() != 0.toByte()
        isUnUse = parcel.readByte() != 0.toByte()
        amountSum = parcel.readValue(Double::class.java.classLoader) as? Double
        // readString returns null when writeString was given null, so the nullable String fields
        // keep null across the round trip.
        token = parcel.readString()
        orderNo = parcel.readString()
        proCode = parcel.readString()
        defaultSaleProperties = parcel.readString()
        goldWeight = parcel.readValue(Double::class.java.classLoader) as? Double
        goldPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        originalPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        handwork = parcel.readValue(Double::class.java.classLoader) as? Double
        handworkDiscount = parcel.readValue(Double::class.java.classLoader) as? Double
        flagPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        deduction = parcel.readValue(Double::class.java.classLoader) as? Double
        salePrice = parcel.readValue(Double::class.java.classLoader) as? Double
        jewelSalePrice = parcel.readValue(Double::class.java.classLoader) as? Double
        proName = parcel.readString()
        saleModel = parcel.readString()
        defaultDiscount = parcel.readValue(Double::class.java.classLoader) as? Double
        memberDiscount = parcel.readValue(Double::class.java.classLoader) as? Double
        detailRemark1 = parcel.readString()
        detailRemark2 = parcel.readString()
        jewelrySmallCategory = parcel.readString()
        jewelryLargeCategory = parcel.readString()
        mainStoneWeight = parcel.readValue(Double::class.java.classLoader) as? Double
        mainStoneColor = parcel.readString()
        mainStoneQuality = parcel.readString()
        sumWeight = parcel.readValue(Double::class.java.classLoader) as? Double
        includeGoldWeight = parcel.readValue(Double::class.java.classLoader) as? Double
        purchaseCost = parcel.readValue(Double::class.java.classLoader) as? Double
        marketCost = parcel.readValue(Double::class.java.classLoader) as? Double
        cabinetGroup = parcel.readString()
        supplier = parcel.readString()
        totalLibraryLocation = parcel.readString()
        certificateCode = parcel.readString()
        certificateCode2 = parcel.readString()
        memberGoldPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        // This assignment goes through the setter, so a null that was written from an unset source
        // field stays unset here. The getter then returns this copy's goldPrice, which was
        // restored a few reads earlier.
        realGoldPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        saleGoldConsumption = parcel.readValue(Double::class.java.classLoader) as? Double
        viceStoneCost = parcel.readValue(Double::class.java.classLoader) as? Double
        qualityHandwork = parcel.readValue(Double::class.java.classLoader) as? Double
        accessoryPrice1 = parcel.readValue(Double::class.java.classLoader) as? Double
        accessoryPrice2 = parcel.readValue(Double::class.java.classLoader) as? Double
        mainStonePrice = parcel.readValue(Double::class.java.classLoader) as? Double
        viceStonePrice1 = parcel.readValue(Double::class.java.classLoader) as? Double
        viceStonePrice2 = parcel.readValue(Double::class.java.classLoader) as? Double
        viceStonePrice3 = parcel.readValue(Double::class.java.classLoader) as? Double
        viceStonePrice4 = parcel.readValue(Double::class.java.classLoader) as? Double
        viceStonePrice5 = parcel.readValue(Double::class.java.classLoader) as? Double
        oldHandwork = parcel.readValue(Double::class.java.classLoader) as? Double
        craftsFee1 = parcel.readValue(Double::class.java.classLoader) as? Double
        craftsFee2 = parcel.readValue(Double::class.java.classLoader) as? Double
        craftsFee3 = parcel.readValue(Double::class.java.classLoader) as? Double
        craftsFee4 = parcel.readValue(Double::class.java.classLoader) as? Double
        craftsFee5 = parcel.readValue(Double::class.java.classLoader) as? Double
        otherFee = parcel.readValue(Double::class.java.classLoader) as? Double
        isGoldPriceFlag = parcel.readByte() != 0.toByte()
        oldFlagPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        photo = parcel.readString()
        photoCount = parcel.readValue(Double::class.java.classLoader) as? Double
        photoIndex = parcel.readString()
        photoDefault = parcel.readValue(Double::class.java.classLoader) as? Double
        pic_url = parcel.readString()
        // This returns an ArrayList when a list was written and null when null was written.
        picList = parcel.createStringArrayList()
        id = parcel.readString()
        refundModel = parcel.readString()
        refundPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        saleWagesType = parcel.readString()
    }

    /**
     * The write order here is the contract for the parcel constructor; only the two sides together
     * define the layout. The flags argument is not used, so the output is the same for every flag
     * value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        // The boolean goes out as byte 1 or 0 because Parcel here writes no plain boolean. The
        // constructor reads it back with a nonzero test.
        parcel.writeByte(if (isEdit) 1 else 0)
        parcel.writeByte(if (isUnUse) 1 else 0)
        // writeValue writes a type tag before the value, and that tag lets a null Double come back
        // as null instead of 0.0.
        parcel.writeValue(amountSum)
        parcel.writeString(token)
        parcel.writeString(orderNo)
        parcel.writeString(proCode)
        parcel.writeString(defaultSaleProperties)
        parcel.writeValue(goldWeight)
        parcel.writeValue(goldPrice)
        parcel.writeValue(originalPrice)
        parcel.writeValue(handwork)
        parcel.writeValue(handworkDiscount)
        parcel.writeValue(flagPrice)
        parcel.writeValue(deduction)
        parcel.writeValue(salePrice)
        parcel.writeValue(jewelSalePrice)
        parcel.writeString(proName)
        parcel.writeString(saleModel)
        parcel.writeValue(defaultDiscount)
        parcel.writeValue(memberDiscount)
        parcel.writeString(detailRemark1)
        parcel.writeString(detailRemark2)
        parcel.writeString(jewelrySmallCategory)
        parcel.writeString(jewelryLargeCategory)
        parcel.writeValue(mainStoneWeight)
        parcel.writeString(mainStoneColor)
        parcel.writeString(mainStoneQuality)
        parcel.writeValue(sumWeight)
        parcel.writeValue(includeGoldWeight)
        parcel.writeValue(purchaseCost)
        parcel.writeValue(marketCost)
        parcel.writeString(cabinetGroup)
        parcel.writeString(supplier)
        parcel.writeString(totalLibraryLocation)
        parcel.writeString(certificateCode)
        parcel.writeString(certificateCode2)
        parcel.writeValue(memberGoldPrice)
        // This write uses the stored value, not the getter. An unset realGoldPrice is written as
        // null, so the copy still falls back to its own goldPrice.
        parcel.writeValue(storedRealGoldPrice)
        parcel.writeValue(saleGoldConsumption)
        parcel.writeValue(viceStoneCost)
        parcel.writeValue(qualityHandwork)
        parcel.writeValue(accessoryPrice1)
        parcel.writeValue(accessoryPrice2)
        parcel.writeValue(mainStonePrice)
        parcel.writeValue(viceStonePrice1)
        parcel.writeValue(viceStonePrice2)
        parcel.writeValue(viceStonePrice3)
        parcel.writeValue(viceStonePrice4)
        parcel.writeValue(viceStonePrice5)
        parcel.writeValue(oldHandwork)
        parcel.writeValue(craftsFee1)
        parcel.writeValue(craftsFee2)
        parcel.writeValue(craftsFee3)
        parcel.writeValue(craftsFee4)
        parcel.writeValue(craftsFee5)
        parcel.writeValue(otherFee)
        // Same byte encoding as isEdit and isUnUse. Its position between otherFee and oldFlagPrice
        // has to match the read in the constructor.
        parcel.writeByte(if (isGoldPriceFlag) 1 else 0)
        parcel.writeValue(oldFlagPrice)
        parcel.writeString(photo)
        parcel.writeValue(photoCount)
        parcel.writeString(photoIndex)
        parcel.writeValue(photoDefault)
        parcel.writeString(pic_url)
        // This pairs with createStringArrayList in the constructor. A null picList is marked as
        // null, and an empty list comes back as an empty list.
        parcel.writeStringList(picList)
        parcel.writeString(id)
        parcel.writeString(refundModel)
        parcel.writeValue(refundPrice)
        parcel.writeString(saleWagesType)
    }

    /**
     * Zero tells the platform that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that the
     * Android Parcelable machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CabinetOrderDetailBean> {
        /**
         * This delegates to the secondary constructor, which reads every field in the order
         * writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): CabinetOrderDetailBean {
            return CabinetOrderDetailBean(parcel)
        }

        /**
         * The array holds size null slots for the Parcel code to fill. A size of 0 gives an empty
         * array.
         */
        override fun newArray(size: Int): Array<CabinetOrderDetailBean?> {
            return arrayOfNulls(size)
        }
    }


}
