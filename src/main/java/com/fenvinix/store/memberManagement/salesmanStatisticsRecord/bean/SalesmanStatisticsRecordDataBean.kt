/*
 * Binds the shared paged response type to salesman statistics rows.
 */
package com.fenvinix.store.memberManagement.salesmanStatisticsRecord.bean

import com.fenvinix.base.entity.BasePageDataBean

class SalesmanStatisticsRecordDataBean: BasePageDataBean<SalesmanStatisticsRecordBean>()
