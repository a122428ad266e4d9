/*
 * Binds BaseEntity's type parameter to a list of MessageTaskBean items.
 */
package com.fenvinix.store.memberManagement.messageTaskDialog.bean

import com.elmeren.engine.data.model.BaseEntity

class MessageTaskDataBean : BaseEntity<List<MessageTaskBean>>()
