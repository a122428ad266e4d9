/*
 * Fetches the pending message list for the badge inside safetyRequest. Without permission or
 * credentials, or when no saler is bound, the view receives null. Otherwise it queries
 * remindListCount with the saler id and manager flag, stores the result in mMessageList and passes
 * it to the view on the main thread.
 */
package com.fenvinix.store.home.main

import com.fenvinix.base.tools.StringUtils
import kotlinx.coroutines.CoroutineScope

/*
 * 获取待处理消息列表
 * */
suspend fun MainPresenter.requestUnhandledMessageList(scope: CoroutineScope, isClick:Boolean) = scope.safetyRequest {
    val salerId = model.salerId
    // The permission check comes before the "requesting" callback, so an unauthorized user never
    // sees a loading state.
    if (!canShowCount()) {
        main {
            view?.onUnhandledMessageListRequested(null)
        }
        return@safetyRequest
    }
    main {
        view?.onUnhandledMessageListRequesting(isClick)
    }
    when {
        StringUtils.isEmpty(salerId) -> {
            main {
                view?.onUnhandledMessageListRequested(null)
            }
        }
        else -> {
            // 店长查询传 "Y"，否则传 "N"
            val isManager = if (model.isManager) "Y" else "N"
            // The list is written off the main thread and then passed to the view on the main
            // thread; showCount reads this field later.
            mMessageList =
                model.remindListCount(salerId, isManager)?.getData()
            main {
                view?.onUnhandledMessageListRequested(mMessageList)
            }
        }
    }

}
