/*
 * Response envelope holding a nullable DetailEntity, returned by the refund-detail query.
 */
package com.fenvinix.store.app.returns.accessoryDetails

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.refund.DetailEntity

class AccessoryReturnsDetailsBean : BaseEntity<DetailEntity?>()
