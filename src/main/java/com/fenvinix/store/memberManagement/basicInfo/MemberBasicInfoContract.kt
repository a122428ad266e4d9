/*
 * Contract for the member basic-info screen. The presenter receives member details, guide
 * selection results and resume calls. The view shows fields, tags, a completion score, a guide
 * picker, record screens and the allocate button. The model fetches tags, assigns a guide to
 * members and tells whether the user is a manager.
 */
package com.fenvinix.store.memberManagement.basicInfo

import android.content.Intent

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean

import io.reactivex.Observable

/**
 * BasicInfo的Contract
 */
interface MemberBasicInfoContract {

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {

        /**
         * The presenter stores these details, redraws the views and then loads tags to recompute
         * the completion score.
         */
        abstract fun onUpdateDetails(details: MemberDetailsDataBean.Bean)

        /**
         * 分配导购
         */
        abstract fun onAllocateGuide()

        // 显示消费记录
        abstract fun onShowConsumedRecords()

        // 显示积分明细
        abstract fun onShowScoreRecords()

        /**
         * 返回onResume重新获取的数据
         */
        abstract fun onResume()

        /**
         * 选择完导购的回调
         */
        abstract fun onGuideSelected(data: Intent?)

    }

    interface View : IView {

        /**
         * 更新导购
         */
        fun updateTvGuide(name: String?)

        /**
         * Receives the member's current guide name; the presenter calls it only for managers.
         */
        fun showGuideList(guide: String?)

        fun showScoreRecords(bean: MemberDetailsDataBean.Bean)

        fun showConsumedRecords(bean: MemberDetailsDataBean.Bean)

        /**
         * 更新基本信息
         */
        fun updateViews(bean: MemberDetailsDataBean.Bean)

        /**
         * 显示分配导购按钮
         */
        fun showBtnAllocate()

        fun hideBtnAllocate()

        /**
         * The value is the presenter's completion score, from 0 to 100.
         */
        fun updateOccupy(occ: Int)

        fun updateTagList(data: List<MemberTagListDataBean.Bean>)

        fun postEvent()

        /**
         * @param isEditMode 是否为编辑模式
         */
        fun changeEditMode(isEditMode: Boolean)

        /**
         * 初始化year picker view
         */
        fun initBirthPicker(currentDate: Triple<Int, Int, Int>)
    }

    interface Model : IModel {

        fun requestTags(memberId: String): Observable<MemberTagListDataBean>

        /**
         * Takes a list of member ids and one guide id; the presenter sends a single-element list.
         */
        fun requestAllocateGuide(
            memberIdList: ArrayList<String>,
            guideId: String
        ): Observable<CommonBean>

        // 判断是否为店长
        fun getIsManager(): Boolean
    }

}
