/*
 * Holds one page of point changes. Each change has a type, a signed amount as text, and a
 * timestamp.
 */
package com.fenvinix.store.memberManagement.scoreRecords

import com.fenvinix.base.entity.BasePageDataBean

/**
 * 会员积分记录分页数据；integration 为带符号的积分变动
 */
class ScoreRecordsDataBean : BasePageDataBean<ScoreRecordsDataBean.Item>() {
    class Item {
        var type: String? = null
        var integration: String? = null
        var time: Long? = null
    }
}
