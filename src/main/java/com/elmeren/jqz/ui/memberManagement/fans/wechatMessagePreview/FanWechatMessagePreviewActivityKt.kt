/*
 * Holds the event name posted after a fan message is sent.
 */
@file:JvmName("FanWechatMessagePreviewActivityKt")

package com.elmeren.jqz.ui.memberManagement.fans.wechatMessagePreview

const val EVENT_SEND_MEMBER_INVITATION_SUCCESS = "sendMemberInvitationSuccess"
