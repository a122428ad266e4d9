/*
 * Declares the MVP contract for the fan details screen. The view switches between edit and
 * complete buttons and shows a non-null title, while the model and presenter add no members.
 */
package com.fenvinix.store.memberManagement.fans.details

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface FanDetailsContract {

    interface View : IView {

        /**
         * 显示编辑的按钮
         */
        fun showBtnEdit()

        /**
         * 显示完成的按钮
         */
        fun showBtnComplete()

        /**
         * 显示标题
         */
        fun updateTitle(name: String)

    }

    interface Model : IModel {
    }


    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model)

}
