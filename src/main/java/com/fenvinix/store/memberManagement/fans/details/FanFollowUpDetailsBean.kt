/*
 * CommonBean response whose nullable data carries one FanFollowUpRecordListBean.Bean item.
 */
package com.fenvinix.store.memberManagement.fans.details

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordListBean

class FanFollowUpDetailsBean : CommonBean() {
    var data: FanFollowUpRecordListBean.Bean? = null
}
