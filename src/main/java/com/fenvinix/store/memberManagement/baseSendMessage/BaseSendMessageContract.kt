/*
 * Defines an empty MVP contract whose Presenter extends BaseDIPresenter, giving send-message
 * screens a shared view, model and presenter base.
 */
package com.fenvinix.store.memberManagement.baseSendMessage

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface BaseSendMessageContract {

    interface View : IView {

    }

    abstract class Presenter<V : View, M : Model>(view: V, model: M) : BaseDIPresenter<V, M>(view, model)

    interface Model : IModel {

    }
}
