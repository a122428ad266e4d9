/*
 * Opens member management after three checks in order: the service permission, a bound saler id,
 * and an effective saler status. The first check that fails shows its toast and stops the flow.
 */
package com.fenvinix.store.home.main

import com.fenvinix.store.data.model.home.FunctionPermissionHelper

suspend fun MainPresenter.showMemberManagement() = safetyRequest {

    // <<< 判断是否开通相关服务 >>>
    val haveServices = FunctionPermissionHelper.isMemberManagement
    if (!haveServices) {
        showToast("您还没有开通相关服务哦")
        return@safetyRequest
    }
    // <<< 判断当前用户是否有绑定销货员 >>>
    val salerId = model.salerId
    if (salerId.isEmpty()) {
        showToast("请绑定 JMP 售货员")
        return@safetyRequest
    }

    // <<< 判断当前销货员状态 >>>

    val validSalerStatus = model.requestIsEffectiveSaler().getData() ?: 0
    if (validSalerStatus != SALER_STATUS_EFFECTIVE) {
        showToast("您的 JMP 售货员权限已失效")
        return@safetyRequest
    }
    // <<< 进入会员管理 >>>
    main {
        view?.showMemberManagement()
    }
}
