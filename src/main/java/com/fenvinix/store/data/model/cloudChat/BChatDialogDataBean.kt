/*
 * Holds chart data for statistics: user, chat and average counts, a duration and start and end
 * times, all inside nullable data.
 */
package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.data.model.CommonBean

/**
 * B类-数据统计-图表数据字段1
 * */
class BChatDialogDataBean : CommonBean() {
    var data: DataBean? = null

    class DataBean {
        var accountId: String? = null
        var userNum = 0
        var chatNum = 0
        var chatAvr = 0
        var duration: String? = null
        var starTime: String? = null
        var endTime: String? = null
    }


}
