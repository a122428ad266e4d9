package com.fenvinix.store.home.main

import com.fenvinix.store.home.main.bean.JmpDbVersionBean

/**
 * 获取数据库版本信息的类。
 *
 * @property presenter 主页面的 Presenter 实例，用于处理业务逻辑
 */
class FetchJmpDbVersion(private val presenter: MainPresenter) {
    /**
     * 执行获取数据库版本操作
     *
     * @return 返回数据库版本号
     */
    suspend operator fun invoke(): String? {
        val baseEntity = presenter.model.requestJmpDbVersion()
        val entity: JmpDbVersionBean? = presenter.getData(baseEntity)
        // Only jmpVersion is returned. It is null when getData gives no entity.
        return entity?.jmpVersion
    }
}
