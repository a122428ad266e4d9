/*
 * Loads a goods record by barcode and turns it into the name, barcode and labelled rows that the
 * chat goods-detail view shows. onInitView and onRequery both call requestGoodsDetails, which asks
 * the model inside an io block. It then hands the bean to initJewelryInfo, which updates the view
 * inside a main block. The top-level helpers format single values and replace null or empty input
 * with --.
 */
package com.fenvinix.store.chatGoodsDetails

import com.fenvinix.base.tools.StringUtils

class ChatGoodsDetailsPresenter(view: ChatGoodsDetailsContract.View, model: ChatGoodsDetailsContract.Model) : ChatGoodsDetailsContract.Presenter(view, model) {

    override fun onInitView(barcode: String?) {
        requestGoodsDetails(barcode)
    }


    // ==============================================  初始化数据：产品详情 start ============================================== //

    // 请求商品详情信息
    private fun requestGoodsDetails(barcode: String?) = io {
        // A null or empty barcode stops here with a toast, so the model is never called and
        // showQueryFailed is not called either.
        if (barcode.isNullOrEmpty()) {
            showToast("条码为空，无法查询商品信息")
            return@io
        }

        // The lambda given to getData reports failure to the view, and a null result is also
        // handled as a failure just below.
        var data = getData(model.requestChatGoodsDetails(barcode), {
            showQueryFailed()
        })
        if (data == null) {
            showQueryFailed()
            return@io
        }

        val goods = data
        // When the response has no barcode, the queried one is kept so that updateBarcode still
        // shows what was searched.
        if (StringUtils.isEmpty(goods.barcode)) {
            goods.barcode = barcode
        }

        initJewelryInfo(goods)
    }

    private fun showQueryFailed() = main {
        view?.showQueryFailed()
    }

    // 重新查询
    override fun onRequery(barcode: String?) {
        requestGoodsDetails(barcode)
    }


    // 珠宝首饰相关信息
    private fun initJewelryInfo(data: ChatGoodsDetailsBean.DataBean) = main {
        view?.updateGoodsName(data.goodsName)
        view?.updateBarcode(data.barcode)
        // 初始化信息条目
        val goodsInfoList: MutableList<JewelryInfo> = mutableListOf()
        // A null price is shown as 0, formatted by StringUtils.formatPrice without half-up
        // rounding and followed by 元.
        goodsInfoList.add(JewelryInfo("售价", "${StringUtils.formatPrice(data.price ?: 0.0, false)}元"))
        goodsInfoList.add(JewelryInfo("首饰品牌", getValidString(data.brand)))
        goodsInfoList.add(JewelryInfo("首饰大类/小类", getCategory(data)))
        goodsInfoList.add(JewelryInfo("证书编号", getValidString(data.certificate)))
        goodsInfoList.add(JewelryInfo("外部款号", getValidString(data.externalStyle)))
        goodsInfoList.add(JewelryInfo("原编号", getValidString(data.originalId)))
        // Weights print as the raw Double plus g, so 12.5 gives 12.5g, while null gives --.
        goodsInfoList.add(JewelryInfo("总件重", if (data.totalWeight == null) "--" else "${data.totalWeight}g"))
        goodsInfoList.add(JewelryInfo("净金重", if (data.goldWeight == null) "--" else "${data.goldWeight}g"))

        //主石相关信息
        goodsInfoList.add(JewelryInfo("主石重", buildStoneWeight(data.mainStoneWeight, data.mainStoneUnits, data.mainStoneGrainNum)))
        goodsInfoList.add(JewelryInfo("主石外形", getValidString(data.mainStoneShape)))
        goodsInfoList.add(JewelryInfo("主石切工", getValidString(data.mainStoneCut)))
        goodsInfoList.add(JewelryInfo("颜色/净度/手寸", getColorAndNeatness(data)))
        goodsInfoList.add(JewelryInfo("副石重", buildStoneWeight(data.viceStoneWeight, data.viceStoneUnits1, data.viceStoneGrainNum)))

        view?.updateGoodsInfoList(goodsInfoList)
    }

    /**
     * Joins color, clarity and hand size with slashes. Color D, no clarity and handInch 12 give
     * D/--/12#; with no handInch the last part stays blank, giving D/--/.
     */
    private fun getColorAndNeatness(data: ChatGoodsDetailsBean.DataBean): String {
        var color = "--"
        if (!data.color.isNullOrEmpty()) {
            color = data.color!!
        }
        var neatness = "--"
        if (!data.neatness.isNullOrEmpty()) {
            neatness = data.neatness!!
        }
        var handInch = ""
        if (!data.handInch.isNullOrEmpty()) {
            handInch = data.handInch + "#"
        }
        var colorAndNeatness = color + "/" + neatness + "/" + handInch
        return colorAndNeatness
    }

    private fun getCategory(data: ChatGoodsDetailsBean.DataBean): String {
        var category: String
        val largeCategory = data.largeCategory;
        val smallCategory = data.smallCategory;

        // When both are present the result is large/small, so SGL and ring give 黄金(克)/ring; a
        // large code not in the list maps to an empty string, which leaves /ring.
        if (!largeCategory.isNullOrEmpty() && !smallCategory.isNullOrEmpty()) {
            category = getJewelryCategoryFromCode(largeCategory) + "/" + smallCategory
        } else if (!largeCategory.isNullOrEmpty()) {
            category = getJewelryCategoryFromCode(largeCategory)
        } else if (!smallCategory.isNullOrEmpty()) {
            category = smallCategory
        } else {
            category = "--"
        }

        return category
    }

    // ==============================================  初始化数据：产品详情 end ============================================== //


}

/**
 * Both overloads delegate to StringUtils.formatWeight and round half-up only when asked.
 */
fun String.formatWeight(halfUp: Boolean = false): String {
    return StringUtils.formatWeight(this, halfUp)
}

fun Double.formatWeight(halfUp: Boolean = false): String {
    return StringUtils.formatWeight(this, halfUp)
}

fun buildStoneWeight(stoneWeight: String?, stoneUnit: String?, stoneGrainNum: String?): String {
    val sb = StringBuilder()
    if (!StringUtils.isEmpty(stoneWeight) && stoneWeight!!.toDouble() > 0) {
        sb.append(stoneWeight.toDouble())
        sb.append(stoneUnit)
        if (!StringUtils.isEmpty(stoneGrainNum)) {
            sb.append("/")
            sb.append(stoneGrainNum)
        }
    } else {
        sb.append("--")
    }
    return sb.toString()
}

/**
 * 获取有效字符
 */
@JvmName("getValidStringOf")
fun getValidString(value: String?): String = value.getValidString()

fun String?.getValidString(): String {
    return if (this == null || this.isEmpty()) "--" else this
}

/**
 * Maps a large-category code to its display name; any code not listed returns an empty string.
 */
fun getJewelryCategoryFromCode(code: String): String {
    return when (code) {
        "BCP" -> "半成品"
        "DDL" -> "彩宝类"
        "JSL" -> "宝石类"
        "QTL" -> "其他(件)"
        "SAG" -> "银饰(克)"
        "SGL" -> "黄金(克)"
        "SGN" -> "素金(件)"
        "SKG" -> "K金(克)"
        "SPD" -> "其他(克)"
        "SPT" -> "铂金(克)"
        "TJL" -> "工艺品"
        "XQL" -> "钻石类"
        "YQL" -> "玉器类"
        "YSL" -> "银饰(件)"
        "ZPL" -> "赠品类"
        else -> ""
    }
}
