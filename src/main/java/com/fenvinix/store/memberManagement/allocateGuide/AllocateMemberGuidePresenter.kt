/*
 * Drives guide selection by reading a preselected guide name and an optional member id list from
 * the intent. It loads guides inside io, sorts them by memberCount descending, marks the
 * preselected one and hands the list to the view inside main. Sorting toggles between ascending
 * and descending. Tapping a guide makes it the only selected entry. On confirm, a member id list
 * leads to a batch allocation before the choice is returned; without one, the choice is returned
 * directly.
 */
package com.fenvinix.store.memberManagement.allocateGuide

import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean

class AllocateMemberGuidePresenter(
    view: AllocateMemberGuideContract.View,
    model: AllocateMemberGuideContract.Model
) : AllocateMemberGuideContract.Presenter(view, model) {
    var guideList: MutableList<GuideListDataBean.Bean>? = null
    private var mGuideName: String? = null
    private var mMemberIdList: ArrayList<String>? = null

    private var selectedItem: GuideListDataBean.Bean? = null

    override fun onStart() {
        mGuideName = getIntent()?.getStringExtra("data")
        // A null list here makes onConfirm skip the batch allocation.
        mMemberIdList = getIntent()?.getStringArrayListExtra("memberIdList")
        super.onStart()
    }

    override fun requestGuideList() {
        io {
            val o = getModel().requestGuideList()
            val list = getData(o)
            // A null result leaves guideList and the view unchanged.
            if (list != null) {
                guideList = list
                guideList?.apply {
                    // Descending is the order that onSortChanged treats as sort order 0.
                    if (this.size > 1) guideList?.sortByDescending { it.memberCount }
                }
                // Runs after sorting, and selectedItem holds the bean itself, so later reordering
                // does not lose the selection.
                updateSelection()
                main {
                    getView()!!.updateList(list)
                }
            }

        }
    }

    override fun onSortChanged() {
        // Flips descending to ascending: counts 5, 2, 9 become 2, 5, 9, and updateTvSortTitle gets
        // false.
        if (currentSortOrder == 0) {
            currentSortOrder = 1
            guideList?.apply {
                if (this.size > 1) guideList?.sortBy { it.memberCount }
            }
            getView()!!.updateTvSortTitle(false)

        } else {
            currentSortOrder = 0
            guideList?.apply {
                if (this.size > 1) guideList?.sortByDescending { it.memberCount }
            }
            getView()!!.updateTvSortTitle(true)

        }
        guideList?.let { getView()!!.updateList(it) }
    }

    override fun onSelected(item: GuideListDataBean.Bean) {
        selectedItem = item
        guideList?.apply {
            this.forEachIndexed { index, bean ->
                this[index].selected = bean.guideId == item.guideId
            }
            getView()!!.updateList(this)
        }
    }

    // Marks the guide whose name came with the intent as selected
    fun updateSelection() {
        if (mGuideName != null && guideList != null) {
            guideList?.forEachIndexed { index, bean ->
                bean.name?.apply {
                    // If several names match, each is marked selected and selectedItem ends as the
                    // last match.
                    if (this == mGuideName) {
                        guideList?.get(index)?.selected = true
                        selectedItem = bean
                    }
                }
            }
        }
    }

    override fun onConfirm() {
        if (mMemberIdList != null) {
            requestBatchAllocateSaler()
        } else
            getView()!!.setResult(selectedItem)
    }

    private fun requestBatchAllocateSaler() {
        // If there is no selected guide or no member list, confirm does nothing.
        val guideId: String = selectedItem?.guideId ?: return
        val memberIdList = mMemberIdList ?: return
        mySubscribe(getModel().requestAllocateGuide(memberIdList, guideId)) {
            // The success toast and setResult run only in the success callback.
            showToast("批量分配营业员成功")
            getView()!!.setResult(selectedItem)
        }
    }
}
