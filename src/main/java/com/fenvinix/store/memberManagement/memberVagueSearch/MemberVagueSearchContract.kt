/*
 * Declares the pieces of the member search screen and how they connect. The presenter handles chat
 * and detail taps. The view sets up the member list and shows a member's details. The model loads
 * member pages and supplies the manager flag and the current time.
 */
package com.fenvinix.store.memberManagement.memberVagueSearch

import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.store.memberManagement.baseVagueSearch.BaseVagueSearchContract
import com.fenvinix.store.memberManagement.baseVagueSearch.BaseVagueSearchPresenter
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.fenvinix.store.memberManagement.memberList.bean.MemberListDataBean

interface MemberVagueSearchContract {
    abstract class Presenter(view: View, model: Model) :
        BaseVagueSearchPresenter<View, Model>(view, model) {
        abstract fun onChat(item: MemberListLiteBean)
        abstract fun onShowDetails(item: MemberListLiteBean)
    }

    interface View : BaseVagueSearchContract.View {
        /**
         * The presenter calls this when a first page of results arrives, so the list is rebuilt
         * with these flags, the time and the list type.
         */
        fun initRvMember(
            microServiceEnabled: Boolean,
            chattable: Boolean,
            manager: Boolean,
            currentTime: Long,
            listType: Int
        )

        fun showMemberDetails(item: MemberListLiteBean)
    }

    interface Model : BaseVagueSearchContract.Model {
        suspend fun requestMemberList(searchEntity: MemberAdvancedSearchEntity): MemberListDataBean
        val isManager: Boolean
        val currentTime: Long
    }
}
