/*
 * Gates a home-screen function tap behind checks in order, stopping at the first that fails. The
 * "more" entry opens the platform chooser at once. A missing token leads to login and a missing
 * ticket to account management. A device lock or an out-of-range date only shows a toast.
 */
package com.fenvinix.store.home.main

import com.fenvinix.base.network.isTokenInvalid
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.R

internal class OnClickFunctionAction(private val presenter: MainPresenter, private val functionName: String, private val geofenceStatus: Boolean) {

    suspend fun run() {
        //打开平台选择
        if ("more" == functionName) {
            presenter.main {
                presenter.onShowPlatform()
            }
            return
        }
        //是否已经登录
        val token = presenter.model.token
        if (StringUtils.isEmpty(token)) {
            presenter.showToast( "请登录后再进行操作！")
            presenter.main {
                presenter.view!!.showLogin()
            }
            return
        }
        //请求是否还存在ticket
        val ticket = presenter.model.ticket
        if (StringUtils.isEmpty(ticket)) {
            presenter.showToast( "请设置JOP账号后再进行操作！")
            presenter.main {
                presenter.view!!.showAccountManagement()
            }
            return
        }

        //账号是否被限制
        if (presenter.isDeviceLock) {
            presenter.showToast( "账号被限制在绑定的设备上使用！")
            return
        }

        // 是否在有效期
        if (!presenter.isEffectiveDate) {
            presenter.showToast( "账号不在使用时间段范围！")
            return
        }

        // The icon-order response is fetched here only so its token state can be checked before
        // any function opens.
        val data = presenter.model.getHomeIconSort()
        presenter.main {
            if (data.isTokenInvalid()) {
                presenter.view?.onTokenInvalid(R.string.token_invalid_prompt)
                // This leaves only the main block, so showFunctionByName is skipped whenever the
                // fetched data reports an invalid token.
                return@main
            }
            presenter.showFunctionByName(functionName, geofenceStatus)
        }

    }

}
