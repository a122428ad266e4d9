/*
 * Holds state for the reception-history statistics screen. fetchData loads the account's history
 * through the repository and writes the max, min and total counts into the three menu items. It
 * also appends the year, month and day chart series to the three lists. changeType then publishes
 * one of those lists to currentDate for the chart.
 */
package com.fenvinix.store.cloudChatMain

import androidx.lifecycle.MutableLiveData

import com.elmeren.engine.base.viewmodel.BaseViewModel
import com.fenvinix.store.cloudChatMain.bean.StatisticsMenuItem
import com.fenvinix.store.data.model.cloudChat.StatisticsDetailChart

class StatisticsDetailViewModel(
    private val repository: StatisticsRepository
) : BaseViewModel() {

    //chart显示的数据
    var currentDate = MutableLiveData<List<StatisticsDetailChart>>()

    //历史当年记录
    var historyToYearMap: MutableList<StatisticsDetailChart> = mutableListOf()

    //历史月份记录
    var historyToMonthMap: MutableList<StatisticsDetailChart> = mutableListOf()

    //历史记录
    var historyToDayMap: MutableList<StatisticsDetailChart> = mutableListOf()

    /**
     * The order matters: fetchData writes max to index 0, min to 1 and history to 2. An item keeps
     * "0" when its field is null.
     */
    val items = MutableLiveData<List<StatisticsMenuItem>>(
        mutableListOf(
            StatisticsMenuItem("0", "人", "单日最大接待客户数", false),
            StatisticsMenuItem("0", "人","单日最小接待客户数", false),
            StatisticsMenuItem("0","人", "累计接待客户数", true)
        )
    )

    fun fetchData() {
        launch {
            val statsInfo = repository.customerServerHistoryStatistics()
            statsInfo.validateCode {
                it.data?.run {
                    val value = items.value
                    max?.let { value!![0].count = it }
                    min?.let { value!![1].count = it }
                    history?.let { value!![2].count = it }
                    // The same list is set back into the LiveData so that observers are told the
                    // counts changed.
                    items.value = value
                    // addAll appends, so each further fetchData call adds the series again to what
                    // is already held.
                    historyToYearMap?.let { this@StatisticsDetailViewModel.historyToYearMap.addAll(it) }
                    historyToMonthMap?.let { this@StatisticsDetailViewModel.historyToMonthMap.addAll(it) }
                    historyToDayMap?.let { this@StatisticsDetailViewModel.historyToDayMap.addAll(it) }
                }
            }
        }
    }

    /**
     * 0 selects the day series, 1 month and 2 year; any other value leaves the chart as it is.
     * Before fetchData returns, the lists are empty.
     */
    fun changeType(type: Int) {
        when (type) {
            0 -> currentDate.value = historyToDayMap
            1 -> currentDate.value = historyToMonthMap
            2 -> currentDate.value = historyToYearMap
        }
    }
}
