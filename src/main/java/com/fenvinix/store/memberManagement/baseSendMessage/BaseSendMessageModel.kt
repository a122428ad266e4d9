/*
 * Provides the concrete send-message model, built around an injected ApiService.
 */
package com.fenvinix.store.memberManagement.baseSendMessage

import com.fenvinix.store.data.remote.ApiService

class BaseSendMessageModel(private val api: ApiService) : BaseSendMessageContract.Model {
}
