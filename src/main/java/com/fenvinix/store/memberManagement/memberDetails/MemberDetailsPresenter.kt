/*
 * Runs the member-details screen. It reads the member passed in the intent, fetches the full
 * details through the model, works out display fields and permission-based button states, and
 * keeps every edit in one mutable details bean that onEditComplete sends back. The top-level
 * helpers give length limits, a day-difference calculation, an integer check and a follow-status
 * test. Permissions are read again on each use. Most handlers do nothing while details is still
 * null, which is the case before the first successful response.
 */
package com.fenvinix.store.memberManagement.memberDetails

import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import java.util.Calendar
import java.util.Date
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.disabled
import com.fenvinix.store.memberManagement.fans.baseFanList.getCreatedDays
import com.fenvinix.store.query.salesQuery.ModelUtils
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Maximum accepted lengths. The change handlers below check the same numbers as literals, for
 * example 80 in onMemberNameChanged, rather than using these constants.
 */
const val MAX_LENGTH_MEMBER_NAME = 80

const val MAX_LENGTH_POSTCODE = 8
const val MAX_LENGTH_FAX_CODE = 30
const val MAX_LENGTH_FIXED_PHONE = 30

const val MAX_LENGTH_QQ = 30
const val MAX_LENGTH_EMAIL = 40
const val MAX_LENGTH_ID_CARD = 40

const val MAX_LENGTH_JOB = 20// 职位

const val MAX_LENGTH_EDUCATION = 10

/**
 * True only for a non-null member whose openId is non-null and non-empty; a null receiver gives
 * false instead of throwing.
 */
fun MemberListLiteBean?.isFollowedWechatOfficialAccount(): Boolean {
    return this != null && this.openId != null && this.openId!!.isNotEmpty()
}

@JvmName("isFollowedWechatOfficialAccountOf")
fun isFollowedWechatOfficialAccount(member: MemberListLiteBean?): Boolean = member.isFollowedWechatOfficialAccount()

/**
 * 两个日期相差的天数（date2-date1）
 */
fun daysBetween(date1: Date, date2: Date): Int {
    val cal = Calendar.getInstance()
    cal.time = date1
    val time1 = cal.timeInMillis
    cal.time = date2
    val time2 = cal.timeInMillis
    // Integer division truncates toward zero. Two times 60 hours apart give 216,000,000 /
    // 86,400,000 = 2, and a date2 36 hours before date1 gives -1. No rounding to calendar days
    // happens.
    val betweenDays = (time2 - time1) / (1000 * 3600 * 24)
    // Passing through a string and parseInt throws NumberFormatException if the day count is
    // outside the Int range, instead of wrapping around.
    val days = java.lang.Long.valueOf(betweenDays).toString()
    return Integer.parseInt(days)
}

/**
 * 判断是否是整数
 */
fun String.isInt(): Boolean {
    return try {
        // "12" returns true. Anything toInt rejects returns false: an empty string, a decimal, or
        // a number outside the Int range.
        this.toInt()
        true
    } catch (e: NumberFormatException) {
        false
    }
}

class MemberDetailsPresenter constructor(view: MemberDetailsContract.View,
                                         model: MemberDetailsContract.Model
) : MemberDetailsContract.Presenter(view, model) {

    /**
     * mMember is the member from the intent and supplies the id, names and openId. details is the
     * fetched bean that each edit handler changes and onEditComplete sends.
     */
    private var mMember: MemberListLiteBean? = null
    private var details: MemberDetailsDataBean.Bean? = null
    /**
     * Set once the remark name is edited, so that a successful save also notifies the view of the
     * new remark name.
     */
    private var isRemarkNameChanged: Boolean = false

    override fun onStart() {
        // mMember must be read first because the title and the details request both read it;
        // without a "data" extra, both do nothing.
        mMember = intent?.getParcelableExtra("data")
        updateTitle()
        showBasicInfo()
        requestMemberDetails()
        updateBtnChat()
        // The screen starts in view mode; onChangeEditMode switches it later.
        onChangeEditMode(false)
    }

    private fun updateTitle() {
        // An empty or null remark name falls back to name; if that is null too, no title is set.
        val memberName = mMember?.remarkName?.let {
            if (it.isNotEmpty()) it else mMember?.name
        } ?: mMember?.name
        memberName?.also {
            view!!.updateTitle(title = it)
        }
    }

    private fun showBasicInfo() = view!!.showBasicInfo()

    private fun requestMemberDetails() {
        val memberId = mMember?.memberId
        if (null != memberId) {
            mySubscribe(model.requestDetails(memberId)) {
                // A null data field means the server returned no member for this id, which the
                // else branch handles.
                val it = it.data
                if (null != it) {
                    with(it) {
                        details = this
                        // Display fields are worked out once per response from the raw fields. For
                        // example, lastConsumedDays is the whole days from the last consumption
                        // time to now, or null when that time is absent.
                        details?.age = getAge(details?.birthday)
                        details?.createTimeFormatted = getFormattedTime(details?.createTime)
                        details?.lastConsumedDateFormatted = getFormattedTime(
                                details?.lastConsumeDate
                        )
                        // The update time keeps hours, minutes and seconds, while the other times
                        // show the date only.
                        details?.updateTimeFormatted = getFormattedTime(details?.updateTime,
                                "yyyy-MM-dd HH:mm:ss")
                        details?.lastConsumedDays = daysBetween(details?.lastConsumeDate)
                        // holdDays falls back to 0 when getCreatedDays returns null.
                        details?.apply {
                            holdDays = createTime.getCreatedDays(
                                    model.getCurrentDate().time.time) ?: 0
                        }
                        initTvChat(details?.openId)
                        view!!.updateDetails(bean = this)
                    }

                    val permissions = with(it) {
                        // Passing the member's clerkId sets isVip when that clerk is the current
                        // saler, and isVip keeps the more-info button visible in hideMoreInfo.
                        getMemberManagementPermissions(clerkId = clerkId)
                    }
                    val addTagDisabled = permissions?.addTags.disabled()
                    // When no permissions are stored, checkConsumedRecords reads as null, which
                    // also hides the button.
                    if (permissions?.checkConsumedRecords != "1") {
                        view!!.hideBtnCheckConsumedDetails()
                    }

                    updateBottomButtons(permissions, addTagDisabled)
                    hideMoreInfo(permissions, model.getIsManager())
                } else {
                    // memberId here is the non-null value checked above. The local row is deleted,
                    // then a toast says the member has been transferred.
                    mMember?.let {
                        if (it.memberId != null) {
                            model.removeMember(memberId)
                        }
                    }
                    showToast("该会员已被转移，如有疑问请联系店长")
                }
            }
        }
    }

    private fun updateBottomButtons(permissions: MemberManagementPermissionsDataBean.Bean?,
                                    addTagDisabled: Boolean) {
        // sendSmsDisabled() reads details, so this call must come after details is assigned from
        // the response.
        view!!.initButtonsOfBottom(memberDetail = details, permissions = permissions,
                sendSmsDisabled = sendSmsDisabled(), addTagDisabled = addTagDisabled)
    }

    private fun hideMoreInfo(permissions: MemberManagementPermissionsDataBean.Bean?,
                             isManager: Boolean) {
        // Null permissions hide nothing. More-info is hidden only when isVip is false and the user
        // is not a manager.
        permissions?.also {
            if (!it.isVip && !isManager)
                view!!.hideBtnModeInfo()
            if (it.allocateGuide.disabled()) {
                view!!.hideBtnAssignGuide()
            }
        }
    }

    private fun initTvChat(openId: String?) {
        var chattable = false

        // Chat is enabled only when the fetched openId is non-empty and the micro service is on.
        // onChatClicked checks again, using the intent member's openId.
        if (openId?.isNotEmpty() == true && model.isMicroServiceEnabled()) {
            chattable = true
        }

        MyLogger.e("openId: $openId")
        MyLogger.e("isMicroServiceEnabled: ${model.isMicroServiceEnabled()}")
        MyLogger.e("chattable: $chattable")

        view!!.initTvChat(chattable)
    }

    private fun updateBtnChat() = Unit

    private fun getMemberManagementPermissions(clerkId: String?):
            MemberManagementPermissionsDataBean.Bean? {
        // The model parses a new bean on each call, so setting isVip here never carries over to
        // later calls made with a null clerkId.
        val memberManagementPermissions = model.getMemberManagementPermissions()
        if (((null != clerkId && clerkId == ModelUtils.getSalerId())
                        && null != memberManagementPermissions)) {
            memberManagementPermissions.isVip = true
        }
        return memberManagementPermissions
    }

    private fun getAge(birthday: String?): String {
        var age = "0"

        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
            // A null or badly formed birthday makes parse throw; the error is reported and the age
            // stays "0".
            val date = simpleDateFormat.parse(birthday)
            age = getAge(date)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)  // bugly 上报捕获的异常
            MyLogger.e("getCreateTimeFormatted---e: ${e.message}")
        }

        return age
    }

    /**
     * Counts the creation day itself: a creation 30 hours ago gives daysBetween 1, plus 1, so 2. A
     * null createTime gives 0.
     */
    private fun getHoldDays(createTime: Long?): Int = with(createTime) {
        if (null != this) {
            val start = Date(this)
            val end = model.getCurrentDate().time
            daysBetween(start, end) + 1
        } else {
            0
        }
    }

    /**
     * Returns null for a null time. The default pattern gives the date only.
     */
    private fun getFormattedTime(time: Long?, pattern: String = "yyyy-MM-dd"): String? {
        var timeFormatted: String? = null
        time?.also {
            try {
                timeFormatted = SimpleDateFormat(pattern, Locale.CHINESE).format(Date(it))
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)  // bugly 上报捕获的异常
                MyLogger.e("getCreateTimeFormatted---e: ${e.message}")
            }
        }
        return timeFormatted
    }

    /**
     * Gives null for a null input; otherwise gives the whole days from that time to now, using the
     * top-level daysBetween.
     */
    private fun daysBetween(date: Long?): Int? = with(date) {
        this?.let {
            val start = Date(it)
            val end = model.getCurrentDate().time
            daysBetween(start, end)
        }
    }

    private fun sendSmsDisabled(): Boolean {
        val permission = getMemberManagementPermissions(null)
        // SMS is disabled while details has no memberId, including before the first response, or
        // when the sendSms permission reports disabled. The clerkId is null here, so isVip is not
        // set.
        return details?.memberId == null || permission?.sendSms.disabled()
    }

    override fun onSendSmsClicked() {
        if (sendSmsDisabled()) {
            showToast("无发送短信权限")
        } else {
            details?.also {
                view!!.sendMessage(memberDetail = it)
            }
        }
    }

    override fun onChatClicked() {
        // The follow status comes from the intent member, not the fetched details. If details is
        // still null after both checks pass, nothing happens and no toast is shown.
        if (!mMember.isFollowedWechatOfficialAccount()) {
            showToast("该会员未关注公众号")
            return
        }

        if (!model.isMicroServiceEnabled()) {
            showToast("请设置微客服")
            return
        }

        details?.also {
            val dataItem = MessageDataBean.DataBean.ChatRecordsBean(
                    memberId = it.memberId,
                    clerkId = it.clerkId,
                    remarkName = it.remarkName,
                    name = it.name,
                    openId = mMember?.openId)

            dataItem.memberLevel = it.level
            dataItem.sex = it.sex
            dataItem.phone = it.phone
            dataItem.headimgurl = it.memberUrl
            // The customer type is always "C" for chats started from this screen.
            dataItem.customerType = "C"

            it.createTime?.also { createTime ->
                dataItem.createTime = createTime
            }

            view!!.showChatActivity(dataItem)
        }
    }

    override fun onAddTagClicked() {
        // Permissions are read fresh here; disabled() is called even when addTags or the whole
        // bean is null.
        val addTagDisabled = with(getMemberManagementPermissions(clerkId = null)) {
            this?.addTags.disabled()
        }

        MyLogger.e("addTagDisabled: $addTagDisabled")

        when {
            addTagDisabled -> showToast("没有添加标签权限")
            else -> {
                val memberIds = mutableListOf<String>()
                // The dialog gets a one-element list. Without a memberId in details, neither the
                // dialog nor a toast is shown.
                details?.memberId?.also {
                    memberIds.add(it)
                    view!!.showAddTagDialog(mMemberIdList = memberIds)
                }
            }
        }
    }

    override fun onEditComplete() {
        val modifyingDetails = details
        modifyingDetails?.also {
            // Region fields are sent as integer codes. A non-numeric value such as "abc" is
            // blanked to "", a value such as "310000" is kept, and null stays null.
            if (it.province?.isInt() == false) it.province = ""
            if (it.city?.isInt() == false) it.city = ""
            if (it.district?.isInt() == false) it.district = ""

            // requestModify also writes updaterName into this same bean before sending it.
            mySubscribe(model.requestModify(it)) {
                showToast("修改成功")
                view!!.postModifyMemberDetailsEvent()

                // The remark-name notification is sent only after the server accepts the save, and
                // only when mMember has a memberId and details has a remark name.
                if (isRemarkNameChanged) {
                    mMember?.also { member ->
                        member.memberId?.also { id ->
                            modifyingDetails?.remarkName?.also { remarkName ->
                                view!!.notificationUpdateRemarkName(memberId = id,
                                        remarkName = remarkName)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onMemberNameChanged(memberName: String) {
        // A name of exactly 80 characters is accepted. At 81 characters a toast is shown and
        // details and the view stay unchanged; the other length-checked handlers follow this rule
        // with their own limits.
        if (memberName.length > 80) showToast("会员名称的最大长度为：80") else {
            details?.name = memberName
            view?.updateMemberName(memberName = memberName)
        }
    }

    override fun onRemarkNameChanged(remarkName: String) {
        // The title changes at once, while the list is notified only after a successful save.
        details?.remarkName = remarkName
        isRemarkNameChanged = true
        view!!.updateTitle(title = remarkName)
    }

    override fun onSexSelected(sex: String) {
        details?.sex = sex
    }

    override fun onBirthSelected(birth: Date?) {
        birth?.also {
            details?.also { details ->
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
                details.birthday = simpleDateFormat.format(it)
                // The age is worked out again from the selected date, so the birthday and age
                // shown in the view agree.
                details.age = getAge(birth = it)
                view!!.updateBirthAndAge(birthday = details.birthday, age = details.age)
            }
        }
    }

    override fun onMarriageDateChanged(marriageDate: Date?) {
        with(marriageDate) {
            this?.let {
                details?.also {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
                    it.marryDateTime = simpleDateFormat.format(marriageDate)
                    view!!.updateMarriageDate(marriageDate = it.marryDateTime)
                }
            }
        }
    }

    override fun onIdCardChanged(idCard: String) {
        if (idCard.length > 40) showToast("身份证号的最大长度为：40") else {
            details?.idCard = idCard
            view!!.updateIdCard(idCard = idCard)
        }
    }

    override fun onCompanyChanged(company: String) {
        details?.company = company
    }

    override fun onJobChanged(job: String) {
        if (job.length > 20) showToast("职业的最大长度为：20") else {
            details?.job = job
            view!!.updateJob(job = job)
        }
    }

    override fun onEducationChanged(education: String) {
        if (education.length > 10) showToast("学历的最大长度为：10") else {
            details?.education = education
            view!!.updateEducation(education = education)
        }
    }

    override fun onEmailChanged(email: String) {
        if (email.length > 40) showToast("电子邮箱的最大长度为：40") else {
            details?.email = email
            view!!.updateEmail(email = email)
        }
    }

    override fun onQQChanged(qq: String) {
        if (qq.length > 30) showToast("QQ的最大长度为：30") else {
            details?.qq = qq
            view!!.updateQQ(qq = qq)
        }
    }

    /**
     * Null codes set the field to null, and onEditComplete leaves null as it is.
     */
    override fun onAddressChanged(province: Int?, city: Int?, district: Int?) {
        details?.also {
            it.province = province?.toString()
            it.city = city?.toString()
            it.district = district?.toString()
        }
    }

    override fun onContactAddressChanged(address: String) {
        details?.address = address
    }

    override fun onFixedPhoneChanged(fixedPhone: String) {
        if (fixedPhone.length > 30) showToast("固定电话的最大长度为：30") else {
            details?.fixedPhone = fixedPhone
            view!!.updateFixedPhone(fixedPhone = fixedPhone)
        }
    }

    override fun onPhoneChanged(phone: String) {
        details?.phone = phone
    }

    override fun onPostcodeChanged(postcode: String) {
        if (postcode.length > 8) showToast("邮政编码的最大长度为：8") else {
            details?.postcode = postcode
            view!!.updatePostcode(postcode = postcode)
        }
    }

    override fun onFaxCodeChanged(faxCode: String) {
        if (faxCode.length > 30) showToast("传真号码的最大长度为：30") else {
            details?.faxCode = faxCode
            view!!.updateFaxCode(faxCode = faxCode)
        }
    }

    override fun onBasicInfoClicked() = showBasicInfo()

    override fun onMoreInfoClicked() {
        val isManager = model.getIsManager()
        view!!.showMoreInfo(isManager = isManager)
    }

    override fun onChangeEditMode(isEditMode: Boolean) {
        view!!.changeEditMode(isEditMode = isEditMode)
    }

    /**
     * Fetches the whole details again, working out the derived fields and permissions anew. The
     * new bean replaces details, so unsaved edits held in the old one are dropped.
     */
    override fun onTagsModified() = requestMemberDetails()

    private fun getAge(birth: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = birth
        // Only the years are subtracted, so a birth in December of last year gives "1" in January.
        // The current time comes from the model.
        val birthdayYear = model.getCurrentDate()[Calendar.YEAR] - calendar[Calendar.YEAR]
        return birthdayYear.toString()
    }
}
