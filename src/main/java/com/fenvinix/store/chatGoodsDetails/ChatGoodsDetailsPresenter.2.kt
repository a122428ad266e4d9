package com.fenvinix.store.chatGoodsDetails

import com.fenvinix.base.tools.StringUtils

fun String.formatWeight(halfUp: Boolean = false): String {
    return StringUtils.formatWeight(this, halfUp)
}

fun Double.formatWeight(halfUp: Boolean = false): String {
    return StringUtils.formatWeight(this, halfUp)
}

fun buildStoneWeight(stoneWeight: String?, stoneUnit: String?, stoneGrainNum: String?): String {
    val sb = StringBuilder()
    // Zero, negative or empty weight gives "--". Re-parsing drops trailing zeros: ("0.50", "ct",
    // "3") gives "0.5ct/3". The "/count" part is left off when the grain count is empty.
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
fun String?.getValidString(): String {
    // Only null or empty maps to "--". A blank string is returned unchanged.
    return if (this == null || this.isEmpty()) "--" else this
}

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
