/*
 * Holds the event key that is posted after a fan follow-up record is modified.
 */
@file:JvmName("FanFollowUpDetailsActivityKt")

package com.elmeren.jqz.ui.memberManagement.fans.followUpDetails

const val EVENT_MODIFY_FAN_FOLLOW_UP_RECORD_SUCCESS = "modifyFanFollowUpRecord"
