/*
 * Abstract fans presenter whose onStart delegates to initBtnSift, so each subclass sets the sift
 * button at start.
 */
package com.fenvinix.store.memberManagement.fans.baseFans

abstract class BaseFansPresenter<T : BaseFansContract.View, V : BaseFansContract.Model>(
    view: T, model: V
) : BaseFansContract.Presenter<T, V>(view, model) {

    override fun onStart() {
        initBtnSift()
    }

    /**
     * 初始化筛选按钮
     */
    abstract fun initBtnSift()

}
