/*
 * Dialog-styled screen for tagging one or several members. It reads member ids and a single/batch
 * flag from the intent, hands the ids to the injected presenter, and requests the common labels,
 * plus the member's current labels in single mode. Two adapters show the chosen tags and the
 * available tags, and taps only forward list positions to the presenter, which updates the lists
 * through the show callbacks. Confirm sends an insert in single mode or a batch request otherwise,
 * and each success callback toasts the message and closes the screen.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

import android.view.WindowManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.dialog.adapter.AddPeopleTagAdapter
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.view.FlowLayoutManager
import com.fenvinix.store.memberManagement.addTag.MemberTagContract
import com.fenvinix.store.memberManagement.addTag.bean.LabelIdBean
import kotlinx.android.synthetic.main.dialog_add_people_tag.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AddPeopleTagDialogActivity :BaseDIActivity(),MemberTagContract.View{
    private var mAddTagAdapter:BaseQuickAdapter<LabelIdBean,BaseViewHolder>?=null
    private var mAllTagListAdapter:BaseQuickAdapter<LabelIdBean,BaseViewHolder>?=null
    private var mMemberIdList:ArrayList<String>?=null
    /**
     * Stays 0 when no id list is passed and is shown only in batch mode.
     */
    private var mPersonCount:Int=0
    private var isSingle:Boolean=false
    private val memberTagPresenter:MemberTagContract.Presenter by inject{ parametersOf(this)}
    override fun getLayoutId(): Int {
        return R.layout.dialog_add_people_tag
    }
    override fun getPresenter(): BaseDIPresenter<*, *> {
        return memberTagPresenter
    }

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        isSingle=intent.getBooleanExtra("isSingle",false)
        mMemberIdList=intent.getStringArrayListExtra("memberIdList")
        if (mMemberIdList!=null){
            mPersonCount=mMemberIdList!!.size
        }
        initAdapter()
        initListener()
        // The id list is handed over before any label request is issued.
        memberTagPresenter.setMemberIdList(mMemberIdList)
        memberTagPresenter.getCommonLabel()
        if (isSingle){
            // Single mode uses only the first id in the list.
            mMemberIdList?.let { memberTagPresenter.getMemberLabel(it[0]) }
        }else{
            tv_dialog_add_people_tag_person_count.text=mPersonCount.toString()
        }
    }

    private fun initAdapter() {
        // Both adapters are the same class built with different arguments: the first backs the
        // chosen-tag row and the second backs the full tag list, each laid out by
        // FlowLayoutManager.
        mAddTagAdapter= AddPeopleTagAdapter(0)
        mAllTagListAdapter= AddPeopleTagAdapter(1)
        dialog_add_people_tag_add.layoutManager=FlowLayoutManager()
        dialog_add_people_tag_add.adapter=mAddTagAdapter
        dialog_add_people_tag_list.layoutManager=FlowLayoutManager()
        dialog_add_people_tag_list.adapter=mAllTagListAdapter

    }

    private fun initListener() {
        // Only taps on the delete child view remove a chosen tag, identified by its position in
        // the chosen list.
        mAddTagAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id==R.id.item_add_people_tag_delete){
                memberTagPresenter.deleteTag(position)
            }
        }
        // Tapping anywhere on an item in the full list asks the presenter to add the tag at that
        // position.
        mAllTagListAdapter?.setOnItemClickListener { adapter, view, position ->
            memberTagPresenter.addTag(position)
        }
        dialog_add_people_tag_cancel.onClick{
            finish()
        }
        dialog_add_people_tag_confirm.onClick {
            if (isSingle){
                memberTagPresenter.insertCustLabel()
            }else{
                memberTagPresenter.batchCustLabel()
            }
        }
    }

    override fun showCommonLabel(list: MutableList<LabelIdBean>?) {
        // The non-null assertion relies on initView having built the adapters before the presenter
        // delivers labels.
        mAllTagListAdapter!!.setNewData(list)
    }

    override fun showInsertCustLabel(bean: CommonBean) {
        showToast(bean.msg)
        // Only the single-member path posts "modifyMemberTagsSuccess" before closing, while the
        // batch callback just toasts and finishes.
        post("modifyMemberTagsSuccess")
        finish()
    }

    override fun showBatchCustLabel(bean: CommonBean) {
        showToast(bean.msg)
        finish()
    }

    override fun showMemberLabel(list: MutableList<LabelIdBean>?) {
        mAddTagAdapter?.setNewData(list)
    }
}
