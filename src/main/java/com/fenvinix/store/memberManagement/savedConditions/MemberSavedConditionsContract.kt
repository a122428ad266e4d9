/*
 * Declares the roles for the saved member search conditions screen: the model reads the stored
 * conditions, the presenter deletes or renames one and then reloads the full list, and the view
 * shows that list or the results for one condition.
 */
package com.fenvinix.store.memberManagement.savedConditions

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity

interface MemberSavedConditionsContract {
    interface View : IView {
        /**
         * 查询条件列表
         */
        fun initRvConditions(list: List<MemberAdvancedSearchEntity>)

        /**
         * 展示该查询条件的查询结果
         */
        fun showSearchResult(item: MemberAdvancedSearchEntity)
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * 删除一个查询条件
         * @param item  对应查询条件
         */
        abstract fun onDeleteCondition(item: MemberAdvancedSearchEntity?)

        /**
         * 修改一个查询条件的名字
         * @param item  对应查询条件
         */
        abstract fun onChangeConditionName(conditionName: String?, item: MemberAdvancedSearchEntity?)
    }

    interface Model : IModel {
        /**
         * 查询条件列表
         * @return LitePal查询出来的查询条件列表
         */
        fun getConditionList(): List<MemberAdvancedSearchEntity>?

        /**
         * 存储查询条件列表的json到SharedPreferences
         * @param json 查询条件列表的json
         */
        fun saveConditionsList(json: String?)
    }
}
