/*
 * Names four message kinds, with NONE alongside APP, MP and LINK.
 */
package com.fenvinix.store.memberManagement.baseSendWechatMessage

enum class WeChatMessageType {
    NONE,
    APP,
    MP,
    LINK;
}
