/*
 * Specializes the shared fan list presenter by role. Most decisions ask model.getIsManager():
 * managers get the unallocate button, allocation, collecting, detail view and follow-time sorting.
 * Guides get claiming and creation-time sorting instead. Paging and selection state such as
 * mPageNum, fanList, sortType, queryParams and selectedFanList are inherited from the base
 * presenter.
 */
package com.fenvinix.store.memberManagement.fans.storeFans

import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean

class StoreFansPresenter(
    view: StoreFansContract.View,
    model: StoreFansContract.Model
) : StoreFansContract.Presenter(view, model){

    override fun initBtnUnallocate() {
        if (model.getIsManager()) view!!.showBtnUnallocate() else view!!.hideBtnUnAllocate()
    }

    override fun updateFanList(list: MutableList<FanListPageBean.Bean>?) {
        // Page 1 replaces the list by reference, so a null first page clears it. A null later page
        // leaves the accumulated list unchanged.
        if (mPageNum == 1) fanList = list
        else list?.let { fanList?.addAll(it) }
        fanList?.let {
            // The whole accumulated list is re-sorted by collectId, so appended pages are merged
            // into one descending order rather than kept in page order.
            if (it.size > 1) it.sortByDescending { bean -> bean.collectId }
        }
        view?.updateList(fanList)
    }


    override fun initDefaultSortType() {
        if (model.getIsManager()) {
            // Managers default to sort type 3 keyed on followTime, while guides default to type 1
            // keyed on createTime. If queryParams.data is null, only the sort icon changes.
            sortType = 3
            queryParams.data?.followTime = "Y"
            view!!.updateIvSort(sortType)
        } else {
            sortType = 1
            queryParams.data?.createTime = "Y"
            view!!.updateIvSort(sortType)
        }
    }

    override fun getSearchType(): Int =
        if (model.getIsManager()) 1 else 4

    override fun isCollectable(): Boolean = model.getIsManager()

    override fun hasCheckListPermission(): Boolean {
        val fansPermission = model.getFansPermission()
        val checkStoreFans = fansPermission?.checkStoreFans
        // A null permission object yields false. Managers accept "1" or "2", while guides accept
        // only "1".
        return if (model.getIsManager()) "1" == checkStoreFans || "2" == checkStoreFans
        else "1" == checkStoreFans
    }

    override fun onAllocateResult(msg: String?, success: Boolean?, single: Boolean?) {
        // Nothing happens unless both msg and success are present. On failure only the toast is
        // shown. On success the selection is cleared and the count is reset to 0.
        if (msg != null && success != null) {
            showToast(msg)
            if (success) {
                view!!.postRefreshListEvent()
                selectedFanList = null
                view!!.hideBatchAllocate()
                view!!.updateSelectedFansCount(0)
                view?.updateBottomNav(false)
            }
        }
    }

    override fun onBtnClicked(item: FanListPageBean.Bean) {
        // For managers a fan without an id is silently ignored. Guides claim the fan through the
        // inherited getFan instead.
        if (model.getIsManager()) item.id?.let { view!!.allocateFans(mutableListOf(it)) }
        else getFan(item)
    }

    override fun onShowDetails(item: FanListPageBean.Bean) {
        if (model.getIsManager()) view!!.showDetails(item)
    }
}
