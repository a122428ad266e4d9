/*
 * Pairs a CustomerInfoDataBean with a MessageDetailDataBean into one CommonChatDataZipBean, as a
 * stateless BiFunction that fits Observable.zip over the customer-info and chat-detail requests.
 */
package com.fenvinix.store.cloudChat

import com.fenvinix.store.data.model.cloudChat.CommonChatDataZipBean
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean

import io.reactivex.functions.BiFunction

/**
 * Combines customer info and message detail into one bean.
 */
internal object CommonChatDataZipper : BiFunction<CustomerInfoDataBean, MessageDetailDataBean, CommonChatDataZipBean> {
    override fun apply(customerInfoDataBean: CustomerInfoDataBean, messageDetailDataBean: MessageDetailDataBean): CommonChatDataZipBean {
        return CommonChatDataZipBean(customerInfoDataBean, messageDetailDataBean)
    }

}
