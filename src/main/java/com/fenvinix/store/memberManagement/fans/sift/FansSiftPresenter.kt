/*
 * Keeps the conditions chosen on the fan filter screen in one FansListRequestEntity and updates
 * its data fields as the view reports each choice. onStart loads tags, guides and source options,
 * then shows or hides the guide button based on the launching intent. Conditions go to the model
 * on confirm and on stop, and onClearConditions resets them and saves null. Most toggle handlers
 * set a field when its option is selected and set it back to null when the current value is
 * deselected.
 */
package com.fenvinix.store.memberManagement.fans.sift

import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import com.tencent.bugly.crashreport.CrashReport

import java.util.ArrayList
import java.util.Date

class FansSiftPresenter(view: FansSiftContract.View, model: FansSiftContract.Model) : FansSiftContract.Presenter(view, model) {

    /**
     * Every write goes through data?., so a choice is dropped while data is null.
     */
    private var searchParams = FansListRequestEntity()

    override fun onStart() {
        super.onStart()

        io(false) { requestTags() }

        initGuideDialog()

        requestSourceList()

        initBtnGuide()
    }

    /**
     * 初始化底部按钮引导
     */
    private fun initBtnGuide() {
        // searchType is null without an intent and -1 when the extra is missing, so only an
        // explicit 1 shows the button.
        val searchType = intent?.getIntExtra("searchType",-1)
        if (searchType!=null&& searchType ==1){
            view!!.showBtnGuide()
        }else{
            view!!.hideBtnGuide()
        }
    }


    override fun onStop() {
        // Saving here also keeps choices that were never confirmed.
        model.saveSearchParams(searchParams)
    }

    private fun initGuideDialog() {
        io { requestGuideList { } }
    }

    private fun requestSourceList() {
        model
                .requestSourceList()
                .mySubscribe {
                    view!!.initSourceListDialog(it.data)
                }
    }

    override fun onTagRequested(data: List<MemberTagListDataBean.Bean>?) {
        // Each saved label id is parsed to Int and matched to tag ids. For example, labelIds ["3"]
        // against tag ids [5, 3] selects index 1. An id that fails to parse is reported to Bugly
        // and skipped.
        val selectedIndex = mutableListOf<Int>()
        searchParams.data?.labelIds?.forEach { labelId ->
            data?.forEachIndexed { index, bean ->
                try {
                    if (labelId.toInt() == bean.id)
                        selectedIndex.add(index)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                }

            }
        }

        // Indices are taken from data but applied to this.tags, so both lists must share the same
        // order.
        selectedIndex.forEach { index ->
            this.tags?.get(index)?.selected = true
        }

        view?.updateTagList(this.tags)
    }

    override fun onGuideSelected(guideName: String) {
        // A null guide id changes nothing. An empty id sets unallocated to "Y", and any other id
        // sets it to "N".
        super.getGuideId(guideName)?.let {
            searchParams.data?.guideId = it

            if (it.isEmpty()) {
                searchParams.data?.unallocated = "Y"
            } else
                searchParams.data?.unallocated = "N"
        }
    }

    override fun onClearConditions() {
        // A fresh entity plus a null save clears both the in-memory copy and the stored copy
        // before the tags and the view are reset.
        searchParams = FansListRequestEntity()
        model.saveSearchParams(null)
        unselectTags()
        view!!.clearConditions()
    }

    override fun onConfirm() {

        // An empty label list is sent as null rather than as an empty list.
        searchParams.data?.labelIds?.let {
            if (it.isEmpty()) searchParams.data?.labelIds = null
        }

        model.saveSearchParams(searchParams)
        view!!.showSearchResult(searchParams)
    }

    override fun onBirthSelected(startDate: Date, endDate: Date) {
        searchParams.data?.birthdayStart = getBirth(startDate)
        searchParams.data?.birthdayEnd = getBirth(endDate)

        // The same getBirth strings fill the request and the displayed "start~end" range.
        view?.updateBirthday("${getBirth(startDate)}~${getBirth(endDate)}")
    }

    override fun changeSex(selected: Boolean, sex: String) {
        // Examples: with no current value, a deselect leaves it null. With current "1",
        // deselecting "1" sets it to null. Any select overwrites the value.
        if (searchParams.data?.sex == null) {
            if (selected)
                searchParams.data?.sex = sex
        } else {
            when {
                selected -> searchParams.data?.sex = sex
                searchParams.data?.sex == sex -> searchParams.data?.sex = null
                else -> searchParams.data?.sex = sex
            }
        }
    }


    override fun onSourceSelected(source: String) {
        searchParams.data?.source = source
    }

    override fun onTagSelected(tag: MemberTagListDataBean.Bean, selected: Boolean) {
        with(searchParams){
            // The three-argument onTagSelected returns the updated id list that replaces
            // data.labelIds.
            data?.labelIds = onTagSelected(tag,selected,data?.labelIds)
        }
    }

    override fun onHasPhoneSelected(hasPhone: Boolean, selected: Boolean) {
        searchParams.data?.hasPhone = getHasPhoneFlag(hasPhone, selected)
    }

    override fun initAddressPicker(provinceList: ArrayList<MemberAddressDataBean.Bean>, cityList: ArrayList<ArrayList<String>>, districtList: ArrayList<ArrayList<ArrayList<String>>>) {

    }
    /**
     * Deselecting the stored status clears it to null. Any other call sets the given status.
     */
    private fun selectFollowStatus(selected: Boolean,status:String){
        searchParams.let {
            if (it.data?.hasWechat == status&&!selected){
                it.data?.hasWechat = null
            }else{
                it.data?.hasWechat = status
            }
        }
    }
    /**
     * 关注
     */
    override fun onFollowedClicked(selected: Boolean) {
        selectFollowStatus(selected,"1")
    }

    /**
     * 未关注
     */
    override fun onNotFollowedClicked(selected: Boolean) {
        selectFollowStatus(selected,"2")
    }

    /**
     * 取消关注
     */
    override fun onUnfollowedClicked(selected: Boolean) {
        selectFollowStatus(selected,"0")
    }
    /**
     * has maps to "Y" or "N", and selecting returns that flag. Deselecting when stored equals the
     * flag returns null. Stored "N" and deselecting has=true returns "Y". With nothing stored, a
     * deselect returns null.
     */
    private fun getHasPhoneFlag(has: Boolean, selected: Boolean): String? {
        val pair = if (has) "Y" else "N"

        if (searchParams.data?.hasPhone == null) {
            if (selected)
                return pair
        } else {
            if (selected)
                return pair
            else {
                if (searchParams.data?.hasPhone != pair)
                    return pair
                else
                    return null
            }
        }

        return null
    }

}
