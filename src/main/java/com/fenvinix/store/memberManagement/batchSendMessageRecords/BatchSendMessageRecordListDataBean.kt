/*
 * Holds one page of batch or scheduled message records.
 */
package com.fenvinix.store.memberManagement.batchSendMessageRecords

import com.fenvinix.base.entity.BasePageDataBean

/**
 * 批量/定时消息记录分页数据；status：N 未发送，Y 已发送，C 已取消
 */
class BatchSendMessageRecordListDataBean : BasePageDataBean<BatchSendMessageRecordListDataBean.Item>() {
    class Item {
        var id: String? = null
        var type: String? = null
        var remark: String? = null
        var content: String? = null
        var status: String? = null
        var sendTime: String? = null
        /**
         * createTime is a Long, while sendTime is kept as text.
         */
        var createTime: Long? = null
        /**
         * Number of recipients or messages in the record.
         */
        var count: Int? = null
    }
}
