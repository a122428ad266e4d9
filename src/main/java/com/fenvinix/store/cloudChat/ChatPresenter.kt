package com.fenvinix.store.cloudChat

import java.util.UUID

/**
 * The page keys are strings because createPopUpWindow and addFragments take the page as a String.
 */
const val CHAT_MSG_TYPE_TEXT = "text"
const val CHAT_MSG_TYPE_VOICE = "voice"
const val CHAT_MSG_TYPE_IMAGE = "image"
const val PAGE_CHAT_TALKING = "0"
const val PAGE_CHAT_FINISH = "1"
const val PAGE_CUSTOMER_MANAGE = "2"
const val PAGE_MEMBER_MANAGEMENT = "3"
const val MESSAGE_READ_STATUS_READ = "1"
const val MESSAGE_READ_STATUS_UNREAD = "0"

const val MESSAGE_SEND_STATUS_SENT = "1"

const val MESSAGE_SEND_STATUS_UNSENT = "0"
/**
 * A message has one of three send states: unsent, sent or canceled.
 */
const val MESSAGE_SEND_STATUS_CANCELED = "2"

const val TIMING_MESSAGE_TYPE_NO_TIMING = "0"
const val TIMING_MESSAGE_TYPE_TIMING = "1"
// Random message id: a UUID without dashes
fun getMsgId(): String = UUID.randomUUID().toString().replace("-", "")
private const val SCROLL_TYPE_UP = 1
private const val SCROLL_TYPE_DOWN = 0
