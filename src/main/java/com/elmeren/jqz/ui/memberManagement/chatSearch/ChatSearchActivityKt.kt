/*
 * Shared type codes for the chat search date and image tiles.
 */
@file:JvmName("ChatSearchActivityKt")

package com.elmeren.jqz.ui.memberManagement.chatSearch

const val MESSAGE_TYPE_DATE = 0       //日期
const val MESSAGE_TYPE_IMAGE = 1        //图片
