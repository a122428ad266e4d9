/*
 * Four nullable summary statistics, all kept as strings rather than numbers.
 */
package com.fenvinix.store.data.model.cloudChat

class StatisticsBean(
    val toDay: String?,
    val onlineService: String?,
    val allService: String?,
    val history: String?
)
