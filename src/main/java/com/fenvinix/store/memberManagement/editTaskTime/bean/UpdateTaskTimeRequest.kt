/*
 * Request for updating a task time, serialized to JSON by the model.
 */
package com.fenvinix.store.memberManagement.editTaskTime.bean

class UpdateTaskTimeRequest(
    var salerId: String? = null,
    var isTimer: String? = null,
    var sendTime: String? = null,
    var id: String? = null
)
