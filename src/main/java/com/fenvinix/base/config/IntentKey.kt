/*
 * String keys used for Intent extras, so the sending and receiving screens read and write each
 * value under the same name.
 */
package com.fenvinix.base.config

const val INTENT_KEY_IS_SINGLE = "isSingle"
const val INTENT_KEY_SEARCH_PARAMS = "searchParams"
const val INTENT_KEY_MEMBER = "member"
const val INTENT_KEY_IS_CHAT: String = "isChat"
const val INTENT_KEY_MEMBER_ID_LIST = "memberIdList"
const val INTENT_KEY_MESSAGE_ID = "messageId"
const val INTENT_KEY_MESSAGE_TYPE = "messageType"
