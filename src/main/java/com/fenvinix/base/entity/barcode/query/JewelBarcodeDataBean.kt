/*
 * Wraps one jewelry barcode record as the payload of a BaseEntity response; the record is the
 * nested DataBean, made of nullable strings plus two Int photo fields and a string list. DataBean
 * implements Parcelable, so records can be put into Android Parcels such as Bundle or Intent
 * extras and rebuilt on the other side. writeToParcel serializes the fields one after another, the
 * Parcel constructor reads them back in that same sequence, and CREATOR is how the framework
 * reaches that constructor. Both field lists form one positional format, so any added, removed or
 * retyped field must change both at the same position.
 */
package com.fenvinix.base.entity.barcode.query

import android.os.Parcel
import android.os.Parcelable

import com.elmeren.engine.data.model.BaseEntity

/**
 * The type argument binds BaseEntity's payload class to the nested DataBean, whose CREATOR lets
 * that payload cross Parcels.
 */
class JewelBarcodeDataBean : BaseEntity<JewelBarcodeDataBean.DataBean>() {

    /**
     * The empty primary constructor leaves the strings and the list null and the two Ints at 0;
     * the Parcel constructor delegates to it and then overwrites every field.
     */
    class DataBean() : Parcelable {
        @JvmField var viceStoneWeight: String? = null
        @JvmField var viceStoneUnits: String? = null
        @JvmField var viceStoneGrainNum: String? = null
        @JvmField var mainStoneWeight: String? = null  // 主石重量
        @JvmField var mainStoneUnits: String? = null  // 主石单位
        @JvmField var mainStoneGrainNum: String? = null
        var mainStoneNo: String? = null
        @JvmField var jewelryName: String? = null  // 商品名称
        @JvmField var salePrice: String? = null  // 销售单价
        @JvmField var status: String? = null
        @JvmField var recordId: String? = null
        @JvmField var orderType: String? = null
        @JvmField var supplier: String? = null
        @JvmField var shopName: String? = null
        @JvmField var inCabinetGroup: String? = null
        @JvmField var documentMaker: String? = null
        @JvmField var documentDate: String? = null
        @JvmField var confirmorTime: String? = null
        @JvmField var importTime: String? = null
        @JvmField var createTime: String? = null
        @JvmField var importNumber: String? = null
        @JvmField var confirmor: String? = null
        @JvmField var orderStatus: String? = null  // 订单状态
        @JvmField var productStatus: String? = null  // 货品状态
        @JvmField var customerOrShop: String? = null  // 经营方
        @JvmField var outCabinetGroup: String? = null
        @JvmField var sort: String? = null
        @JvmField var op: String? = null
        @JvmField var proCode: String? = null  // 款号
        @JvmField var proName: String? = null
        @JvmField var styleSeries: String? = null
        @JvmField var brand: String? = null
        @JvmField var externalType: String? = null
        @JvmField var number: String? = null
        @JvmField var internalType: String? = null
        @JvmField var remark: String? = null
        @JvmField var properties: String? = null
        @JvmField var quality: String? = null  // 成色
        @JvmField var largeCategory: String? = null
        @JvmField var smallCategory: String? = null
        @JvmField var count: String? = null
        @JvmField var weight: String? = null
        @JvmField var salesMthod: String? = null
        @JvmField var originalPrice: String? = null  // 原成本单价
        var originalPrice2: String? = null
        @JvmField var rate: String? = null  // 利润率
        @JvmField var newPrice: String? = null
        @JvmField var costWay: String? = null  // 成本方式
        @JvmField var originalWages: String? = null  // 原工费单价
        var wagesRate: String? = null
        var newWagesPrice: String? = null
        var costSubtotal: String? = null  // 成本小计
        @JvmField var amount: String? = null  // 零售价
        @JvmField var totalWeight: String? = null
        @JvmField var netGoldWeight: String? = null
        @JvmField var certificateCode: String? = null
        @JvmField var mainStoneCtGP: String? = null
        @JvmField var mainStoneShape: String? = null
        @JvmField var colorQualityHandInch: String? = null
        @JvmField var mainStoneCut: String? = null
        @JvmField var viceStoneCtGP: String? = null
        @JvmField var opRemark: String? = null
        var residualCount: String? = null
        @JvmField var residualWeight: String? = null
        var photo: String? = null
        /**
         * photoCount and photoDefault are non-null Ints defaulting to 0, so they go through
         * writeInt and readInt instead of the string calls.
         */
        var photoCount: Int = 0
        var photoIndex: String? = null
        var photoDefault: Int = 0
        /**
         * The underscore stays in the name, so the Java accessors are getPic_url and setPic_url.
         */
        var pic_url: String? = null
        /**
         * Round-trips through writeStringList and createStringArrayList; a null list comes back
         * null, and a non-null one comes back as a new ArrayList.
         */
        @JvmField var picList: List<String>? = null

        /**
         * Rebuilds a record by reading slots in exactly the order writeToParcel wrote them;
         * readString returns null where null was written, so absent values survive. If one read is
         * skipped or moved, every later slot shifts and each following value lands in the wrong
         * field.
         */
        constructor(parcel: Parcel) : this() {
            viceStoneWeight = parcel.readString()
            viceStoneUnits = parcel.readString()
            viceStoneGrainNum = parcel.readString()
            mainStoneWeight = parcel.readString()
            mainStoneUnits = parcel.readString()
            mainStoneGrainNum = parcel.readString()
            mainStoneNo = parcel.readString()
            jewelryName = parcel.readString()
            salePrice = parcel.readString()
            status = parcel.readString()
            recordId = parcel.readString()
            orderType = parcel.readString()
            supplier = parcel.readString()
            shopName = parcel.readString()
            inCabinetGroup = parcel.readString()
            documentMaker = parcel.readString()
            documentDate = parcel.readString()
            confirmorTime = parcel.readString()
            importTime = parcel.readString()
            createTime = parcel.readString()
            importNumber = parcel.readString()
            confirmor = parcel.readString()
            orderStatus = parcel.readString()
            productStatus = parcel.readString()
            customerOrShop = parcel.readString()
            outCabinetGroup = parcel.readString()
            sort = parcel.readString()
            op = parcel.readString()
            proCode = parcel.readString()
            proName = parcel.readString()
            styleSeries = parcel.readString()
            brand = parcel.readString()
            externalType = parcel.readString()
            number = parcel.readString()
            internalType = parcel.readString()
            remark = parcel.readString()
            properties = parcel.readString()
            quality = parcel.readString()
            largeCategory = parcel.readString()
            smallCategory = parcel.readString()
            count = parcel.readString()
            weight = parcel.readString()
            salesMthod = parcel.readString()
            originalPrice = parcel.readString()
            originalPrice2 = parcel.readString()
            rate = parcel.readString()
            newPrice = parcel.readString()
            costWay = parcel.readString()
            originalWages = parcel.readString()
            wagesRate = parcel.readString()
            newWagesPrice = parcel.readString()
            costSubtotal = parcel.readString()
            amount = parcel.readString()
            totalWeight = parcel.readString()
            netGoldWeight = parcel.readString()
            certificateCode = parcel.readString()
            mainStoneCtGP = parcel.readString()
            mainStoneShape = parcel.readString()
            colorQualityHandInch = parcel.readString()
            mainStoneCut = parcel.readString()
            viceStoneCtGP = parcel.readString()
            opRemark = parcel.readString()
            residualCount = parcel.readString()
            residualWeight = parcel.readString()
            photo = parcel.readString()
            // readInt here pairs with writeInt for photoCount; a string read at this slot would
            // misalign everything after it.
            photoCount = parcel.readInt()
            photoIndex = parcel.readString()
            photoDefault = parcel.readInt()
            pic_url = parcel.readString()
            // Last slot, matching writeStringList at the end of writeToParcel.
            picList = parcel.createStringArrayList()
        }

        /**
         * Writes the 70 fields as one positional sequence of 67 strings, two Ints and one string
         * list. flags is not consulted, so the output does not depend on the writing context.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(viceStoneWeight)
            parcel.writeString(viceStoneUnits)
            parcel.writeString(viceStoneGrainNum)
            parcel.writeString(mainStoneWeight)
            parcel.writeString(mainStoneUnits)
            parcel.writeString(mainStoneGrainNum)
            parcel.writeString(mainStoneNo)
            parcel.writeString(jewelryName)
            parcel.writeString(salePrice)
            parcel.writeString(status)
            parcel.writeString(recordId)
            parcel.writeString(orderType)
            parcel.writeString(supplier)
            parcel.writeString(shopName)
            parcel.writeString(inCabinetGroup)
            parcel.writeString(documentMaker)
            parcel.writeString(documentDate)
            parcel.writeString(confirmorTime)
            parcel.writeString(importTime)
            parcel.writeString(createTime)
            parcel.writeString(importNumber)
            parcel.writeString(confirmor)
            parcel.writeString(orderStatus)
            parcel.writeString(productStatus)
            parcel.writeString(customerOrShop)
            parcel.writeString(outCabinetGroup)
            parcel.writeString(sort)
            parcel.writeString(op)
            parcel.writeString(proCode)
            parcel.writeString(proName)
            parcel.writeString(styleSeries)
            parcel.writeString(brand)
            parcel.writeString(externalType)
            parcel.writeString(number)
            parcel.writeString(internalType)
            parcel.writeString(remark)
            parcel.writeString(properties)
            parcel.writeString(quality)
            parcel.writeString(largeCategory)
            parcel.writeString(smallCategory)
            parcel.writeString(count)
            parcel.writeString(weight)
            parcel.writeString(salesMthod)
            parcel.writeString(originalPrice)
            parcel.writeString(originalPrice2)
            parcel.writeString(rate)
            parcel.writeString(newPrice)
            parcel.writeString(costWay)
            parcel.writeString(originalWages)
            parcel.writeString(wagesRate)
            parcel.writeString(newWagesPrice)
            parcel.writeString(costSubtotal)
            parcel.writeString(amount)
            parcel.writeString(totalWeight)
            parcel.writeString(netGoldWeight)
            parcel.writeString(certificateCode)
            parcel.writeString(mainStoneCtGP)
            parcel.writeString(mainStoneShape)
            parcel.writeString(colorQualityHandInch)
            parcel.writeString(mainStoneCut)
            parcel.writeString(viceStoneCtGP)
            parcel.writeString(opRemark)
            parcel.writeString(residualCount)
            parcel.writeString(residualWeight)
            parcel.writeString(photo)
            parcel.writeInt(photoCount)
            parcel.writeString(photoIndex)
            parcel.writeInt(photoDefault)
            parcel.writeString(pic_url)
            parcel.writeStringList(picList)
        }

        /**
         * Returns 0 because none of the written values is a file descriptor, the only case the
         * returned bits describe.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataBean> = object : Parcelable.Creator<DataBean> {
                override fun createFromParcel(parcel: Parcel): DataBean {
                    // Delegates to the Parcel constructor, which expects the parcel to be
                    // positioned at the first slot of this record.
                    return DataBean(parcel)
                }

                override fun newArray(size: Int): Array<DataBean?> {
                    // Returns an array of the requested size filled with nulls for the caller to
                    // populate, which is why the element type is nullable.
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
