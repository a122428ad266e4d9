/*
 * Adapts the shared fan-list presenter to the public pool, switching search type, permission check
 * and button action on whether the model reports a manager. Paged results build up in fanList,
 * which is replaced on page one, and the whole list is re-sorted by collectId before each view
 * update. An allocation result clears the batch selection and either shows a success toast or
 * opens the result dialog.
 */
package com.fenvinix.store.memberManagement.fans.publicFans

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.searchResult.FANS_SEARCH_TYPE_GUIDE_PUBLIC
import com.fenvinix.store.memberManagement.fans.searchResult.FANS_SEARCH_TYPE_MANAGER_PUBLIC

class PublicFansPresenter(view: PublicFansContract.View, model: PublicFansContract.Model)
                            : PublicFansContract.Presenter(view, model) {


    override fun getSearchType(): Int {
        return if (model.getIsManager()) {
            FANS_SEARCH_TYPE_MANAGER_PUBLIC
        }
        else {
            FANS_SEARCH_TYPE_GUIDE_PUBLIC
        }
    }

    override fun initDefaultSortType() {
        // The default sort is sortType 1 with createTime set to "Y" in the query, and the view's
        // sort icon is updated to match.
        sortType = 1
        queryParams.data?.createTime = "Y"
        view!!.updateIvSort(sortType)
    }

    override fun initBtnUnallocate() {
        view!!.hideBtnUnAllocate()
    }

    /**
     * 是否有公海粉丝筛检权限
     */
    override fun hasCheckListPermission(): Boolean {
        var has = false
        val pubicFansPermission = model.getFansPermission()?.checkPublicFans
        if (model.getIsManager()) {
            // && binds tighter than ||, so a manager passes on "1" or "2", while a guide passes
            // only on "1"; a null value fails both checks.
            has = pubicFansPermission != null && pubicFansPermission == "1" || pubicFansPermission == "2"
        }
        else {
            has = pubicFansPermission != null && pubicFansPermission == "1"
        }
        return has
    }

    override fun updateFanList(list: MutableList<FanListPageBean.Bean>?) {
        if (mPageNum == 1) {
            fanList = list
        }
        else {
            list?.let { fanList?.addAll(list) }
        }
        // The whole accumulated list is re-sorted, not just the new page, so appended items can
        // move above earlier ones; lists of zero or one entry are left as they are.
        fanList?.takeIf { it.size > 1 }?.sortByDescending { it.collectId }
        view?.updateList(fanList)
    }

    override fun onAllocateResult(msg: String?, success: Boolean?, isSingle: Boolean?) {
        MyLogger.e("msg: $msg")
        MyLogger.e("success: $success")
        // A null message or flag counts as no result, so the selection, bottom bar and list stay
        // unchanged.
        if (msg == null || success == null) {
                return
            }

            view!!.postRefreshListEvent()

            view!!.updateSelectedFansCount(0)
            view!!.hideBatchAllocate()
            view?.updateBottomNav(false)
            selectedFanList = null

            if (success) {
                view!!.showToast("粉丝分配成功")
            }
            else {
                view!!.showAllocateResultDialog(msg, success)
            }
    }

    override fun onBtnClicked(item: FanListPageBean.Bean) {
        if (model.getIsManager()) {
            // Managers open allocation for this single fan; a fan with no id is ignored.
            item.id?.let { view!!.allocateFans(mutableListOf(it)) }
        }
        else {
            getFan(item)
        }
    }

    /**
     * Public-pool items never offer collecting.
     */
    override fun isCollectable(): Boolean {
        return false
    }

    override fun onShowDetails(item: FanListPageBean.Bean) {

    }
}
