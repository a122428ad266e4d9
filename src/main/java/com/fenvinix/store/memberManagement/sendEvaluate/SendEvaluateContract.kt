/*
 * Defines the evaluation-sending contract. The model returns an RxJava Observable of CommonBean
 * for an openid, a seller id and member ids, and the view receives that result through
 * showSendEvaluate.
 */
package com.fenvinix.store.memberManagement.sendEvaluate

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import io.reactivex.Observable

interface SendEvaluateContract {

    interface Model : IModel {

        fun sendEvaluate(
            openid: String,
            salerId: String,
            memberIdList: MutableList<String>
        ): Observable<CommonBean>

    }

    interface View : IView {

        fun showSendEvaluate(bean: CommonBean)

    }

    abstract class Presenter(
        view: View,
        model: Model
    ) : BaseDIPresenter<SendEvaluateContract.View, SendEvaluateContract.Model>(view, model) {

        /**
         * Takes nullable arguments; SendEvaluatePresenter sends nothing unless both are non-null.
         */
        abstract fun sendEvaluate(openid: String?, memberIdList: MutableList<String>?)

    }

}
