/*
 * Drives the member management screen. On start it loads fans permissions away from the main
 * block. It then initialises the fans fragment with the manager flag and shows the sub page chosen
 * by an intent extra. In every path, the fragment call comes before showSubPage inside one main
 * block.
 */
package com.fenvinix.store.memberManagement.listActivity

import com.fenvinix.base.tools.MyLogger

/**
 * Intent extra key whose int value, from 1 to 4 below, selects the sub page.
 */
const val INTENT_KEY_SUB_PAGE = "subPage"

const val PAGE_MESSAGE_LIST = 1

const val PAGE_MEMBER_LIST = 2

const val PAGE_FAN_LIST = 3

const val PAGE_RECORD_LIST = 4

class MemberManagementPresenter(view: MemberManagementContract.View, model: MemberManagementContract.Model) :
    MemberManagementContract.Presenter(view, model) {

    /**
     * 初始化方法
     */
    override fun onStart() {
        super.onStart()
        initFansFragment()
    }

    /**
     * 显示批量操作dialog
     */
    override fun onShowBatchDialog() {
        getView()?.showBatchOperationDialog(getModel().memberManagementPermissions, getModel().isManager)
    }

    /**
     * 显示二级页面
     * 1 显示消息列表
     * 2 显示会员列表
     * 3 显示粉丝列表
     * 4 显示记录列表
     */
    fun showSubPage() {
        // A missing intent or extra falls back to the message list. A value such as 5 matches no
        // branch, so no list is shown.
        val subPage = getIntent()?.getIntExtra(INTENT_KEY_SUB_PAGE, PAGE_MESSAGE_LIST) ?: PAGE_MESSAGE_LIST
        MyLogger.e("subPage: $subPage")
        when (subPage) {
            PAGE_MESSAGE_LIST ->
                getView()?.showMessageList()
            PAGE_MEMBER_LIST ->
                getView()?.showMemberList()
            PAGE_FAN_LIST ->
                getView()?.showFanList()
            PAGE_RECORD_LIST ->
                getView()?.showRecordList()
        }
    }

    /**
     * 初始化粉丝页面
     */
    private fun initFansFragment(){
        io(false) {
            //没有companyKey时，不请求粉丝权限
            val companyKey = getModel().companyKey
            MyLogger.e("companyKey: $companyKey")
            // This path sets up the fans fragment as non-manager, then shows the sub page.
            if (companyKey.isEmpty()){
                main { getView()?.initFansFragment(false) ; showSubPage() }
                return@io
            }
            // If getData() is null, nothing is saved, but the fragment is still initialised.
            val fansPermissions = getModel().requestFansPermissions().getData()
            MyLogger.e("fansPermissions: $fansPermissions")
            fansPermissions?.let { getModel().saveFansPermissions(it) }
            // The manager flag is read only after any permissions have been saved.
            val isManager = getModel().isManager
            MyLogger.e("isManager: $isManager")
            main { getView()?.initFansFragment(isManager) ; showSubPage() }
        }
    }

}
