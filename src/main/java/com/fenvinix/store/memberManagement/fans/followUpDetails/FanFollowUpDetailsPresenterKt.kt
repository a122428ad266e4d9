/*
 * Key string "fanId", declared internal so it is visible only inside this module.
 */
@file:JvmName("FanFollowUpDetailsPresenterKt")

package com.fenvinix.store.memberManagement.fans.followUpDetails

internal const val INTENT_KEY_FAN_ID = "fanId"
