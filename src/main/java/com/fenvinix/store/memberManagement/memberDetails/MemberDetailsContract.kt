/*
 * Declares the MVP contract for a member details screen. Model gives synchronous lookups
 * (permissions, manager flag, current date) and network calls that return RxJava Observables. View
 * exposes show, hide and update operations for each field and section. Presenter is an abstract
 * class built from one View and one Model; its abstract handlers cover the screen's clicks,
 * edit-mode changes and per-field edits.
 */
package com.fenvinix.store.memberManagement.memberDetails

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date

/**
 * Nesting the three roles here lets Presenter's generic arguments bind to exactly this View and
 * this Model.
 */
interface MemberDetailsContract {
    /**
     * Only requestDetails and requestModify return Observables; removeMember returns nothing, so
     * its caller gets no result or error back.
     */
    interface Model : IModel {
        fun isMicroServiceEnabled(): Boolean
        fun getMemberManagementPermissions(): MemberManagementPermissionsDataBean.Bean?
        fun getIsManager(): Boolean
        fun getCurrentDate(): Calendar
        fun requestDetails(memberId: String): Observable<MemberDetailsDataBean>
        /**
         * Takes the inner Bean, while requestDetails emits the outer MemberDetailsDataBean, so a
         * caller must unwrap the detail before sending it back.
         */
        fun requestModify(details: MemberDetailsDataBean.Bean): Observable<CommonBean>
        fun removeMember(memberId: String)
    }

    interface View : IView {
        fun initTvChat(isWegelife: Boolean)
        /**
         * Both memberDetail and permissions are nullable, matching the nullable result of
         * getMemberManagementPermissions, so implementations must handle missing data.
         */
        fun initButtonsOfBottom(
            memberDetail: MemberDetailsDataBean.Bean?,
            permissions: MemberManagementPermissionsDataBean.Bean?,
            sendSmsDisabled: Boolean,
            addTagDisabled: Boolean
        )

        fun updateDetails(bean: MemberDetailsDataBean.Bean)
        fun changeEditMode(isEditMode: Boolean)
        fun notificationUpdateRemarkName(memberId: String, remarkName: String)
        fun postModifyMemberDetailsEvent()

        fun showBasicInfo()
        fun showMoreInfo(isManager: Boolean)
        fun hideBtnModeInfo()
        fun hideBtnCheckConsumedDetails()
        fun hideBtnAssignGuide()

        /**
         * Takes a list of member ids rather than a single id.
         */
        fun showAddTagDialog(mMemberIdList: List<String>)
        fun sendMessage(memberDetail: MemberDetailsDataBean.Bean)
        fun showChatActivity(chatDataBean: MessageDataBean.DataBean.ChatRecordsBean)
        fun updateMemberName(memberName: String)
        fun updateTitle(title: String?)

        fun updateQQ(qq: String)
        fun updateIdCard(idCard: String)
        fun updateEducation(education: String)
        fun updateJob(job: String)
        fun updateEmail(email: String)
        fun updateFixedPhone(fixedPhone: String)
        fun updateFaxCode(faxCode: String)
        fun updatePostcode(postcode: String)
        /**
         * Birthday and age are both nullable strings, so the View receives them already formatted
         * and must handle either being absent.
         */
        fun updateBirthAndAge(birthday: String?, age: String?)
        fun updateMarriageDate(marriageDate: String?)
    }

    /**
     * The constructor needs both a View and a Model and passes them straight to BaseDIPresenter.
     */
    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        abstract fun onEditComplete()
        abstract fun onSendSmsClicked()
        abstract fun onChatClicked()
        abstract fun onChangeEditMode(isEditMode: Boolean)
        abstract fun onRemarkNameChanged(newRemarkName: String)
        abstract fun onTagsModified()
        abstract fun onBasicInfoClicked()
        abstract fun onMoreInfoClicked()
        abstract fun onAddTagClicked()

        /**
         * Both date handlers accept a nullable Date, so implementations must handle null.
         */
        abstract fun onBirthSelected(newBirth: Date?)
        abstract fun onMarriageDateChanged(newDate: Date?)
        abstract fun onMemberNameChanged(newName: String)
        abstract fun onPhoneChanged(newPhone: String)
        abstract fun onQQChanged(newQQ: String)
        abstract fun onSexSelected(newSexId: String)
        abstract fun onIdCardChanged(newId: String)
        abstract fun onCompanyChanged(newCompany: String)
        abstract fun onEducationChanged(newEducation: String)
        abstract fun onJobChanged(newJob: String)
        abstract fun onEmailChanged(newEmail: String)
        abstract fun onFixedPhoneChanged(newFixedPhone: String)
        abstract fun onFaxCodeChanged(newFaxCode: String)
        abstract fun onPostcodeChanged(newPostcode: String)
        /**
         * Province, city and district arrive together as nullable ids, so any of them may be
         * unset.
         */
        abstract fun onAddressChanged(
            newProvinceId: Int?,
            newCityId: Int?,
            newDistrictId: Int?
        )
        abstract fun onContactAddressChanged(newValue: String)
    }
}
