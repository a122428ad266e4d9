/*
 * Defines the follow-up records screen's MVP roles: the model reports whether the user is a
 * manager, and the view builds its tags from that.
 */
package com.fenvinix.store.memberManagement.followUpRecords

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface FollowUpRecordsContract {
    interface View : IView {
        fun initTags(isManager: Boolean)
    }
    interface Model : IModel {
        fun getIsManager(): Boolean
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model)
}
