/*
 * Holds two chart counts, cOnlineNum and bOnlineNum, which default to zero and sit inside nullable
 * data.
 */
package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.data.model.CommonBean

/**
 * B类-数据统计-图表数据字段
 * */
class DiaLineDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {
        var cOnlineNum = 0
        var bOnlineNum = 0

    }


}
