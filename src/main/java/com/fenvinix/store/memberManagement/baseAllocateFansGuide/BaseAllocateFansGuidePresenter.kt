/*
 * Holds the selection and sort state for the fan-to-guide allocation screen. onStart reads the fan
 * ids from the intent, onSelected tracks one chosen guide, and onSortChanged flips the order of
 * guideList in place and redraws it. onConfirm passes the chosen guide and the fan ids to the
 * subclass's requestBatchAllocateGuide.
 */
package com.fenvinix.store.memberManagement.baseAllocateFansGuide

abstract class BaseAllocateFansGuidePresenter<V : BaseAllocateFansGuideContract.View, M : BaseAllocateFansGuideContract.Model>(
    view: V,
    model: M
) : BaseAllocateFansGuideContract.Presenter<V, M>(view, model) {


    private var selectedItem: FansGuideListBean.Bean? = null
    var sortType = SORT_TYPE_ASCENDING
    var fanIdList: List<String>? = null
    var guideList: MutableList<FansGuideListBean.Bean>? = null

    override fun onStart() {
        // The fan ids are read before the base start logic runs, so they are already set by the
        // time it runs.
        fanIdList = intent?.getStringArrayListExtra("fanList")
        super.onStart()
    }

    override fun onConfirm() {
        if (selectedItem == null) {
            showToast("请选择导购")
        }
        val selected = selectedItem
        // With no guide chosen, the toast appears and then this returns; a null or empty fan list
        // returns with no message.
        if (selected == null || fanIdList == null) return
        if (fanIdList?.size == 0) return
        requestBatchAllocateGuide(selected, fanIdList!!)
    }

    override fun onSortChanged() {
        // Any value other than ascending switches to ascending, so the direction always alternates
        // between the two.
        sortType = if (sortType == SORT_TYPE_ASCENDING) SORT_TYPE_DESCENDING else SORT_TYPE_ASCENDING
        changeOrder(sortType)
    }

    private fun changeOrder(sortType: Int) {
        when (sortType) {
            SORT_TYPE_ASCENDING -> {
                guideList?.apply {
                    if (size > 1) {
                        // Nulls sort first with sortBy, so counts [5, null, 2] become [null, 2,
                        // 5]; the descending branch puts nulls last.
                        sortBy { it.fansCount }
                    }
                }
                view!!.showIvAscending()
            }
            SORT_TYPE_DESCENDING -> {
                guideList?.apply {
                    if (size > 1) {
                        sortByDescending { it.fansCount }
                    }
                }
                view!!.showIvDescending()
            }
        }
        // The list is sorted in place, so the view gets the same list object back; the icon still
        // changes even when the list is null.
        guideList?.also { view!!.updateList(it) }
    }

    override fun onSelected(item: FansGuideListBean.Bean, selected: Boolean) {
        if (selected) {
            selectedItem = item
        } else if (selectedItem == item) {
            selectedItem = null
        }
    }

    abstract fun requestBatchAllocateGuide(item: FansGuideListBean.Bean, fanIdList: List<String>)
}

//身份 1 门店 2 导购助理 3 导购(店员）
const val IDENTITY_STORE = 1
const val IDENTITY_MANAGER = 2
const val IDENTITY_GUIDE = 3

const val INTENT_KEY_SUCCESS = "success"
const val INTENT_KEY_MSG = "msg"
const val INTENT_KEY_GUIDE_NAME = "guideName"

const val SORT_TYPE_ASCENDING = 1
const val SORT_TYPE_DESCENDING = 2
