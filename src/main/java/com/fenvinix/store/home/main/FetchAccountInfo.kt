package com.fenvinix.store.home.main

import com.fenvinix.store.data.model.UserEntity

/**
 * 获取用户账号信息的类，负责获取当前登录用户的账号信息。
 *
 * @property presenter 主页面的 Presenter 实例，用于处理业务逻辑
 */
class FetchAccountInfo(private val presenter: MainPresenter) {
    /**
     * 执行获取账号信息操作
     *
     * @return 返回用户账号信息实体对象
     */
    suspend operator fun invoke(): UserEntity? {
        val baseEntity = presenter.model.accountInfo()
        // A null response yields null without calling getData.
        return baseEntity?.let { presenter.getData(it) }
    }
}
