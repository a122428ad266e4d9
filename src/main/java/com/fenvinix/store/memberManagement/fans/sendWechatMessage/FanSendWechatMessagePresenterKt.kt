package com.fenvinix.store.memberManagement.fans.sendWechatMessage

/**
 * Intent extra key the WeChat presenter reads the fan from.
 */
const val INTENT_KEY_FAN = "fan"

const val JUMP_TYPE_NAME_MEMBER_REGISTER = "会员注册"
