/*
 * Pairs a view of text-setting callbacks with an abstract presenter built on BaseDIPresenter and a
 * model that adds nothing to IModel.
 */
package com.fenvinix.store.memberManagement.presentablePoints

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface PresentablePointsContract {
    /**
     * Each update method receives a complete string, label and formatted value together, so the
     * view only displays it; the last two methods take no arguments.
     */
    interface View: IView {
        fun updatePrompt(content: String)
        fun updateRemainingPoints(content: String)
        fun updatePresentableLimit(content: String)
        fun updatePresented(content: String)
        fun updateRemainingMemberPresentable(content: String)
        fun updateMaxPresentable(content: String)
        fun updateMemberPresentableLimit(content: String)
        fun updateMemberPresented(content: String)
        fun showSelectedPrompt()
        fun hideMemberPresented()
    }

    interface Model: IModel

    /**
     * Abstract, so a concrete presenter supplies the behaviour while BaseDIPresenter receives the
     * view and model.
     */
    abstract class Presenter (view: View, model: Model):
        BaseDIPresenter<View, Model>(view, model)
}
