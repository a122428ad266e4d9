/*
 * Merges several labelled query values into at most one DefaultPickBean appended to a list. It
 * skips values that are empty and, for numeric types, values equal to zero. The extension function
 * only delegates to the two-argument form.
 */
@file:JvmName("QueryTypeBeanKt")

package com.fenvinix.base.entity

import com.fenvinix.base.tools.StringUtils

import java.math.BigDecimal

/**
 * 组成一条选择 （value 各自有值就进入合并，否则不合并）
 * 合并为一条 DefaultPickBean title 为 标题/标题： ,name 为 值 1单位/值 2单位.
 */

@JvmName("packageMultipleArgTo")
fun MutableList<DefaultPickBean>.packageMultipleArg(vararg args: QueryTypeBean) = packageMultipleArg(this, *args)

/**
 * For example, titles A and B with STRING values x and y and unit kg give the title A/B： and the
 * name xkg/ykg. If B's value were empty, the result would be A： and xkg.
 */
fun packageMultipleArg(childList: MutableList<DefaultPickBean>, vararg args: QueryTypeBean) {
    if (args.isEmpty()){
        return
    }
    val title = mutableListOf<String>()
    val value = mutableListOf<String>()
    for (item in args) {
        if (!StringUtils.isEmpty(item.value)) {
            when (item.valueType) {
                QueryValueType.STRING -> {
                    title.add(item.title)
                    value.add(item.value + item.unit)
                }
                QueryValueType.INT -> {
                    try {
                        // compareTo ignores scale, so 0.00 counts as zero and is skipped. A value
                        // that BigDecimal cannot parse is logged and dropped rather than thrown.
                        val bigDecimal = BigDecimal(item.value).compareTo(BigDecimal.ZERO)
                        if (bigDecimal != 0) {
                            title.add(item.title)
                            value.add(item.value + item.unit)
                        }
                    } catch (e: NumberFormatException) {
                            e.printStackTrace()
                    }
                }
                QueryValueType.WEIGHT -> {
                    try {
                        val bigDecimal = BigDecimal(item.value).compareTo(BigDecimal.ZERO)
                        if (bigDecimal != 0) {
                            title.add(item.title)
                            value.add(StringUtils.formatWeight(item.value, false) + item.unit)
                        }
                    } catch (e: NumberFormatException) {
                            e.printStackTrace()
                    }
                }
            }

        }
    }
    // When every value was filtered out, nothing is added to childList.
    if (value.size > 0) {
        val bean = DefaultPickBean()
        bean.title = title.joinToString("/", postfix = "：")
        bean.name = value.joinToString("/")
        childList.add(bean)
    }
}
