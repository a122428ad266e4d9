/*
 * Event wrapper carrying an optional BatchTaskIdBean, which is null unless one is given.
 */
package com.fenvinix.store.memberManagement.editTaskTime.bean

import com.fenvinix.store.data.model.cloudChat.BatchTaskIdBean

class EditTimeDialogEvent(var batchTaskIdBean: BatchTaskIdBean ?= null)
