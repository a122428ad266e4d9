/*
 * Response wrapper; data is null when no statistics object is supplied.
 */
package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.data.model.CommonBean

class StatisticsDataBean(val data: StatisticsBean?) : CommonBean()
