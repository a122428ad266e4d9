/*
 * Shared state for the home screens. getFunctionPermissions loads the permissions, fills
 * FunctionPermissionHelper, then publishes the entity. updateUnhandledMessageList fetches the
 * unconfirmed order count and then the system message count, one after the other. Both values are
 * published together on the main thread. Neither load shows a loading indicator.
 */
package com.fenvinix.store.mipush

import androidx.lifecycle.MutableLiveData
import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.store.BaseViewModel
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import com.fenvinix.store.home.main.MainContract

/**
 * One instance (a Koin single) shared by the main screen, its tabs, the options screen, the push
 * screen and the message service: the function permissions, and the counts the home icons show.
 */
class JqzMainViewModel(
    private val permissionsRepository: JqzPermissionsRepository,
    private val model: MainContract.Model
) : BaseViewModel() {

    /**
     * Observers only get a value after FunctionPermissionHelper has been filled with the same
     * data.
     */
    val permissionEntity = MutableLiveData<PermissionEntity>()

    /** 云展厅未确认订单数 */
    val unconfirmOrderCount = MutableLiveData<Int>()

    /** 会员中心未读消息数 */
    val unreadCount = MutableLiveData<Int>()

    /**
     * Loads the function permissions into FunctionPermissionHelper, then tells the observers.
     */
    fun getFunctionPermissions() = io(loading = false) {
        val entity = permissionsRepository.getFunctionPermissions()
        // If the reply has no data, the helper is not filled and observers are not notified.
        entity.getData()?.let {
            FunctionPermissionHelper.init(it)
            main { permissionEntity.value = entity }
        }
    }

    fun updateUnhandledMessageList() = io(loading = false) {
        // The order count is fetched for the model's current salerId.
        val orderCount = model.requestUnconfimedOrderCount(model.salerId).getData()
        val messagesCount = model.requestSystemMessagesCount().getData()
        main {
            // A null count leaves the previous value, so observers keep seeing the last known
            // number.
            orderCount?.let { unconfirmOrderCount.value = it }
            messagesCount?.let { unreadCount.value = it }
        }
    }
}
