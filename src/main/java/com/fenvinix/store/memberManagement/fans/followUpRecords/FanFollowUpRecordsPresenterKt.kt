/*
 * Holds intent extra keys shared by the follow-up records screens.
 */
@file:JvmName("FanFollowUpRecordsPresenterKt")

package com.fenvinix.store.memberManagement.fans.followUpRecords

const val INTENT_KEY_IS_SEND_INVITATION = "isSendInvitation"
const val INTENT_KEY_SHOW_ALL_RECORD = "showAllRecord"
