/*
 * Loads a pickable list from one of two sources: the template list when type is 0, or paged "news"
 * graphics otherwise. Each result becomes DefaultPickBean entries, which are appended to mList and
 * published through templateList. refresh resets paging and selection before loading again.
 * onSelect keeps a single entry selected, and confirm reads that entry back.
 */
package com.fenvinix.store.memberManagement.baseSendWechatMessage.chooseForward

import androidx.lifecycle.MutableLiveData

import com.elmeren.engine.base.viewmodel.BaseViewModel
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.memberManagement.sendWechatMessage.GetGraphicBean
import com.fenvinix.store.memberManagement.sendWechatMessage.TemplateListDataBean

class ChooseForwardViewModel(
    private val repository: ChooseForwardRepository
) : BaseViewModel() {
    var templateList = MutableLiveData<List<DefaultPickBean>>()
    var mPosition = -1
    var mList: MutableList<DefaultPickBean> = mutableListOf()
    var indexSet = 0
    var type = MutableLiveData<Int>()
    val count = 20
    var isMaxCount = MutableLiveData<Boolean>().apply { value = false }
    fun refresh() {
        isMaxCount.value = false
        indexSet = 0
        mPosition = -1
        mList.clear()
        // Publishes the emptied list, so observers clear before the new request returns.
        templateList.value = mList
        requestTemplateList()
    }
    fun requestTemplateList() {
        launch {
            // A null type also takes the graphics branch.
            if (type.value == 0) {
                repository.requestTemplateList().validateCode({
                    parseTemplateList(it.data)
                }, {
                })
            } else {
                repository.getGraphic("news", indexSet, count).validateCode({
                    it.data?.let { it1 -> parseGraphic(it1) }
                }, {
                })
            }
        }
    }

    private fun parseGraphic(graphic: GetGraphicBean) {
        indexSet += graphic.item_count
        // Each page raises indexSet by its item_count. With pages of 20, 20 and 5 and a
        // total_count of 45, indexSet goes 20, 40, 45, and the last page sets isMaxCount.
        if (indexSet >= graphic.total_count) {
            isMaxCount.value = true
        }
        graphic.item?.let {
            val beans = mutableListOf<DefaultPickBean>()
            it.forEach {
                // One graphic item can contain several news entries, and each entry becomes its
                // own bean, keyed by URL.
                it.content?.news_item?.forEach {
                    beans.add(DefaultPickBean().apply {
                        title = it.title
                        id = it.url
                    })
                }
            }
            mList.addAll(beans)
            templateList.value = mList
        }
    }

    private fun parseTemplateList(data: List<TemplateListDataBean.Bean>?) {
        val beans = mutableListOf<DefaultPickBean>()
        if (data != null) {
            data.forEach {
                beans.add(DefaultPickBean().apply {
                    title = it.name
                    id = it.id
                })
            }
            mList.addAll(beans)
            templateList.value = mList
        }
    }

    fun onSelect(position: Int) {
        // Clears the previous selection first, so at most one entry stays selected.
        if (mPosition != -1) {
            mList[mPosition].isSelect = false
        }
        mPosition = position
        mList[position].isSelect = true
        templateList.value = mList
    }

    /**
     * Returns the entry at the position last passed to onSelect.
     */
    fun confirm() = mList[mPosition]

}
