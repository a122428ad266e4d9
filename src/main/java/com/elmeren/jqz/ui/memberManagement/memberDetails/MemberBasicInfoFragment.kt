/*
 * Shows and edits one member's basic details inside the member details screen, alongside shared
 * helpers for edit dialogs, host lookup and underlined text. The presenter drives the fragment
 * through the contract: updateViews fills the identity and consumption sections, updateTagList
 * fills the tags, and other callbacks toggle edit mode and the guide button. Edits from the name,
 * remark, sex and birthday pickers go to the host MemberDetailsActivity's presenter through
 * getMemberDetailsActivity. Score records, consumption records and guide allocation go through
 * this fragment's own presenter. The edit dialogs and the sex picker are rebuilt on each identity
 * update, and the click listeners read them only at tap time.
 */
package com.elmeren.jqz.ui.memberManagement.memberDetails

import com.fenvinix.base.fragment.start
import com.fenvinix.base.mvp.BaseDIPresenter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.elmeren.jqz.widgets.dialog.InputDialog
import android.content.Intent
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.engine.view.runCatch
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.startFlutterPage
import com.elmeren.jqz.ui.memberManagement.advancedSearch.getTimePicker
import com.elmeren.jqz.ui.memberManagement.allocateGuide.AllocateMemberGuideActivity
import com.elmeren.jqz.ui.memberManagement.scoreRecords.ScoreRecordsActivity
import com.elmeren.jqz.widgets.dialog.StringListPickerDialog
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.base.view.FlowLayoutManager
import com.fenvinix.store.memberManagement.basicInfo.MemberBasicInfoContract
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean.Bean as DetailsBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean.Bean
import kotlinx.android.synthetic.main.fragment_basic_info.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * postEvent posts this same string literal.
 */
const val EVENT_MODIFY_MEMBER_DETAILS_SUCCESS = "modifyMemberDetailsSuccess"

/**
 * Builds a preconfigured InputDialog; a null maxLength leaves the dialog's length limit untouched,
 * and the confirmed text is handed to onConfirm.
 */
fun getEditDialog(title: String, value: String?, maxLength: Int? = null, onConfirm: (String) -> Unit) =
        InputDialog.newInstance().apply {
            setTitle(title)
            maxLength?.let { setMaxLength(it) }
            setValue(value)
            onConfirm { onConfirm(it) }
        }

/**
 * Returns the host only when it is a MemberDetailsActivity that is not finishing; callers use ?.
 * so edits made after the host closes are dropped.
 */
fun Fragment.getMemberDetailsActivity() = if (isActivityFinishing() || activity !is MemberDetailsActivity) null else activity as MemberDetailsActivity
/**
 * A fragment with no activity attached counts as finishing, so a detached fragment is treated the
 * same as a closing host.
 */
fun Fragment.isActivityFinishing() = activity?.isFinishing ?: true

/**
 * Plain-function wrapper under its own JVM name so Java code can call the extension.
 */
@JvmName("isActivityFinishingOf")
fun isActivityFinishing(fragment: Fragment) = fragment.isActivityFinishing()

/**
 * Replaces the view's text with content underlined over its full length; a color adds a foreground
 * span and an onClick makes the whole text clickable.
 */
fun TextView.addUnderline(content: String, @ColorInt color: Int? = null,onClick: (() -> Unit)? = null) {

    SpannableStringBuilder(content).apply {
        setSpan(UnderlineSpan(), 0, content.length, 0)
        onClick?.let {
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so that
            // method is set only when a click handler is given.
            this@addUnderline.movementMethod = LinkMovementMethod.getInstance()
            this.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    it.invoke()
                }
            }, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        color?.let {
            this.setSpan(ForegroundColorSpan(it),0,content.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

    }.also { this.text = it }


}

@JvmName("addUnderlineOf")
fun addUnderline(view: TextView, content: String, @ColorInt color: Int? = null, onClick: (() -> Unit)? = null) =
    view.addUnderline(content, color, onClick)

/**
 * 会员基本信息
 */
class MemberBasicInfoFragment :
    BaseDIFragment(), MemberBasicInfoContract.View {
    // Koin creates the presenter with this fragment as its parameter, so the presenter holds this
    // view from injection on.
    private val presenter: MemberBasicInfoContract.Presenter by inject { parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override fun initView(rootView: View) {

        // 替换标签标题
        requireView().findViewById<TextView>(R.id.tv_user_tags_title).text = "标签信息"

        // 消费明细下划线
        val text = "明细"
        requireView().findViewById<TextView>(R.id.tv_consumption_details).addUnderline(text)

        // 点击事件
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * 设置点击事件
     */
    private fun initClickListeners() {
        // The synthetic view is null when the inflated layout has no such view; then no listener
        // is attached at all.
        if (itemMemberName == null)
            return

        // The dialog fields are filled later by initIdentityInfo; the lambda reads them at tap
        // time, so taps before the first updateViews do nothing.
        itemMemberName.onClick { mEditNameDialog?.show(childFragmentManager, "editName") }

        itemRemarkName.onClick {
            childFragmentManager.beginTransaction().let {
                mEditRemarkNameDialog?.show(it, "editRemarkName")
            }
        }

        itemSex.onClick { mSexPicker?.show() }

        itemBirth.onClick { mBirthPicker?.show() }

        itemGuide?.onClick {
            presenter.onAllocateGuide()
        }

        // 可兑换
        itemExchangeable.onClick {
            presenter.onShowScoreRecords()
        }

        // 消费详情记录
        tv_consumption_details.onClick {
            presenter.onShowConsumedRecords()
        }
    }

    /**
     * 隐藏分配导购功能
     */
    override fun hideBtnAllocate() {
        itemGuide.rightTextVisibility(View.GONE)
        // With the right text hidden and taps off, the guide row cannot reach onAllocateGuide.
        itemGuide?.isClickable = false
    }

    /**
     * 显示分配导购功能
     */
    override fun showBtnAllocate() {
        itemGuide.rightTextVisibility(View.VISIBLE)
        itemGuide?.isClickable = true
    }

    /**
     * 切换编辑模式
     */
    override fun changeEditMode(isEditMode: Boolean) {
        if (itemMemberName == null)
            return

        // Only the remark, sex and birthday rows show their right icon in edit mode; the name row
        // is just enabled or disabled.
        val visibility = if (isEditMode) View.VISIBLE else View.GONE

        itemMemberName?.isEnabled = isEditMode
        itemRemarkName.isEnabled = isEditMode
        itemRemarkName.rightIconVisibility(visibility)
        itemSex.isEnabled = isEditMode
        itemSex.rightIconVisibility(visibility)
        itemBirth.isEnabled = isEditMode
        itemBirth.rightIconVisibility(visibility)
    }

    /**
     * 更新会员信息
     */
    fun updateDetails(details: DetailsBean) {
        presenter.onUpdateDetails(details)
        updateViews(details)
    }

    override fun updateViews(details: DetailsBean) {
        initIdentityInfo(details)
        initConsumedInfo(details)
    }

    /**
     * 消费信息
     */
    private fun initConsumedInfo(details: DetailsBean) {
        // The consumption section may be absent from the layout; without its title view nothing
        // below is looked up.
        if (requireView().findViewById<View>(R.id.tv_consumed_amount_title) == null) {
            return
        }

        // 总消费金额
        details.consumeSumAmount?.let {
            requireView().findViewById<TextView>(R.id.tv_consumed_amount).text = "￥${it.formattedPrice()}"
        }

        // 总消费件数/总消费克数
        val buySumCount = details.buySumCount
        val buySumWeight = details.buySumWeight
        // Both count and weight must be present, otherwise the previous text stays; e.g. 5 and
        // 12.3 give 5件/ followed by 12.3 in formattedPrice form and g.
        if (buySumCount != null && buySumWeight != null) {
            requireView().findViewById<TextView>(R.id.tv_consumed_total).text = "${buySumCount}件/${buySumWeight.formattedPrice()}g"
        }

        // 消费次数/客单价
        if (details.consumedTimes != null && details.consumeSumAmount != null) {
            // Zero visits would divide by zero, which on doubles yields Infinity or NaN, so the
            // average is written as ￥0.00 instead.
            if (details.consumedTimes!! == 0.0) {
                requireView().findViewById<TextView>(R.id.tv_consumed_times).text =
                    "${details.consumedTimes!!.formattedPrice(0)}次/" + "￥0.00"
            } else {
                // Average spend per visit, e.g. 900.0 over 3.0 visits gives 300.0, shown after
                // 3次/￥ in formattedPrice form.
                val customerPrice = details.consumeSumAmount!! / details.consumedTimes!!
                requireView().findViewById<TextView>(R.id.tv_consumed_times).text =
                    "${details.consumedTimes!!.formattedPrice(0)}次/￥${customerPrice.formattedPrice()}"
            }
        }

        // 推荐消费人数
        details.recommendConsumePerson?.let {
            requireView().findViewById<TextView>(R.id.tv_recommended_number_of_people).text =
                "${it}人"
        }

        // 被推荐总消费金额
        details.recommendConsumeSumAmount?.let {
            requireView().findViewById<TextView>(R.id.tv_recommended_amount).text = "￥${it.formattedPrice()}"
        }

        // 复购次数
        details.consumedTimes?.let {
            requireView().findViewById<TextView>(R.id.tv_repurchase_times).text =
                if (it == 0.0) "0次" else "${it.toInt() - 1}次"
        }

        // 最近消费日期
        details.lastConsumedDateFormatted?.let {
            requireView().findViewById<TextView>(R.id.tv_last_consumed_date).text = it
        }

        // 距上次消费天数
        details.lastConsumedDays?.let {
            requireView().findViewById<TextView>(R.id.tv_last_consumed_days).text = "${it}天"
        }
    }

    /**
     * 会员身份信息
     */
    private fun initIdentityInfo(details: DetailsBean) {
        // Same guard as initClickListeners: without the synthetic views no identity field is
        // filled.
        if (itemMemberName == null)
            return

        // 会员名称
        itemMemberName?.content = details.name
        // The dialog is rebuilt each time details arrive, with the current name as its default.
        initEditNameDialog(details.name)

        // 备注名称
        itemRemarkName.content = details.remarkName
        initEditRemarkNameDialog(details.remarkName)

        // 性别
        itemSex.content = details.sex
        initSexPicker()

        // 生日
        itemBirth.content = details.birthday
        details.age?.let {
            // Age can arrive as the text null; then no age suffix is written and the row keeps its
            // previous second content.
            if (it != "null")
                itemBirth.secondContent = "${it}岁"
        }

        // 来源渠道
        itemSource.content = details.source

        // 会员卡号
        itemCardNo.content = details.memberCardId

        // 会员等级
        itemLevel.content = details.level

        // 可兑换
        details.availableIntegration?.let { itemExchangeable.content = "${it.formattedPrice()}分" }

        // 创建时间
        itemCreateTime.content = details.createTimeFormatted
        val holdDays = details.holdDays
        itemCreateTime.secondContent = "${holdDays}天"

        // 入驻门店
        itemStore.content = details.getRegisterStoreDistrict()
        itemStore.secondContent = details.registerShop

        // 分配导购
        itemGuide.content = details.guide

        // 微信昵称
        itemWechatNickname.content = details.wechatNickname
    }

    /**
     * 更新会员标签列表
     */
    override fun updateTagList(data: List<Bean>) {
        // The adapter and flow layout are set up once, on the first call; later calls only replace
        // the data.
        if (mTagAdapter == null) {
            mTagAdapter = TagAdapter()
            activity_member_advanced_search_rv_tags.adapter = mTagAdapter
            activity_member_advanced_search_rv_tags.layoutManager = FlowLayoutManager()
        }
        mTagAdapter?.setNewData(data)
    }

    /**
     * 展示积分明细
     */
    override fun showScoreRecords(details: DetailsBean) {
        start(
            ScoreRecordsActivity::class.java
                .put("data", details)
        )
    }

    /**
     * 展示消费明细记录
     */
    override fun showConsumedRecords(details: DetailsBean) {
        val map = mutableMapOf<String, Any?>()
        map["memberId"] = details.memberId
        activity?.startFlutterPage("member_consume", map)
    }

    /**
     * 展示导购列表
     */
    override fun showGuideList(guide: String?) {
        // Request code 111 ties this launch to the branch in onActivityResult that passes the
        // chosen guide to the presenter.
        start(
            AllocateMemberGuideActivity::class.java.put("data", guide),
            111
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // data may be null; other request codes are ignored here.
            111 -> presenter.onGuideSelected(data)
        }
    }

    /**
     * 发送会员信息修改成功事件
     */
    override fun postEvent() {
        post("modifyMemberDetailsSuccess")
    }

    /**
     * 显示导购名称
     */
    override fun updateTvGuide(name: String?) {
        itemGuide.content = name
    }

    /**
     * 更新占用数
     */
    override fun updateOccupy(occupy: Int) {
        // Does nothing when the host is not a MemberDetailsActivity or is finishing.
        getMemberDetailsActivity()?.updateOccupy(occupy)
    }

    private fun DetailsBean.getRegisterStoreDistrict(): String {
        // Both set gives city-district, e.g. A and B give A-B; city alone gives the city; no city
        // gives an empty string even when a district exists.
        return if (city != null) {
            if (district != null) {
                "${city}-$district"
            } else {
                city.toString()
            }
        } else {
            ""
        }
    }


    // Both dialogs are replaced on every initIdentityInfo call, so each opens with the latest
    // value as its default.
    private var mEditNameDialog: InputDialog? = null
    private var mEditRemarkNameDialog: InputDialog? = null
    private var mTagAdapter: TagAdapter? = null


    /**
     * 初始化修改会员名称对话框
     */
    private fun initEditNameDialog(name: String?) {
        mEditNameDialog = getEditDialog("会员名称", name, onConfirm = {
            getMemberDetailsActivity()?.presenter?.onMemberNameChanged(it)
        })
    }

    /**
     * 初始化修改备注名称对话框
     */
    private fun initEditRemarkNameDialog(remarkName: String?) {
        // Confirming updates the row and the dialog's default at once, so reopening shows the new
        // text before the host reacts; the name dialog only notifies the host.
        mEditRemarkNameDialog = getEditDialog("备注名称", remarkName, onConfirm = {
            itemRemarkName.content = it
            mEditRemarkNameDialog?.setValue(it)

            getMemberDetailsActivity()?.presenter?.onRemarkNameChanged(it)
        })
    }

    // Only the displayed name changes; the name dialog keeps the default it was built with until
    // the next details update.
    fun updateMemberName(memberName: String) {
        itemMemberName.content = memberName
    }

    /**
     * 性别选择器
     */
    var mSexPicker: StringListPickerDialog? = null

    private fun initSexPicker() {
        // requireActivity cannot be used without a live host, so the picker is not built when the
        // activity is gone or finishing.
        if (isActivityFinishing())
            return

        runCatch {
            mSexPicker = StringListPickerDialog(
                requireActivity(),
                mutableListOf("男", "女"),
                onConfirm = {
                    getMemberDetailsActivity()?.presenter?.onSexSelected(it)
                    itemSex.content = it
                }
            )
        }

    }

    /**
     * 生日选择器
     */
    var mBirthPicker: TimePickerView? = null

    // Built when the presenter supplies the birthday triple; until then a tap on the birthday row
    // does nothing.
    override fun initBirthPicker(birthday: Triple<Int, Int, Int>) {
        runCatch {
            mBirthPicker = getTimePicker(
                requireActivity(),
                birthday,
                "生日"
            ) { time ->
                getMemberDetailsActivity()?.presenter?.onBirthSelected(time)
            }
        }
    }

    fun getBirthPicker(): TimePickerView? {
        return mBirthPicker
    }

    fun updateBirthAndAge(birthday: String?, age: String?) {
        itemBirth.content = birthday
        itemBirth.secondContent = "${age}岁"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_basic_info
    }

    /**
     * 隐藏查看消费明细记录的按钮
     */
    fun hideBtnCheckConsumedRecords() {
        requireView().findViewById<TextView>(R.id.tv_consumption_details).visibility = View.GONE
    }

}
