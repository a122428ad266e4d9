/*
 * One chart point: a creation-time label string and its non-null count.
 */
package com.fenvinix.store.data.model.cloudChat

class StatisticsDetailChart(
    val createTime: String,
    val countNum: Int
)
