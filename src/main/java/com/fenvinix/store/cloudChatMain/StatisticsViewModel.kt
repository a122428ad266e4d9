/*
 * Backs a statistics screen with today's date and a list of count tiles. Init formats the current
 * date once and builds two tiles, adding two more when ModelUtils.getIsManager() is true.
 * getStatistics later copies counts from the repository response into those tiles by list
 * position, and a null field keeps the tile's current count.
 */
package com.fenvinix.store.cloudChatMain

import androidx.lifecycle.MutableLiveData
import com.elmeren.engine.base.viewmodel.BaseViewModel
import com.fenvinix.store.cloudChatMain.bean.StatisticsMenuItem
import com.fenvinix.store.data.model.cloudChat.StatisticsDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StatisticsViewModel(
    private val repository: StatisticsRepository
) : BaseViewModel() {

    var currentDate = MutableLiveData<String>()

    /**
     * Every tile starts at count "0". Positions 0 and 1 hold today's and all-time received
     * customers; positions 2 and 3, for managers only, hold online and total service staff.
     */
    val items = MutableLiveData(
        mutableListOf(
            StatisticsMenuItem("0", "人", "今日接待客户", true),
            StatisticsMenuItem("0", "人", "历史累计接待客户数", true),
        ))

    init {
        //时间
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = Calendar.getInstance().time
        currentDate.value = sdf.format(date)

        //管理者另外显示客服人数
        if (ModelUtils.getIsManager()) {
            items.value!!.add(StatisticsMenuItem("0", "人", "在线客服人数", true))
            items.value!!.add(StatisticsMenuItem("0", "人", "客服总人数", true))
        }
    }

    //获取统计数据
    fun getStatistics() {
        launch {
            repository.customerServerStatistics().validateCode<StatisticsDataBean> {
                it.data?.let { customerData ->
                    items.value!!.let { data ->
                        customerData.toDay?.let { data[0].count = it }
                        customerData.history?.let { data[1].count = it }

                        // The list size is either 2 or 4, because init adds both manager tiles
                        // together, so size > 2 means indices 2 and 3 both exist.
                        if (data.size > 2) { //管理者
                            customerData.onlineService?.let { data[2].count = it }
                            customerData.allService?.let { data[3].count = it }
                        }

                        // Setting the same mutated list again makes LiveData notify its observers;
                        // without this the new counts stay unseen.
                        items.value = data
                    }
                }
            }
        }
    }

}
