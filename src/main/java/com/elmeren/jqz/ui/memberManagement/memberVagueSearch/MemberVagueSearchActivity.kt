/*
 * Hosts the member fuzzy search screen. Typed queries go to the injected presenter, which calls
 * back into this view to build or refresh the member list and to open a member's details. The list
 * adapter is created on the first initRvMember call, and later calls only change its settings.
 */
package com.elmeren.jqz.ui.memberManagement.memberVagueSearch

import androidx.recyclerview.widget.LinearLayoutManager

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.baseVagueSearch.BaseVagueSearchActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsActivity
import com.elmeren.jqz.ui.memberManagement.memberList.MemberAdapter
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.activitiy.onSearch
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseVagueSearch.BaseVagueSearchPresenter
import com.fenvinix.store.memberManagement.memberVagueSearch.MemberVagueSearchContract

import kotlinx.android.synthetic.main.activity_member_serach.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MemberVagueSearchActivity :
    BaseVagueSearchActivity(), MemberVagueSearchContract.View {

    /**
     * Koin resolves the presenter lazily on first access and passes this activity as its
     * parameter; the JVM getter is named getContractPresenter.
     */
    @get:JvmName("getContractPresenter")
    val presenter: MemberVagueSearchContract.Presenter by inject { parametersOf(this) }

    private var mAdapter: MemberAdapter? = null

    override fun initView() {

        activity_member_search_iv_clear.onClick {
            ed_search.setText("")
        }

        // Trims the query before searching; getVagueSearchPresenter returns this same injected
        // presenter.
        ed_search.onSearch {
            getVagueSearchPresenter().onSearch(it.trim())
        }

        tv_cancel.onClick { finish() }
    }

    override fun getLayoutId(): Int = R.layout.activity_member_serach

    override fun showMemberDetails(item: MemberListLiteBean) {
        start(put(MemberDetailsActivity::class.java, "data", item))
    }

    override fun getVagueSearchPresenter(): BaseVagueSearchPresenter<*, *> = presenter

    override fun initRvMember(
        microServiceEnabled: Boolean,
        chattable: Boolean,
        isManager: Boolean,
        currentTime: Long,
        listType: Int
    ) {
        // Later calls reuse the adapter and update only three settings; chattable and listType are
        // not applied here.
        if (mAdapter != null) {
            mAdapter!!.microServiceEnabled = microServiceEnabled
            mAdapter!!.currentTime = currentTime
            mAdapter!!.isManager = isManager
            return
        }

        MyLogger.e("chattable: $chattable")
        rv_member.setLayoutManager(LinearLayoutManager(this))
        // Row taps and chat taps go straight back to the presenter.
        mAdapter = MemberAdapter(
            isManager, microServiceEnabled, currentTime, listType,
            { member -> presenter.onShowDetails(member) },
            { member -> presenter.onChat(member) }
        )
        rv_member.setAdapter(mAdapter)

        rv_member.setNeedsIndex(false)

    }

    override fun addDataToList(list: List<MemberListLiteBean>?) {
    }

    /**
     * Before initRvMember has built the adapter, this does nothing.
     */
    override fun updateList(list: List<MemberListLiteBean>?) {
        mAdapter?.setData(list)
    }
}
