/*
 * Declares the contract for an advanced member search screen: a View that redraws tag, guide and
 * birthday conditions, an abstract Presenter that receives the user's choices, and a Model with
 * suspend requests for tags and guides. Each part extends its counterpart in BaseAddressContract,
 * so the address part of the screen is inherited along with it.
 */
package com.fenvinix.store.memberManagement.baseAdvancedSearch

import com.fenvinix.store.memberManagement.memberAdvancedSearch.BaseAddressPresenter
import com.fenvinix.store.memberManagement.memberAdvancedSearch.baseAddress.BaseAddressContract
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import java.util.Date

interface BaseAdvancedSearchContract {
    interface View : BaseAddressContract.View {
        fun clearConditions()
        fun updateTagList(data: MutableList<MemberTagListDataBean.Bean>?)

        fun initGuideListDialog(data: List<String>)

        fun showBirthTimePicker()

        fun updateBirthday(birthday: String)
    }

    /**
     * Generic over the concrete View and Model so subclasses keep their own types; the constructor
     * hands both straight to BaseAddressPresenter.
     */
    abstract class Presenter<V : View, M : Model>(view: V, model: M) :
        BaseAddressPresenter<V, M>(view, model) {

        abstract fun onTagSelected(
            tag: MemberTagListDataBean.Bean,
            selected: Boolean
        )

        abstract fun onBirthSelected(startDate: Date, endDate: Date)

        abstract fun onClearConditions()

        abstract fun onConfirm()

        abstract fun onStop()

        abstract fun onBirthClicked()

        abstract fun onGuideSelected(guideName: String)


        abstract fun onFollowedClicked(selected: Boolean)

        abstract fun onUnfollowedClicked(selected: Boolean)

        abstract fun onNotFollowedClicked(selected: Boolean)

        abstract fun onManClicked(selected: Boolean)
        abstract fun onWomanClicked(selected: Boolean)

    }

    interface Model : BaseAddressContract.Model {
        /**
         * Both requests are suspend functions, so callers must run them inside a coroutine.
         */
        suspend fun requestTags(): MemberTagListDataBean

        suspend fun requestGuideList(): GuideListDataBean
    }
}
