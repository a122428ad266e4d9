/*
 * Lists saved advanced-search conditions and lets the user pick, rename or delete one. The
 * presenter supplies the list through initRvConditions. Picking a condition returns it to the
 * caller under "searchParams" with RESULT_OK and closes the screen. Renaming opens one reused
 * InputDialog, whose confirm goes to presenter.onChangeConditionName. Deleting goes to
 * presenter.onDeleteCondition.
 */
package com.elmeren.jqz.ui.memberManagement.savedConditions

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.InputDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.fenvinix.store.memberManagement.savedConditions.MemberSavedConditionsContract

import kotlinx.android.synthetic.main.activity_member_saved_conditions.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 已保存搜索条件活动
 */
class MemberSavedConditionsActivity :BaseDIActivity(),MemberSavedConditionsContract.View {

    /**
     * Resolved lazily by Koin with this activity as the parameter, so the presenter can call the
     * View methods.
     */
    private val presenter: MemberSavedConditionsContract.Presenter by inject { parametersOf(this) }

    /**
     * Created on the first edit and reused for every later edit.
     */
    private var mEditNameDialog: InputDialog? = null

    // Condition currently being renamed in the edit dialog
    private var mEditingCondition: MemberAdvancedSearchEntity? = null

    private var mAdapter: SavedConditionsAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_member_saved_conditions
    }

    override fun initView() {
        asTitle("已保存条件")
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    override fun initRvConditions(list: List<MemberAdvancedSearchEntity>) {
        // The adapter, layout manager and click listener are built only on the first call, and
        // later calls only swap the data.
        if (mAdapter == null){
            rv_condition.layoutManager = LinearLayoutManager(this)
            mAdapter = SavedConditionsAdapter()
            mAdapter?.setOnItemChildClickListener { adapter, view, i ->
                var item = mAdapter?.getItem(i)
                when(view.id){
                    R.id.tv_condition ->{
                        // Opens the result only when the tapped position resolves to an item; edit
                        // and delete pass the item on even when it is null.
                        item?.let { showSearchResult(it) }
                    }
                    R.id.btn_edit ->{
                        showEditNameDialog(item)
                    }
                    R.id.btn_delete ->{
                        presenter.onDeleteCondition(item)
                    }
                }

            }
            rv_condition.adapter = mAdapter
            // The adapter shows this view whenever the list is empty.
            mAdapter?.emptyView = EmptyView(this)
        }
        mAdapter?.setNewData(list)
    }

    override fun showSearchResult(item: MemberAdvancedSearchEntity) {
        var bundle = Intent()
        // Passes the whole entity, so the caller receives the full condition and not just its
        // name.
        bundle.putExtra("searchParams",item)
        setResult(Activity.RESULT_OK,bundle)
        finish()
    }

    private fun showEditNameDialog(condition: MemberAdvancedSearchEntity?) {
        // Stored before showing the dialog because the confirm callback is registered once and
        // reads this field when confirm is pressed; capturing the argument instead would keep
        // renaming the first condition edited.
        mEditingCondition = condition
        if (mEditNameDialog == null){
            mEditNameDialog = InputDialog.newInstance()
            mEditNameDialog?.setTitle("保存搜索条件")
            mEditNameDialog?.onConfirm {
                presenter.onChangeConditionName(it,mEditingCondition)
            }
        }
        // The field is filled only when a name exists; otherwise it keeps whatever text it already
        // had.
        condition?.conditionName?.let { mEditNameDialog?.setValue(it) }
        mEditNameDialog?.show(supportFragmentManager,"editName")
    }
}
