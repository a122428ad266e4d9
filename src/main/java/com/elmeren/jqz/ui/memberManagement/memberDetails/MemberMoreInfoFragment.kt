/*
 * Shows a member's extended profile, contact details and balance totals, and lets each editable
 * field be changed through its own dialog or picker. Data arrives through updateDetails, which
 * hands the bean to this fragment's presenter and then fills the views and rebuilds the dialogs
 * with the current values. Confirmed edits mostly go to the presenter of the hosting
 * member-details activity, and the public update* methods then rewrite single text views. This
 * fragment's own presenter supplies the marriage-date and address pickers through
 * initMarriagePicker and initAddressPicker. changeEditMode shows or hides the edit icons and
 * enables or disables the clickable rows.
 */
package com.elmeren.jqz.ui.memberManagement.memberDetails

import android.annotation.SuppressLint
import android.view.View

import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.advancedSearch.AddressPicker
import com.elmeren.jqz.ui.memberManagement.advancedSearch.getTimePicker
import com.elmeren.jqz.widgets.dialog.InputDialog
import com.elmeren.jqz.widgets.dialog.StringListPickerDialog
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean
import com.fenvinix.store.memberManagement.moreInfo.MemberMoreInfoContract

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_member_more_info.*
import kotlinx.android.synthetic.main.fragment_member_more_info.view.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The dialog and picker fields stay null until the matching init method has run, so tapping a row
 * before that does nothing because of the safe calls in initClickListeners.
 */
class MemberMoreInfoFragment : BaseDIFragment(), MemberMoreInfoContract.View {
    private var mEditIdCardDialog: InputDialog? = null
    private var mMarriageDatePicker: TimePickerView? = null
    private var mEditCompanyDialog: InputDialog? = null
    private var mEditJobDialog: InputDialog? = null
    private var mEducationPicker: StringListPickerDialog? = null
    private var mEditEmailDialog: InputDialog? = null
    private var mEditQqDialog: InputDialog? = null
    private var mEditAddressDialog: InputDialog? = null
    private var mEditFixedPhoneDialog: InputDialog? = null
    private var mEditPhoneDialog: InputDialog? = null
    private var mEditFaxCodeDialog: InputDialog? = null
    private var mEditPostcodeDialog: InputDialog? = null
    private var mAddressPicker: AddressPicker? = null
    /**
     * The flag is kept so that initView can apply a mode that was set before the view existed.
     */
    private var mIsEditMode = false
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    /**
     * Koin resolves the presenter lazily and is given this fragment as a parameter, so the
     * presenter can call back into the View methods below.
     */
    private val presenter: MemberMoreInfoContract.Presenter by inject { parametersOf(this@MemberMoreInfoFragment) }

    override fun getLayoutId(): Int = R.layout.fragment_member_more_info

    override fun initView(rootView: View) {
        changeEditMode(mIsEditMode)
    }

    /**
     * The presenter receives the bean before the views are filled. If the view is not inflated
     * yet, updateViews does nothing, but the presenter still gets the data.
     */
    fun updateDetails(details: MemberDetailsDataBean.Bean) {
        presenter.onUpdateDetails(details)
        updateViews(details)
    }

    override fun updateViews(it: MemberDetailsDataBean.Bean) {
        view?.apply {
            // Returning here leaves updateViews entirely, because apply is inline, so nothing is
            // bound while the synthetic views are unavailable.
            tv_creator ?: return

            // The init calls create the dialogs before initClickListeners runs. The click lambdas
            // read the fields only when a row is tapped, so they always show the dialog built by
            // the latest update.
            initOperationRecords(it)
            initExtendedFields(it)
            initOtherContactInfo(it)
            initMemberAppreciation(it)
            initClickListeners()
        }
    }

    private fun initClickListeners() {
        // When the fragment is detached, fragmentManager is null and no listeners are attached.
        val fragmentManager = fragmentManager ?: return
        btn_id_card ?: return

        btn_id_card.onClick {
            MyLogger.e("moreInfo---idCard: ${mEditIdCardDialog.toString()}")
            mEditIdCardDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditIdCard")
            }
        }
        rl_marriage_date.onClick {
            mMarriageDatePicker?.apply {
                show()
            }
        }
        rl_company.onClick {
            mEditCompanyDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditCompany")
            }
        }
        rl_job.onClick {
            mEditJobDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditJob")
            }
        }
        rl_education.onClick {
            mEducationPicker?.apply {
                show()
            }
        }
        rl_email.onClick {
            mEditEmailDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditEmail")
            }
        }
        rl_qq.onClick {
            mEditQqDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditQQ")
            }
        }
        rl_address.onClick {
            // This stays a no-op until the presenter has called initAddressPicker.
            mAddressPicker?.show()
        }
        rl_contact_address.onClick {
            mEditAddressDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditAddress")
            }
        }
        rl_fixed_phone.onClick {
            mEditFixedPhoneDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditFixedPhone")
            }
        }
        rl_phone.onClick {
            mEditPhoneDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditPhone")
            }
        }
        rl_fax_code.onClick {
            mEditFaxCodeDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditFaxCode")
            }
        }
        rl_postcode.onClick {
            mEditPostcodeDialog?.apply {
                show(fragmentManager.beginTransaction(), "EditPostCode")
            }
        }
    }

    /**
     * A null amount leaves the previous text in place rather than clearing it. Every amount except
     * the gold balance gets a ￥ prefix; the gold balance gets a g suffix instead.
     */
    @SuppressLint("SetTextI18n")
    private fun initMemberAppreciation(it: MemberDetailsDataBean.Bean) {
        it.cashBalance?.apply {
            tv_cash.text = "￥${formattedPrice(this)}"
        }
        it.availableIncome?.apply {
            tv_usable_profit.text = "￥${formattedPrice(this)}"
        }
        it.totalIncome?.apply {
            tv_profit_amount.text = "￥${formattedPrice(this)}"
        }
        it.goldBalance?.apply {
            tv_gold_balance.text = "${formattedPrice(this)}g"
        }
        it.goldIncome?.apply {
            tv_gold_profit.text = "￥${formattedPrice(this)}"
        }
        it.participationSumAmount?.apply {
            tv_participation_amount.text = "￥${formattedPrice(this)}"
        }
        it.totalAppreciation?.apply {
            tv_accumulative_amount.text = "￥${formattedPrice(this)}"
        }
        it.exchangeBalance?.apply {
            tv_exchangeable_value.text = "￥${formattedPrice(this)}"
        }
        it.totalAward?.apply {
            tv_accumulative_award.text = "￥${formattedPrice(this)}"
        }
        it.convertAward?.apply {
            tv_exchangeable_award.text = "￥${formattedPrice(this)}"
        }
    }

    /**
     * Unlike the balances, null values are written straight into the text views, and every dialog
     * is rebuilt or refreshed with the current value.
     */
    private fun initOtherContactInfo(it: MemberDetailsDataBean.Bean) {
        tv_email.text = it.email
        initEditEmailDialog(it.email)
        tv_qq.text = it.qq
        initEditQQDialog(it.qq)
        // Each missing part becomes an empty string, so a bean with no province, city or district
        // shows just two spaces.
        tv_address.text = getFormattedAddress(it)
        tv_contact_address.text = it.address
        initEditContactAddressDialog(it.address)
        tv_fixed_phone.text = it.fixedPhone
        initEditFixedPhoneDialog(it.fixedPhone)
        tv_phone.text = it.phone
        initEditPhoneDialog(it.phone)
        tv_fax_number.text = it.faxCode
        initEditFaxNumberDialog(it.faxCode)
        tv_postcode.text = it.postcode
        initEditPostcodeDialog(it.postcode)
    }

    private fun initOperationRecords(it: MemberDetailsDataBean.Bean) {
        tv_creator.text = it.creator
        tv_modifier.text = it.updater
        tv_modify_time.text = it.updateTimeFormatted
    }

    /**
     * The invitation code is display-only and gets no dialog. The marriage date is only written
     * here, because its picker is built separately by initMarriagePicker.
     */
    private fun initExtendedFields(it: MemberDetailsDataBean.Bean) {
        MyLogger.e("moreInfo---initExtendedFields")
        tv_invitation_code.text = it.invitationCode
        tv_id_card.text = it.idCard
        initIdCardDialog(it.idCard)
        tv_marriage_date.text = it.marryDateTime
        tv_company.text = it.company
        initEditCompanyDialog(it.company)
        tv_job.text = it.job
        initEditJobDialog(it.job)
        tv_education.text = it.education
        initEducationPicker()
    }

    /**
     * The id card and company dialogs are reused, and a new value is pushed in with setValue. The
     * other edit dialogs are replaced with new instances on every update. The run branch runs only
     * when the field is null, because apply returns its non-null receiver.
     */
    private fun initIdCardDialog(idCard: String?) {
        mEditIdCardDialog?.apply {
            setValue(idCard)
        } ?: run {
            getEditDialog("身份证号", idCard) {
                // The confirmed value is not written into tv_id_card here; that text changes only
                // through updateIdCard.
                getMemberDetailsActivity()?.presenter?.onIdCardChanged(it)
            }.apply {
                mEditIdCardDialog = this
            }
        }
    }

    fun updateIdCard(idCard: String) {
        tv_id_card.text = idCard
    }

    /**
     * The date comes in as a Triple of three ints to preset the picker. The chosen date goes to
     * the activity presenter, and the text changes only through updateTvMarriageDate.
     */
    override fun initMarriagePicker(marriageDate: Triple<Int, Int, Int>) {
        mMarriageDatePicker = activity?.getTimePicker(marriageDate, "请选择结婚日期") {
            getMemberDetailsActivity()?.presenter?.onMarriageDateChanged(it)
        }
    }

    private fun initEditCompanyDialog(company: String?) {
        mEditCompanyDialog?.apply {
            setValue(company)
        } ?: run {
            getEditDialog("所属公司", company) {
                getMemberDetailsActivity()?.presenter?.onCompanyChanged(it)
                // The company text is updated as soon as the dialog confirms, without waiting for
                // a callback.
                tv_company.text = it
            }.apply {
                mEditCompanyDialog = this
            }
        }
    }

    /**
     * Each call replaces the previous job dialog instance.
     */
    private fun initEditJobDialog(job: String?) {
        getEditDialog("职业", job) {
            getMemberDetailsActivity()?.presenter?.onJobChanged(it)
        }.apply {
            mEditJobDialog = this
        }
    }

    fun updateJob(job: String) {
        tv_job.text = job
    }

    /**
     * The finishing check must come first, because activity!! would throw if the fragment has no
     * activity. A new picker is built on every details update.
     */
    private fun initEducationPicker() {
        if (isActivityFinishing()) {
            return
        }
        // The education levels are a fixed list of seven strings, and the selected string is
        // passed unchanged to onEducationChanged.
        mEducationPicker = StringListPickerDialog(
                activity!!,
                mutableListOf(
                        "小学",
                        "初中",
                        "高中",
                        "专科",
                        "本科",
                        "硕士",
                        "博士"
                ),
                onConfirm = {
                    getMemberDetailsActivity()?.presenter?.onEducationChanged(it)
                }
        )
    }

    fun updateEducation(education: String) {
        tv_education.text = education
    }

    private fun initEditEmailDialog(email: String?) {
        getEditDialog("Email", email) {
            getMemberDetailsActivity()?.presenter?.onEmailChanged(it)
        }.apply {
            mEditEmailDialog = this
        }
    }

    fun updateEmail(email: String) {
        tv_email.text = email
    }

    /**
     * The parameter is named email but carries the QQ value.
     */
    private fun initEditQQDialog(email: String?) {
        getEditDialog("QQ", email) {
            getMemberDetailsActivity()?.presenter?.onQQChanged(it)
        }.apply {
            mEditQqDialog = this
        }
    }

    fun updateQQ(qq: String) {
        tv_qq.text = qq
    }

    /**
     * The three lists are parallel: cities and districts are indexed by province, then by city.
     * Unlike the other fields, the selection goes to this fragment's own presenter, and the text
     * is written at once as "province city district".
     */
    override fun initAddressPicker(provinces: ArrayList<MemberAddressDataBean.Bean>, cities: ArrayList<ArrayList<String>>, districts: ArrayList<ArrayList<ArrayList<String>>>) {
        mAddressPicker = AddressPicker(activity, provinces, cities, districts) { province: String, city: String, district: String ->
            presenter.onAddressChanged(province, city, district)
            tv_address.text = "$province $city $district"
        }
    }

    /**
     * This forwards the numeric ids from this fragment's presenter to the activity presenter; the
     * fragment does nothing else with them.
     */
    override fun modifyAddress(provinceId: Int?, cityId: Int?, districtId: Int?) {
        getMemberDetailsActivity()?.presenter?.onAddressChanged(provinceId, cityId, districtId)
    }

    private fun initEditContactAddressDialog(address: String?) {
        getEditDialog("联系地址", address) {
            getMemberDetailsActivity()?.presenter?.onContactAddressChanged(it)
            // The contact address text is updated as soon as the dialog confirms.
            tv_contact_address.text = it
        }.apply {
            mEditAddressDialog = this
        }
    }

    private fun initEditFixedPhoneDialog(phone: String?) {
        getEditDialog("固定电话", phone) {
            getMemberDetailsActivity()?.presenter?.onFixedPhoneChanged(it)
        }.apply {
            mEditFixedPhoneDialog = this
        }
    }

    fun updateFixedPhone(fixedPhone: String) {
        tv_fixed_phone.text = fixedPhone
    }

    private fun initEditPhoneDialog(phone: String?) {
        getEditDialog("移动电话", phone) {
            getMemberDetailsActivity()?.presenter?.onPhoneChanged(it)
            // The mobile phone text is updated as soon as the dialog confirms, while the fixed
            // phone, fax code and postcode rely on their update methods.
            tv_phone.text = it
        }.apply {
            mEditPhoneDialog = this
        }
    }

    private fun initEditFaxNumberDialog(phone: String?) {
        getEditDialog("传真号码", phone) {
            getMemberDetailsActivity()?.presenter?.onFaxCodeChanged(it)
        }.apply {
            mEditFaxCodeDialog = this
        }
    }

    fun updateFaxCode(faxCode: String) {
        tv_fax_number.text = faxCode
    }

    private fun initEditPostcodeDialog(phone: String?) {
        getEditDialog("邮政编码", phone) {
            getMemberDetailsActivity()?.presenter?.onPostcodeChanged(it)
        }.apply {
            mEditPostcodeDialog = this
        }
    }

    fun updatePostcode(postcode: String) {
        tv_postcode.text = postcode
    }

    fun updateTvMarriageDate(date: String?) {
        tv_marriage_date.text = date
    }

    /**
     * The parts are joined with single spaces, matching the format the address picker callback
     * writes.
     */
    private fun getFormattedAddress(it: MemberDetailsDataBean.Bean) = "${it.province ?: ""} ${it.city ?: ""} ${it.district ?: ""}"

    /**
     * The mode is always stored, but views change only when the layout is inflated; otherwise
     * initView applies the stored value later. return@apply leaves just the apply block, after the
     * flag has been saved.
     */
    fun changeEditMode(isEditMode: Boolean) {
        this.mIsEditMode = isEditMode
        view?.apply {
            iv_edit_id_card ?: return@apply
            // Each editable row gets its icon shown or hidden and its row enabled or disabled
            // together, so a row cannot be tapped while its icon is hidden.
            val visibility = if (isEditMode) View.VISIBLE else View.GONE
            iv_edit_id_card.visibility = visibility
            btn_id_card.isEnabled = isEditMode
            iv_marriage_date_arrow_right.visibility = visibility
            rl_marriage_date.isEnabled = isEditMode
            iv_edit_company.visibility = visibility
            rl_company.isEnabled = isEditMode
            iv_edit_job.visibility = visibility
            rl_job.isEnabled = isEditMode
            iv_education_arrow_right.visibility = visibility
            rl_education.isEnabled = isEditMode
            iv_edit_email.visibility = visibility
            rl_email.isEnabled = isEditMode
            iv_edit_qq.visibility = visibility
            rl_qq.isEnabled = isEditMode
            iv_address_arrow_right.visibility = visibility
            rl_address.isEnabled = isEditMode
            iv_edit_contact_address.visibility = visibility
            rl_contact_address.isEnabled = isEditMode
            iv_edit_fixed_phone.visibility = visibility
            rl_fixed_phone.isEnabled = isEditMode
            iv_edit_phone.visibility = visibility
            rl_phone.isEnabled = isEditMode
            iv_edit_fax_number.visibility = visibility
            rl_fax_code.isEnabled = isEditMode
            iv_edit_postcode.visibility = visibility
            rl_postcode.isEnabled = isEditMode
        }
    }

    /**
     * The three indices preselect province, city and district in the picker. This does nothing if
     * the picker has not been built yet.
     */
    fun setAddress(options1: Int, options2: Int, options3: Int) {
        mAddressPicker?.setOptions(options1, options2, options3)
    }

    /**
     * The return value is null until initMarriagePicker has run, or if the fragment had no
     * activity when it did.
     */
    fun getMarriageDatePicker(): TimePickerView? = mMarriageDatePicker
}
