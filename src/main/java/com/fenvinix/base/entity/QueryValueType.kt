package com.fenvinix.base.entity

/**
 * Chooses the zero check and formatting in packageMultipleArg; STRING skips both.
 */
enum class QueryValueType{
    WEIGHT,// 0,000
    STRING, // 字符串
    INT, // int 类型的值
}
