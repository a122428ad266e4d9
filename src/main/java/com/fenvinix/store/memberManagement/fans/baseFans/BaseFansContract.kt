/*
 * Declares the MVP contract shared by fan-list screens. The view shows or hides the sift and
 * batch-operate buttons, and the model exposes the fans data permissions. The abstract presenter
 * is built from both and reacts to tab selection.
 */
package com.fenvinix.store.memberManagement.fans.baseFans

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.fans.baseFanList.FansPermissionsBean

interface BaseFansContract {

    interface View : IView {
        /**
         * 隐藏筛选按钮
         */
        fun hideBtnSift()

        /**
         * 显示筛选按钮
         */
        fun showBtnSift()

        /**
         * 隐藏筛选按钮和批量操作按钮
         */
        fun hideBtnSiftAndBatchOperate()

        /**
         * 显示批量操作按钮
         */
        fun showBtnBatchOperate()


    }

    /**
     * Nullable, so callers must handle a missing permissions bean.
     */
    interface Model : IModel {
        /**
         * 数据权限
         */
        val fansPermissions: FansPermissionsBean.Bean?
    }

    /**
     * Subclasses narrow the view and model types through the two type parameters.
     */
    abstract class Presenter<T : View, V : Model>(view: T, model: V) :
        BaseDIPresenter<T, V>(view, model) {
        /**
         * Tab被选中时
         */
        abstract fun onTabSelected(tab: String)

    }
}
