/*
 * Request code and the success event names posted by the edit and add follow-up screens.
 */
@file:JvmName("BaseFollowUpDetailsActivityKt")

package com.elmeren.jqz.ui.memberManagement.followUp

const val REQUEST_CODE_SELECT_IMAGES = 666
const val EVENT_EDIT_FOLLOW_UP_DETAILS_SUCCESS = "editFollowUpDetailsSuccess"
const val EVENT_ADD_MEMBER_FOLLOW_UP_RECORD_SUCCESS = "addMemberFollowUpRecordSuccess"
