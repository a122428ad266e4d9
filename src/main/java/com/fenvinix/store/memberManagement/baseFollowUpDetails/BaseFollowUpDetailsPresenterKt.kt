/*
 * Shared constants: the image cap and the entry that stands for the add button.
 */
@file:JvmName("BaseFollowUpDetailsPresenterKt")

package com.fenvinix.store.memberManagement.baseFollowUpDetails

const val MAX_IMAGE_NUM = 6
const val ITEM_ADD = "add"
