/*
 * Holds logic shared by advanced-search presenters: it fetches tags and guides through the model,
 * caches them in tags and guideList, and pushes the results to the view. Guide requests append a
 * placeholder guide with id "0" and show names behind a leading "无" entry, which getGuideId maps
 * back to ids. Subclasses supply changeSex, onTagRequested and the remaining contract handlers.
 */
package com.fenvinix.store.memberManagement.baseAdvancedSearch

import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import java.util.Calendar
import java.util.Date

abstract class BaseAdvancedSearchPresenter<V : BaseAdvancedSearchContract.View, M : BaseAdvancedSearchContract.Model>(
    view: V,
    model: M
) : BaseAdvancedSearchContract.Presenter<V, M>(view, model) {

    var tags:MutableList<MemberTagListDataBean.Bean>? = null

    var guideList: MutableList<GuideListDataBean.Bean>? = null

    /**
     * Returns "" for "无", otherwise the guideId of the last cached guide whose name equals
     * guideName, or null when none matches or guideList is null.
     */
    fun getGuideId(guideName: String): String? {
        var newDea = guideList?.lastOrNull {
            it.name != null && it.name == guideName
        }
        if (guideName =="无"){
            return ""
        }
        return newDea?.guideId

    }

    /**
     * Toggles tag's id in labelIds and returns the list, reusing the passed list or creating one
     * when it is null. On deselect the last matching index is removed; a duplicate add is skipped.
     * Example: ["3","7"] with id 7 and selected false gives ["3"]. A tag with a null id leaves the
     * list unchanged.
     */
    fun onTagSelected(tag: MemberTagListDataBean.Bean, selected: Boolean,labelIds: MutableList<String>?):
            MutableList<String>? {
        val newLabelIds = labelIds ?: mutableListOf()
        if (tag.id != null) {
            var s = tag.id.toString()
            var hasPosition = false
            var position = -1
            newLabelIds.forEachIndexed { index, id ->
                if (id == s) {
                    hasPosition = true
                    position = index
                }
            }
            if (hasPosition) { //如果已选中
                //未选中需移除
                if (!selected) newLabelIds.removeAt(position)
            } else { //如果未选中
                //选中需拼接
                if (selected) newLabelIds.add(s)

            }
        }

        return newLabelIds
    }


    override fun onBirthClicked() {
        view!!.showBirthTimePicker()
    }

    /**
     * 性别选择的改变
     */


    override fun onManClicked(selected: Boolean) {
        changeSex(selected, "男")
    }


    override fun onWomanClicked(selected: Boolean) {
        changeSex(selected, "女")
    }

    abstract fun changeSex(selected: Boolean, sex: String)


    suspend fun requestGuideList(onGuideRequested:(()->Unit)? = null) {
        // Replaces the cache first, so the placeholder is appended to the new list before names
        // are built.
        guideList = getData(model.requestGuideList()) as MutableList<GuideListDataBean.Bean>?
        addEmptyGuide()
        val guideNameList = getGuideNameList(guideList)

        main {
            view?.initGuideListDialog(
                guideNameList
            )
            onGuideRequested?.invoke()
        }
    }

    // 在导购列表末尾追加一个 id 为 "0" 的空导购
    private fun addEmptyGuide() {
        val element = GuideListDataBean.Bean()
        element.guideId = "0"
        if (guideList == null) {
            guideList = mutableListOf()
        }
        guideList?.add(element)
    }

    private fun getGuideNameList(guideList: List<GuideListDataBean.Bean>?):List<String>{
        // Starts with "无" so the dialog's first choice maps to "" in getGuideId; guides with null
        // names are left out.
        var guideNameList = mutableListOf<String>("无")
        guideList?.forEach {
            val name = it.name
            if (name != null){
                guideNameList.add(name)
            }
        }
        return guideNameList
    }

    abstract fun onTagRequested(data: List<MemberTagListDataBean.Bean>?)

    suspend fun requestTags() {
        var data = getData(model.requestTags()) as MutableList<MemberTagListDataBean.Bean>?
        tags = data
        main {
        onTagRequested(data)
        }
    }

    fun unselectTags() {
        tags?.forEach {
            it.selected = false
        }
        // view must be non-null here, or this throws.
        view!!.updateTagList(tags)
    }

    fun getBirth(date: Date): String {
        var spaceType = "-"

        var calendar = Calendar.getInstance()
        calendar.time = date
        // spaceYear holds the 1-based month and spaceMonth the day of month, so 5 March gives
        // "03-05".
        var spaceYear = calendar.get(Calendar.MONTH) + 1
        var spaceMonth = calendar.get(Calendar.DATE)

        var spaceYearString = if (spaceYear < 10) "0$spaceYear" else "$spaceYear"
        var spaceMonthString = if (spaceMonth < 10) "0$spaceMonth" else "$spaceMonth"

        return "${spaceYearString}${spaceType}${spaceMonthString}"
    }


}
