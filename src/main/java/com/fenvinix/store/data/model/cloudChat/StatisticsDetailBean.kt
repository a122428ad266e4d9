/*
 * Min, max and history as strings, plus nullable chart-point lists at day, month and year
 * granularity.
 */
package com.fenvinix.store.data.model.cloudChat

class StatisticsDetailBean(
    val min: String?,
    val max: String?,
    val history: String?,
    val historyToDayMap: List<StatisticsDetailChart>?,
    val historyToMonthMap: List<StatisticsDetailChart>?,
    val historyToYearMap: List<StatisticsDetailChart>?
)
