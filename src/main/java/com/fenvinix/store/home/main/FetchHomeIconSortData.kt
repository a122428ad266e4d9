package com.fenvinix.store.home.main

import com.fenvinix.base.entity.home.HomeIconSortDataBean

/**
 * 获取主页图标排序数据的类。
 *
 * @property presenter 主页面的 Presenter 实例，用于处理业务逻辑
 */
class FetchHomeIconSortData(private val presenter: MainPresenter) {
    /**
     * 执行获取主页图标排序数据操作
     *
     * @return 返回处理后的主页图标排序数据
     */
    suspend operator fun invoke(): HomeIconSortDataBean.DataBean? {
        val baseEntity = presenter.model.getHomeIconSort()
        // The response goes to getData here with no null check.
        return presenter.getData(baseEntity)
    }
}
