package com.fenvinix.base.entity

/**
 * Input to packageMultipleArg; unit is appended directly after the value.
 */
class QueryTypeBean(
    // 标题
    var title: String,
    // 值
    var value: String,
    // 值的类型，决定是否校验为非零及如何格式化
    var valueType: QueryValueType,
    // 单位
    var unit: String=""
)
