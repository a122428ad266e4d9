/*
 * Keeps two label lists for the member tag screen. mAllTagList holds the common labels fetched
 * from the server, and mAddTagList holds the chosen labels, seeded from the member's existing
 * labels. addTag copies an entry from the full list into the selection unless its labelId is
 * already there, and deleteTag removes an entry by position. On submit, the selection becomes
 * request beans carrying the intent's customer type and is sent on the request built at
 * construction.
 */
package com.fenvinix.store.memberManagement.addTag

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.memberManagement.addTag.bean.Bean
import com.fenvinix.store.memberManagement.addTag.bean.LabelIdBean
import com.fenvinix.store.memberManagement.addTag.bean.MemberLabelUpdateRequest

const val INTENT_KEY_CUSTOMER_TYPE = "customerType"

const val EVENT_MODIFY_MEMBER_TAGS_SUCCESS = "modifyMemberTagsSuccess"

class MemberTagPresenter(view: MemberTagContract.View, model: MemberTagContract.Model): MemberTagContract.Presenter(view, model) {
    private var mAddTagList: MutableList<LabelIdBean> = mutableListOf()
    private var mAllTagList: MutableList<LabelIdBean> = mutableListOf()
    private var request: MemberLabelUpdateRequest? = null
    private var customerType: String? = null
    private var salerId: String? = null
    private var jopName: String? = null

    /**
     * Runs at construction, so the customer type comes from the intent available then. The saler
     * id and job name are read from shared preferences, defaulting to an empty string, and copied
     * into the one request reused by both submit calls.
     */
    init{
        customerType = getIntent()?.getStringExtra(INTENT_KEY_CUSTOMER_TYPE)
        salerId = SPUtils.getString(AppContextUtils.getContext(), "salerID", "")
        jopName = SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")
        request = MemberLabelUpdateRequest()
        request!!.salerId = salerId
        request!!.jopName = jopName
    }

    override fun getCommonLabel() {
        mySubscribe(model.getCommonLabel(), {
            if (it.data != null) {
                // Each call appends every returned label to mAllTagList, and that list's positions
                // are what addTag receives.
                it.data!!.forEach { data ->
                    val bean = LabelIdBean()
                    bean.labelId = data.id
                    bean.labelName = data.labelName

                    mAllTagList.add(bean)
                }
                getView()!!.showCommonLabel(mAllTagList)
            }
        }, false)
    }

    override fun insertCustLabel() {
        request?.let { req ->
            req.customerLabelParams = getSelectTag()
            mySubscribe(model.insertCustLabel(req), {
                getView()!!.showInsertCustLabel(it)
            }, false)
        }
    }

    override fun batchCustLabel() {
        val selectList = getSelectTag()
        // The batch request goes out only with at least one selected tag; otherwise a toast is
        // shown and nothing is submitted.
        if (selectList.size > 0) {
            request!!.customerLabelParams = selectList
            mySubscribe(model.batchCustLabel(request!!), {
                getView()!!.showBatchCustLabel(it)
            }, false)
        }else{
            showToast("请选择标签！")
        }

    }

    private fun getSelectTag(): MutableList<Bean>{
        val selectList: MutableList<Bean> = mutableListOf()
        mAddTagList.forEach {
            val bean = Bean()
            bean.labelId = it.labelId
            bean.customerType = customerType
            selectList.add(bean)
        }

        return selectList
    }

    override fun getMemberLabel(customerId: String) {
        mySubscribe(model.getMemberLabel(customerId), {
            if (it.data != null) {
                it.data!!.forEach { data ->
                    val labelName = data.labelName
                    labelName?.let {
                        // Labels with a null or empty name are skipped, so they never enter the
                        // selection.
                        if(labelName.isNotEmpty()){
                            val bean = LabelIdBean()
                            bean.labelId = data.labelId
                            bean.labelName = data.labelName

                            mAddTagList.add(bean)
                        }
                    }

                }
                getView()!!.showMemberLabel(mAddTagList)
            }
        }, false)
    }

    override fun addTag(position: Int) {
        var isHave = false
        // Duplicates are found by labelId rather than by object, so a label loaded from the
        // member's labels also blocks re-adding the matching common label.
        for (i in mAddTagList.indices){
            if(mAddTagList[i].labelId == mAllTagList[position].labelId){
                isHave = true
            }
        }
        if (!isHave){
            mAddTagList.add(mAllTagList[position])
            getView()!!.showMemberLabel(mAddTagList)
        }else{
            showToast("该标签已添加")
        }
    }

    override fun deleteTag(position: Int) {
        mAddTagList.removeAt(position)
        getView()!!.showMemberLabel(mAddTagList)
    }

    override fun setMemberIdList(memberIdList: List<String>?) {
        request!!.customerIds = memberIdList
    }
}
