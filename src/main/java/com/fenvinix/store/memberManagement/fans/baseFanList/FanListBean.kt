/*
 * Entity wrapping a mutable list of FanListPageBean.Bean items.
 */
package com.fenvinix.store.memberManagement.fans.baseFanList

import com.elmeren.engine.data.model.BaseEntity

class FanListBean : BaseEntity<MutableList<FanListPageBean.Bean>>()
