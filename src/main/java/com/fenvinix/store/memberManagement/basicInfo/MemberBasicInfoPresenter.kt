/*
 * Presenter for member basic info. onStart sets up the birth picker, the allocate button and
 * read-only mode. Each onUpdateDetails call caches the details, redraws the view and fetches tags.
 * After the tag response arrives, it recomputes a 0-to-100 completion score from the details and
 * tags. Guide allocation is open only to managers: a picked guide is written into the cached
 * details and sent to the model, and the view is updated after the reply.
 */
package com.fenvinix.store.memberManagement.basicInfo

import android.content.Intent

import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean

class MemberBasicInfoPresenter(view: MemberBasicInfoContract.View, model: MemberBasicInfoContract.Model) :
    MemberBasicInfoContract.Presenter(view, model) {

    /**
     * Handed to the birth picker at start.
     */
    private var birthday = Triple(1993, 0, 1)

    /**
     * Latest tag list and details; both feed the score and stay null until first loaded.
     */
    private var tags: List<MemberTagListDataBean.Bean>? = null
    private var details: MemberDetailsDataBean.Bean? = null

    override fun onStart() {
        view!!.initBirthPicker(birthday)
        updateBtnAllocateGuide()
        view!!.changeEditMode(false)
    }

    /**
     * Sums fixed weights for filled fields, up to 100. For example, name, sex and birthday filled
     * with consumedTimes 2 and no tags gives 10+10+10+15 = 45. Null details give 0. A single
     * purchase scores nothing, since consumedTimes must exceed 1.
     */
    private fun getOccupy(
        details: MemberDetailsDataBean.Bean?,
        tag: List<MemberTagListDataBean.Bean>?
    ): Int {
        if (details == null) return 0
        var occ = 0
        if (details.name?.isNotEmpty() == true) {
            occ += 10
        }
        if (details.sex?.isNotEmpty() == true) {
            occ += 10
        }
        if (details.birthday?.isNotEmpty() == true) {
            occ += 10
        }
        if (details.source?.isNotEmpty() == true) {
            occ += 5
        }
        if (details.guide?.isNotEmpty() == true) {
            occ += 5
        }
        if (details.wechatNickname?.isNotEmpty() == true) {
            occ += 10
        }
        if (details.recommendConsumeCount != null && details.recommendConsumeCount!! > 0) {
            occ += 10
        }
        if (details.recommendConsumeSumAmount != null && details.recommendConsumeSumAmount!! > 0) {
            occ += 10
        }
        if (details.consumedTimes != null && details.consumedTimes!! > 1) {
            occ += 15
        }
        if (tag?.isNotEmpty() == true) {
            occ += 15
        }
        return occ
    }

    private fun requestMemberTags(memberId: String?) {
        memberId?.let {
            mySubscribe(model.requestTags(memberId)) {
                // When the response has no data, the previous tags are kept and still counted.
                it.data?.let { tgs ->
                    tags = tgs
                    view!!.updateTagList(tgs)
                }
                updateFilledPercent()
            }
        }
    }

    private fun updateFilledPercent() {
        view!!.updateOccupy(getOccupy(details, tags))
    }

    /**
     * Reloads the view and tags from the cached details; nothing happens before the first details
     * arrive.
     */
    override fun onResume() {
        details?.let { onUpdateDetails(it) }
    }

    override fun onUpdateDetails(details: MemberDetailsDataBean.Bean) {
        this.details = details
        view!!.updateViews(details)
        // Without a member id, no tags are requested and the score uses the cached tags.
        if (details.memberId != null) {
            requestMemberTags(details.memberId)
        } else {
            updateFilledPercent()
        }
    }

    override fun onAllocateGuide() {
        // Non-managers get no guide list.
        if (model.getIsManager()) {
            details?.let {
                view!!.showGuideList(it.guide)
            }
        }
    }

    override fun onGuideSelected(data: Intent?) {
        val guide = data?.getParcelableExtra<GuideListDataBean.Bean>("data")
        if (guide != null) {
            // The cached details change before the request is sent.
            details?.guideId = guide.guideId
            details?.guide = guide.name

            // The request runs only when both the guide id and member id are non-null; the label,
            // toast and event follow the reply.
            guide.guideId?.let { gid ->
                details?.memberId?.let {
                    val lst = arrayListOf(it)
                    mySubscribe(model.requestAllocateGuide(lst, gid)) {
                        view!!.updateTvGuide(guide.name)
                        showToast("修改成功")
                        view!!.postEvent()
                    }
                }

            }
        }
    }

    private fun updateBtnAllocateGuide() {
        // Set once from onStart; all these calls need an attached view.
        if (model.getIsManager()) {
            view!!.showBtnAllocate()
        } else {
            view!!.hideBtnAllocate()
        }
    }

    /**
     * Ignored until details have arrived.
     */
    override fun onShowScoreRecords() {
        details?.let {
            view!!.showScoreRecords(it)
        }
    }

    override fun onShowConsumedRecords() {
        details?.let {
            view!!.showConsumedRecords(it)
        }
    }
}
