/*
 * Shows the saved search conditions and reloads them from the model after each delete or rename,
 * so the view shows the stored list after every change.
 */
package com.fenvinix.store.memberManagement.savedConditions

import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity

class MemberSavedConditionsPresenter(
    view: MemberSavedConditionsContract.View,
    model: MemberSavedConditionsContract.Model
) : MemberSavedConditionsContract.Presenter(view, model) {
    private var list: List<MemberAdvancedSearchEntity?>? = null
    override fun onStart() {
        initRvCondition()
    }

    override fun onDeleteCondition(item: MemberAdvancedSearchEntity?) {
        item?.delete()
        initRvCondition()
    }

    override fun onChangeConditionName(conditionName: String?, item: MemberAdvancedSearchEntity?) {
        // A null item skips both the rename and the save, but the list is still reloaded.
        item?.let {
            it.conditionName = conditionName
        }
        item?.saveOrUpdate()
        initRvCondition()
    }

    private fun initRvCondition() { // 初始化所有查询条件
        val conditionList = model.getConditionList()
        list = conditionList
        // If the read fails and returns null, the view keeps its previous list.
        conditionList?.let { view!!.initRvConditions(it) }
    }
}
