/*
 * Holds the intent extra key that tells the details screen to show commit time.
 */
@file:JvmName("FollowUpDetailsPresenterKt")

package com.fenvinix.store.memberManagement.followUpDetails

/**
 * Boolean extra read in onStart to set isCheckMember.
 */
const val DATA_KEY_SHOW_COMMIT_TIME = "isFromMember"
