/*
 * Response wrapper carrying nullable detail statistics for the day, month and year charts.
 */
package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.data.model.CommonBean

class StatisticsDetailDataBean(val data: StatisticsDetailBean?) : CommonBean()
