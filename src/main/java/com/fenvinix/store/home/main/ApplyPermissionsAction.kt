/*
 * Applies a loaded set of permission and account data to the main presenter. Flags are first reset
 * to defaults, then overridden from the permissions when present. Account, icon order, banners and
 * member permissions are saved through presenter.model. Last, the bottom nav, options and view are
 * refreshed, so the refresh calls follow every save.
 */
package com.fenvinix.store.home.main

import com.fenvinix.base.entity.home.HomeIconSortDataBean
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.data.model.home.JopAccountPermissionsDataBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean

/**
 * 应用权限设置动作类，负责设置用户权限信息和应用相关配置。
 *
 * @property presenter 主页面的 Presenter 实例，用于处理业务逻辑
 * @param jopAccountPermissions 用户权限实体对象，包括权限有效期等信息
 * @param accountInfo 用户账号信息实体对象
 * @param homeIconSort 主页图标排序数据
 * @param memberManagementPermissions 会员管理权限数据
 */
class ApplyPermissionsAction(
    private val presenter: MainPresenter,
    private val jopAccountPermissions: JopAccountPermissionsDataBean.DataBean?,
    private val accountInfo: UserEntity?,
    private val homeIconSort: HomeIconSortDataBean.DataBean?,
    private val memberManagementPermissions: MemberManagementPermissionsDataBean.Bean?
) {
    /**
     * 执行权限应用操作
     *
     * 处理用户权限的有效期和锁定状态，保存用户信息，
     * 初始化UI组件显示。
     */
    operator fun invoke() {
        // 权限有效期
        presenter.isEffectiveDate = true
        // 设备锁定
        presenter.isDeviceLock = false
        // With null permissions the defaults set above stand: effective and not locked.
        jopAccountPermissions?.let {
            presenter.isEffectiveDate = presenter.getIsEffectiveDate(it)
            presenter.isDeviceLock = presenter.getIsDeviceLock(it)
        }
        accountInfo?.let {
            presenter.model.saveUserInfo(accountInfo)
        }
        // A null homeIconSort still saves (empty lists) rather than skipping them.
        presenter.model.saveIconSort(homeIconSort?.homeIconSort.orEmpty())
        presenter.model.resetBannerList(homeIconSort?.banner.orEmpty())

        // 保存会员管理权限数据
        memberManagementPermissions?.let {
            presenter.model.saveMemberManagementPermissions(it)
        }

        // Runs even with no view attached; the two view calls below are skipped when view is null.
        presenter.updateBottomNav()
        presenter.clearOptions()
        // Both view callbacks receive the same isOldDbVersion result for presenter.jmpDbVersion.
        presenter.view?.initFunctionIconList(presenter.isOldDbVersion(presenter.jmpDbVersion))
        presenter.view?.onVersionInfoInitialized(presenter.isOldDbVersion(presenter.jmpDbVersion))
    }
}
