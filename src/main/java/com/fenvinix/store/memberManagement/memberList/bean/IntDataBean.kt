/*
 * Response wrapper whose payload is a single Int.
 */
package com.fenvinix.store.memberManagement.memberList.bean

import com.elmeren.engine.data.model.BaseEntity

class IntDataBean : BaseEntity<Int>()
