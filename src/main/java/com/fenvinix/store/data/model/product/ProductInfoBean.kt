/*
 * Holds one jewellery product record as a flat set of mutable properties, with no methods or
 * validation of its own. Every String, List and BigDecimal property starts as null and every Int
 * property starts at 0, so an unset count cannot be told apart from a real zero. Weights and money
 * use BigDecimal so decimal amounts stay exact. Repeated components sit in numbered slots rather
 * than lists: two parts, and vice stones one to five, with slots one and two carrying more detail
 * than three to five.
 */
package com.fenvinix.store.data.model.product

import java.math.BigDecimal

class ProductInfoBean {
    var externalStyleNo: String? = null
    var internalStyleNo: String? = null
    /**
     * 5D货品条码
     */
    var barCode: String? = null
    /**
     * 货品图片
     */
    var imageIndex: String? = null
    /**
     * 单张货品图片
     */
    var imageName: String? = null
    /**
     * A list of image strings kept apart from imageIndex and imageName; nothing here keeps them
     * consistent.
     */
    var picList: List<String>? = null
    var pic_url: String? = null

    /**
     * 货品图片路径
     */
    var imageTrueName: String? = null
    /**
     * 货品图片数量
     */
    var imageCount = 0
    /**
     * Starts at 0 and is not checked against imageCount or the size of picList.
     */
    var currentIndex = 0

    /**
     * 货品名称
     */
    var jewelryName: String? = null

    /**
     * 货品类型
     */
    var jewelryBigType: String? = null

    /**
     * A separate string from jewelryBigType; neither is derived from the other here.
     */
    var jewelryBigTypeName: String? = null

    /**
     * 货品类型
     */
    var jewelrySmallType: String? = null
    var jewelryCategory: String? = null

    /**
     * 款式系列
     */
    var jewelrySeries: String? = null
    var styleSeries: String? = null

    /**
     * 款式品牌
     */
    var jewelryBrand: String? = null

    /**
     * 款式分类
     */
    var jewelryTechnology1: String? = null

    /**
     * 款式种类
     */
    var jewelryTechnology2: String? = null

    /**
     * 款式材质
     */
    var jewelryTechnology3: String? = null
    var mainStoneForm: String? = null
    var mainStoneNo: String? = null
    var mainStoneName: String? = null
    var mainStoneStandard: String? = null

    /**
     * 主石粒数
     */
    var mainStoneParticleCount = 0
    /**
     * The unit is a free string, since the BigDecimal weights hold only a number.
     */
    var mainStoneUnit: String? = null

    /**
     * 主石宝石净度
     */
    var mainStoneNeatness: String? = null

    /**
     * 主石宝石颜色
     */
    var mainStoneColor: String? = null

    /**
     * 主石宝石切工
     */
    var mainStoneCut: String? = null

    /**
     * 主石宝石抛光
     */
    var mainStonePolishing: String? = null

    /**
     * 主石宝石对称
     */
    var mainStoneSymmetry: String? = null

    /**
     * 主石宝石荧光
     */
    var mainStoneFluorescence: String? = null

    /**
     * 主石宝石分数
     */
    var mainStonePercentage: String? = null

    /**
     * 主石宝石台宽
     */
    var mainStoneTableWidth: String? = null

    /**
     * 主石镶嵌方式
     */
    var mainStoneSetMethod: String? = null

    /**
     * 主石宝石爪数
     */
    var mainStoneClaw: String? = null

    /**
     * 主石宝石重量
     */
    var mainStoneWeight: BigDecimal? = null

    /**
     * 货品金印
     */
    var superviseCode: String? = null

    /**
     * 贵金属重量
     */
    var netGoldWeight: BigDecimal? = null

    /**
     * 销售金价
     */
    var saleGoldPrice: BigDecimal? = null

    /**
     * 销售工费
     */
    var saleRealFeePrice: BigDecimal? = null
    /**
     * Neither salePrice nor price is computed from saleGoldPrice or saleRealFeePrice in this
     * class; each is set on its own and may be null.
     */
    var salePrice: BigDecimal? = null
    var price: BigDecimal? = null

    /**
     * 总重
     */
    var totalWeight: BigDecimal? = null
    var ringSize: String? = null
    /**
     * Part slot one; an empty slot reads as a null name and weight with count 0.
     */
    var partsName1: String? = null
    var partsWeight1: BigDecimal? = null
    var partsCount1 = 0
    var partsName2: String? = null
    var partsWeight2: BigDecimal? = null
    var partsCount2 = 0
    var viceStoneNo1: String? = null
    var viceStoneName1: String? = null
    var viceStoneForm1: String? = null
    var viceStoneWeight1: BigDecimal? = null
    var viceStoneParticleCount1 = 0
    var viceStoneUnit1: String? = null
    var viceStoneNeatness1: String? = null
    var viceStoneColor1: String? = null
    var viceStoneCut1: String? = null
    var viceStoneStandard1: String? = null
    var saleFeeType: String? = null
    /**
     * Held as a String, unlike the BigDecimal saleRealFeePrice, so it needs converting before any
     * arithmetic.
     */
    var saleFeePrice: String? = null
    var goldPurity: String? = null
    var certificateNo: String? = null
    var qrCode: String? = null
    var originalNo: String? = null
    var purityContent: String? = null
    var onlineNo: String? = null
    var viceStoneNo2: String? = null
    var viceStoneName2: String? = null
    var viceStoneForm2: String? = null
    var viceStoneWeight2: BigDecimal? = null
    var viceStoneParticleCount2 = 0
    var viceStoneUnit: String? = null
    var viceStoneNeatness2: String? = null
    var viceStoneColor2: String? = null
    var viceStoneCut2: String? = null
    var viceStoneStandard2: String? = null
    /**
     * Slots three to five keep only number, name, weight and particle count.
     */
    var viceStoneNo3: String? = null
    var viceStoneName3: String? = null
    var viceStoneWeight3: BigDecimal? = null
    var viceStoneParticleCount3 = 0
    var viceStoneNo4: String? = null
    var viceStoneName4: String? = null
    var viceStoneWeight4: BigDecimal? = null
    var viceStoneParticleCount4 = 0
    var viceStoneNo5: String? = null
    var viceStoneName5: String? = null
    var viceStoneWeight5: BigDecimal? = null
    var viceStoneParticleCount5 = 0
    var storeName: String? = null
    /**
     * A second certificate number held next to certificateNo, with no link between them here.
     */
    var certificateNo2: String? = null
    var jewelryBackUp: String? = null
}
