/*
 * Fetches one page of salesman statistics by posting a JSON body that nests the paging info under
 * "page", and the sort code with the current salerId under "params".
 */
package com.fenvinix.store.memberManagement.salesmanStatisticsRecord

import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.common.PageBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.bean.SalesmanStatisticsRecordDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils

class SalesmanStatisticsRecordModel(private val phoneApi: ApiService): SalesmanStatisticsRecordContract.Model {
    override suspend fun requestList(pageNum: Int, pageSize: Int, sort: Int): SalesmanStatisticsRecordDataBean {
        return phoneApi.salesmanStatisticsRecord(
            mapOf(
                "page" to PageBean(pageNum = pageNum,pageSize = pageSize),
                "params" to mapOf(
                    "sort" to sort,
                    "salerId" to ModelUtils.salerId
                )
            ).toJsonBody()
        )
    }
}
