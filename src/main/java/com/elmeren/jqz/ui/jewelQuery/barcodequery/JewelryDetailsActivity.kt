package com.elmeren.jqz.ui.jewelQuery.barcodequery

// 读取首饰类别函数，接受代码参数并返回相应的类别
fun getJewelryCategoryFromCode(code: String): String {
    // The map is rebuilt on every call. Lookup is exact and case-sensitive.
    val categories = mapOf(
        "BCP" to "半成品",
        "DDL" to "彩宝类",
        "JSL" to "宝石类",
        "QTL" to "其他(件)",
        "SAG" to "银饰(克)",
        "SGL" to "黄金(克)",
        "SGN" to "素金(件)",
        "SKG" to "K金(克)",
        "SPD" to "其他(克)",
        "SPT" to "铂金(克)",
        "TJL" to "工艺品",
        "XQL" to "钻石类",
        "YQL" to "玉器类",
        "YSL" to "银饰(件)",
        "ZPL" to "赠品类"
    )
    // Unknown codes give an empty string, never null.
    return categories[code] ?: ""
}
