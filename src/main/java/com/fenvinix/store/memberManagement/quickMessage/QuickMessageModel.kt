/*
 * Wraps the member-management API calls for quick messages, passing each observable through
 * switchThread before the presenter subscribes to it.
 */
package com.fenvinix.store.memberManagement.quickMessage

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService

import io.reactivex.Observable

// 快捷消息

/**
 * 我的
 */
const val QUICK_MESSAGE_TYPE_MINE = 0

/**
 * 系统
 */
const val QUICK_MESSAGE_TYPE_PUBLIC = 1

class QuickMessageModel(private val api: MemberManagementApiService) : QuickMessageContract.Model {
    /**
     * 快捷消息列表
     */
    override fun requestQuickMessageList() = switchThread(api.requestQuickMessageList())

    /**
     * 快捷消息排序
     */
    override fun requestCommitSortOrder(data: List<QuickMessageListBean.Bean>) = switchThread(api.requestAddQuickMessage(data.toJsonBody()))

    /**
     * The body is a one-entry map keyed by id, and a null id is still put into the map.
     */
    override fun requestDeleteMessage(messageId: String?) =
            switchThread(api.requestDeleteMessage(mutableMapOf<String, String?>()
                    .apply { this["id"] = messageId }
                    .toJsonBody()))
}
