/*
 * Gathers the string codes for message and notice types as compile-time constants, so callers
 * share one set of values instead of repeating literals.
 */
package com.fenvinix.store.memberManagement.systemNotice.bean

class MessageTypeRef {
    /**
     * Because each value is a const val in a companion, it is inlined where used and read as
     * MessageTypeRef.NAME without creating an instance.
     */
    companion object {
        /**
         * The codes mix upper-case, lower-case and camel-case forms, and each is kept exactly as
         * written.
         */
        const val MEMBER_INVITE = "inviteRegister"
        const val MEMBER_CONSUME_REMIND = "SAL"
        const val MEMBER_ROLL_OUT_REMIND = "EXP"
        const val FANS_ROLL_OUT_REMIND = "FXP"
        const val MICRO_GIFT_EXCHANGE_REMIND = "MGP"
        const val MEMBER_BIRTHDAY_REMIND = "BRT"
        const val WX_TEMPLATE = "wxtemplate"
        const val SYSTEM = "sys"
        const val BATCH_WX_TEMPLATE = "bacthwxtemplate"
        const val COUPON = "coupon"
        const val INTEGRAL = "integral"
        const val CONFIRM = "CONFIRM"
        const val GET_GIFT_REMIND = "GPT"
        const val SMS = "sms"
        const val PHONE = "phone"
        const val EVALUATE = "evaluate"
        const val MEMBER_ALLOCATION_REMIND = "ASN"
        const val FANS_ALLOCATION_REMIND = "FSN"
        const val COMPLIAN = "complain"
        const val MSG_TYPE_IMAGE = "image"
        const val MSG_TYPE_TEXT = "text"
        const val MSG_TYPE_GOODS_CARD = "goodId"
        const val VIDEO="video"
        const val VOICE="voice"
        const val TIMER="timerText"
    }
}
