/*
 * Runs the member advanced-search screen: a long scrolling form of filter sections (basic info,
 * user tags, consumption, other conditions) that passes every input straight to an injected
 * presenter. The presenter calls back through the contract's view methods to build the pickers,
 * refill or clear the form, and return the finished search. Text fields report each edit through
 * afterTextChanged, and toggles and pickers report their new value, so the search values live in
 * the presenter rather than in the views. When scrolling ends, a listener highlights the left tab
 * for the section at the top of the viewport and records it in mCurrentPanel. Saved conditions
 * open in another screen under request code 666 and come back through onActivityResult; confirming
 * ends this screen with the search entity as its result.
 */
package com.elmeren.jqz.ui.memberManagement.advancedSearch

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.savedConditions.MemberSavedConditionsActivity
import com.elmeren.jqz.widgets.dialog.InputDialog
import com.elmeren.jqz.widgets.dialog.StringListPickerDialog
import com.fenvinix.base.activitiy.afterTextChanged
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchPresenter
import com.fenvinix.store.memberManagement.memberAdvancedSearch.MemberAdvancedSearchContract
import com.fenvinix.store.memberManagement.memberAdvancedSearch.removeNotation
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MemberAdvancedSearchActivity : BaseAdvancedSearchActivity(), MemberAdvancedSearchContract.View {

    /**
     * Each picker stays null until the presenter supplies its data through the matching init
     * method; a tap before that reaches a null field, and the safe call does nothing.
     */
    private var levelsDialog: StringListPickerDialog? = null
    private var addressPicker: AddressPicker? = null
    private var smallCategoryDialog: StringListPickerDialog? = null
    private var bigCategoryDialog: StringListPickerDialog? = null
    private var saveConditionDialog: InputDialog? = null

    /**
     * Koin resolves the presenter lazily on first access and passes this activity as its
     * parameter; the same instance is returned to the base class below.
     */
    private val presenter: MemberAdvancedSearchContract.Presenter by inject { parametersOf(this) }
    override fun getBaseAdvancedSearchPresenter(): BaseAdvancedSearchPresenter<*, *> = presenter

    override fun getLayoutId() = R.layout.activity_member_advanced_search

    override fun initView() {
        super.initView()
        initScrollListeners()
        initBasicInfo()
    }

    private fun initBasicInfo() {
        // Uniform autosizing is only available from Android O (API 26). On older versions the
        // three follow-status labels keep their layout size; here they shrink in 1 dip steps from
        // 14 dip down to 1 dip to fit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById<TextView>(R.id.tv_followed).setAutoSizeTextTypeUniformWithConfiguration(1, 14, 1, TypedValue.COMPLEX_UNIT_DIP)
            findViewById<TextView>(R.id.tv_not_followed).setAutoSizeTextTypeUniformWithConfiguration(1, 14, 1, TypedValue.COMPLEX_UNIT_DIP)
            findViewById<TextView>(R.id.tv_unfollowed).setAutoSizeTextTypeUniformWithConfiguration(1, 14, 1, TypedValue.COMPLEX_UNIT_DIP)
        }
    }

    override fun initToolBar() {
        asTitle("会员管理")
        // The right-hand toolbar text opens the saved-conditions list, whose result is handled in
        // onActivityResult.
        asTvRight("已保存条件") {
            showSavedConditions()
        }
    }

    override fun initOnClickListeners() {
        // The base listeners are bound first. Each of the four groups then binds only its own
        // section's views, so no group overrides another.
        super.initOnClickListeners()
        initBasicInfoClickListeners()
        initOtherConditionsClickListeners()
        initConsumedConditionClickListeners()
        initBottomButtonClickListeners()
    }

    private fun initScrollListeners() {
        // Runs when a scroll ends and picks the left tab to highlight. If hasScrollTarget is set,
        // this one event is consumed and the flag cleared, so the tabs keep their state for that
        // scroll; later scrolls are handled normally.
        findViewById<ResponsiveScrollView>(R.id.sl_main).onEndScroll {
            if (hasScrollTarget) {
                hasScrollTarget = false
                return@onEndScroll
            }

            // Compares the content child's bottom edge with the viewport's bottom edge (height +
            // scrollY) to detect the end of the page. Example: child bottom 3000, height 1200,
            // scrollY 1800 gives 3000 <= 3000, so the last tab is selected even though its section
            // never reaches the top of the viewport.
            val childHeight = findViewById<ResponsiveScrollView>(R.id.sl_main).getChildAt(0).bottom
            val scrollSpace = findViewById<ResponsiveScrollView>(R.id.sl_main).height + findViewById<ResponsiveScrollView>(R.id.sl_main).scrollY
            if (childHeight <= scrollSpace) {
                // 滑动到最底部
                enableTagOtherConditions()
                return@onEndScroll
            }

            // 没有触底
            if (needsEnableButtonBasicInfo()) {
                disableLeftButtons()
                findViewById<TextView>(R.id.activity_member_advanced_search_tv_basic_info).isSelected = true
                mCurrentPanel = 0
            } else if (needsEnableButtonUserTag()) {
                disableLeftButtons()
                findViewById<TextView>(R.id.activity_member_advanced_search_tv_user_tag).isSelected = true
                mCurrentPanel = 1
            } else if (needsEnableButtonConsumedConditions()) {
                disableLeftButtons()
                findViewById<TextView>(R.id.activity_member_advanced_search_tv_consumed_condition).isSelected = true
                mCurrentPanel = 2
            } else if (needsEnableButtonOtherConditions()) {
                enableTagOtherConditions()
            }
        }
    }

    private fun initBottomButtonClickListeners() {
        // These buttons hold no logic of their own; each click is handed straight to the
        // presenter.
        findViewById<TextView>(R.id.tv_clear_conditions).onClick {
            presenter.onClearConditions()
        }

        findViewById<TextView>(R.id.tv_save_conditions).onClick {
            presenter.onSaveConditions()
        }

        findViewById<TextView>(R.id.activity_member_advanced_search_tv_confirm).onClick {
            presenter.onConfirm()
        }
    }

    private fun initOtherConditionsClickListeners() {
        // Each min and max field forwards its text on every change, so the presenter sees partial
        // input such as "1" before "12". Nothing here checks a min against its max.
        findViewById<EditText>(R.id.tv_get_gift_times_min).afterTextChanged {
            presenter.onGetGiftTimesMinChanged(it)
        }

        findViewById<EditText>(R.id.tv_get_gift_times_max).afterTextChanged {
            presenter.onGetGiftTimesMaxChanged(it)
        }

        findViewById<EditText>(R.id.tv_get_coupon_times_min).afterTextChanged {
            presenter.onGetCouponTimesMinChanged(it)
        }

        findViewById<EditText>(R.id.tv_get_coupon_times_max).afterTextChanged {
            presenter.onGetCouponTimesMaxChanged(it)
        }

        findViewById<EditText>(R.id.tv_score_exchange_min).afterTextChanged {
            presenter.onScoreExchangeTimesMinChanged(it)
        }

        findViewById<EditText>(R.id.tv_score_exchange_max).afterTextChanged {
            presenter.onScoreExchangeTimesMaxChanged(it)
        }

        findViewById<EditText>(R.id.tv_to_store_booking_times_min).afterTextChanged {
            presenter.onToStoreBookingTimesMinChanged(it)
        }

        findViewById<EditText>(R.id.tv_to_store_booking_times_max).afterTextChanged {
            presenter.onToStoreBookingTimesMaxChanged(it)
        }
        findViewById<EditText>(R.id.tv_clear_maintain_times_min).afterTextChanged {
            presenter.onClearAndMaintainTimesMinChanged(it)
        }
        findViewById<EditText>(R.id.tv_clear_maintain_times_max).afterTextChanged {
            presenter.onClearAndMaintainTimesMaxChanged(it)
        }
        findViewById<EditText>(R.id.tv_refund_times_min).afterTextChanged {
            presenter.onRefundTimesMinChanged(it)
        }
        findViewById<EditText>(R.id.tv_refund_times_max).afterTextChanged {
            presenter.onRefundTimesMaxChanged(it)
        }

        findViewById<RelativeLayout>(R.id.rl_guide).onClick {
            // guideDialog exists only once the base class has built it from the guide list, so an
            // earlier tap does nothing.
            guideDialog?.show()
        }

        findViewById<RelativeLayout>(R.id.btn_collected).onClick {
            // The new state is the inverse of the icon's state, read before changeSelection
            // updates it. The presenter receives only this flag, and the opposite icon is cleared
            // locally.
            val selected = !findViewById<ImageView>(R.id.iv_collected).isSelected
            presenter.onCollectedSelected(selected)
            findViewById<ImageView>(R.id.iv_collected).changeSelection(findViewById(R.id.iv_uncollected), selected)
        }

        findViewById<RelativeLayout>(R.id.btn_uncollected).onClick {
            val selected = !findViewById<ImageView>(R.id.iv_uncollected).isSelected
            presenter.onUncollectedSelected(selected)
            findViewById<ImageView>(R.id.iv_uncollected).changeSelection(findViewById(R.id.iv_collected), selected)
        }
    }

    private fun initBasicInfoClickListeners() {
        findViewById<RelativeLayout>(R.id.btn_sex_woman).onClick {
            // Sex, marital status and collected status are each a pair of toggles built the same
            // way: a tap flips this icon and unselects its partner.
            val selected = !findViewById<ImageView>(R.id.iv_sex_woman).isSelected
            presenter.onWomanClicked(selected)
            findViewById<ImageView>(R.id.iv_sex_woman).changeSelection(findViewById(R.id.iv_sex_man), selected)
        }

        findViewById<RelativeLayout>(R.id.btn_sex_man).onClick {
            val selected = !findViewById<ImageView>(R.id.iv_sex_man).isSelected
            presenter.onManClicked(selected)
            findViewById<ImageView>(R.id.iv_sex_man).changeSelection(findViewById(R.id.iv_sex_woman), selected)
        }

        findViewById<RelativeLayout>(R.id.btn_birth).onClick {
            // Birthday keeps no state in this screen: tv_birth is written only by updateBirthday
            // and cleared only by clearBasicInfo.
            presenter.onBirthClicked()
        }

        findViewById<RelativeLayout>(R.id.btn_married).onClick {
            val selected = !findViewById<ImageView>(R.id.iv_married).isSelected
            presenter.onMarriedClicked(selected)
            findViewById<ImageView>(R.id.iv_married).changeSelection(findViewById(R.id.iv_unmarried), selected)
        }

        findViewById<RelativeLayout>(R.id.btn_unmarried).onClick {
            val selected = !findViewById<ImageView>(R.id.iv_unmarried).isSelected
            presenter.onUnmarriedClicked(selected)
            findViewById<ImageView>(R.id.iv_unmarried).changeSelection(findViewById(R.id.iv_married), selected)
        }

        findViewById<RelativeLayout>(R.id.rl_level).onClick {
            levelsDialog?.show()
        }

        // The create-time bounds are sent as raw text; fillConditions writes registerTime1 and
        // registerTime2 back into these same two fields.
        findViewById<EditText>(R.id.ed_create_time_min).afterTextChanged {
            presenter.onCreateTimeMinChanged(it)
        }

        findViewById<EditText>(R.id.ed_create_time_max).afterTextChanged {
            presenter.onCreateTimeMaxChanged(it)
        }

        findViewById<RelativeLayout>(R.id.rl_area).onClick {
            addressPicker?.show()
        }
    }

    /**
     * Keeps a pair exclusive without forcing either one on. Example: woman is selected and man is
     * tapped, so man becomes true and woman false; tapping man again makes man false while woman
     * stays false, leaving neither selected.
     */
    private fun View.changeSelection(changing: View, selected: Boolean) {
        isSelected = selected
        if (changing.isSelected) {
            changing.isSelected = false
        }
    }

    override fun initBigCategoriesDialog(data: List<String>) {
        // The dialog is built only once, so a later call with another list keeps the first dialog
        // and its items. On confirm, the chosen string goes to the presenter and appears in the
        // big-category label.
        if (bigCategoryDialog == null) {
            bigCategoryDialog = StringListPickerDialog(
                this,
                data,
                onConfirm = {
                    presenter.onBigCategorySelected(it)
                    findViewById<TextView>(R.id.tv_jewelry_big_category).text = it
                }
            )
        }
    }

    override fun initSmallCategoriesDialog(data: List<String>) {
        // Built only once, like the big-category dialog; a pick is forwarded and shown in the
        // small-category label.
        if (smallCategoryDialog == null) {
            smallCategoryDialog = StringListPickerDialog(
                this,
                data,
                onConfirm = {
                    presenter.onSmallCategorySelected(it)
                    findViewById<TextView>(R.id.tv_jewelry_small_category).text = it
                }
            )
        }
    }

    private fun showSavedConditions() {
        // The request code 666 must match the check in onActivityResult, or the chosen conditions
        // are never passed on.
        start(MemberSavedConditionsActivity::class.java, 666)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for this request is forwarded. Data may still be null and is handed to
        // the presenter unchanged; a cancel leaves the form as it was.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            presenter.onConditionsSelected(data)
        }
    }

    private fun initConsumedConditionClickListeners() {
        // The amount, count and day fields here forward every edit, in the same way as the other
        // sections.
        findViewById<EditText>(R.id.tv_consumed_amount_min).afterTextChanged {
            presenter.onConsumedAmountMinChanged(it)
        }

        findViewById<EditText>(R.id.tv_consumed_amount_max).afterTextChanged {
            presenter.onConsumedAmountMaxChanged(it)
        }

        findViewById<EditText>(R.id.tv_consumed_times_min).afterTextChanged {
            presenter.onConsumedTimesMinChanged(it)
        }

        findViewById<EditText>(R.id.tv_consumed_times_max).afterTextChanged {
            presenter.onConsumedTimesMaxChanged(it)
        }

        findViewById<EditText>(R.id.ed_unconsumed_days).afterTextChanged {
            presenter.onUnconsumedDaysChanged(it)
        }

        // Both category pickers exist only after the presenter has supplied their lists through
        // initBigCategoriesDialog and initSmallCategoriesDialog.
        findViewById<RelativeLayout>(R.id.rl_jewelry_big_category).onClick {
            bigCategoryDialog?.show()
        }

        findViewById<RelativeLayout>(R.id.rl_jewelry_small_category).onClick {
            smallCategoryDialog?.show()
        }

        findViewById<EditText>(R.id.tv_recommended_consumed_amount_min).afterTextChanged {
            presenter.onRecommendedConsumedAmountMinChanged(it)
        }

        findViewById<EditText>(R.id.tv_recommended_consumed_amount_max).afterTextChanged {
            presenter.onRecommendedConsumedAmountMaxChanged(it)
        }

        findViewById<EditText>(R.id.tv_cash_amount_min).afterTextChanged {
            presenter.onCashAmountMinChanged(it)
        }

        findViewById<EditText>(R.id.tv_cash_amount_max).afterTextChanged {
            presenter.onCashAmountMaxChanged(it)
        }
    }

    override fun initMemberLevelsDialog(levels: List<String>) {
        // Built only once, like the category dialogs; a chosen level is forwarded and shown in the
        // level label.
        if (levelsDialog == null) {
            levelsDialog = StringListPickerDialog(
                this,
                levels,
                onConfirm = {
                    presenter.onLevelSelected(it)
                    findViewById<TextView>(R.id.activity_member_advanced_search_tv_level).text = it
                }
            )
        }
    }

    override fun initAddressPicker(
        provinces: ArrayList<MemberAddressDataBean.Bean>,
        cities: ArrayList<ArrayList<String>>,
        districts: ArrayList<ArrayList<ArrayList<String>>>
    ) {
        // Unlike the list dialogs, the address picker is replaced on every call, so new province,
        // city and district lists take effect. The label joins the three picked names with no
        // separator, so "A", "B" and "C" show as "ABC".
        addressPicker = AddressPicker(this, provinces, cities, districts, object : AddressPicker.OnPickListener{
            override fun onPick(province: String, city: String, district: String) {
                presenter.onAddressSelected(province, city, district)
                findViewById<TextView>(R.id.activity_member_advanced_search_tv_area).text = province + city + district
            }

        })
    }

    override fun initGuideListDialog(data: List<String>) {
        // The base class builds the guide dialog; this override only supplies what a pick does,
        // which is tell the presenter and show the name.
        super.initGuideListDialog(data) {
            presenter.onGuideSelected(it)
            findViewById<TextView>(R.id.tv_exclusive_customer_service).text = it
        }
    }

    override fun updateTvGuide(name: String?) {
        // A null name empties the label, because TextView treats null text as empty.
        findViewById<TextView>(R.id.tv_exclusive_customer_service).text = name
    }

    /**
     * Only non-null fields are applied, and values outside the matched cases (for example isMarry
     * 3) change nothing, so views for absent fields keep what they already showed. Toggles are
     * only ever set to selected here. Amounts pass through removeNotation before display, while
     * counts and times use toString.
     */
    override fun fillConditions(searchParams: MemberAdvancedSearchEntity) {
        searchParams.sex?.let {
            // Sex is matched against two literal strings; any other value selects neither icon.
            when (it) {
                "女" -> findViewById<ImageView>(R.id.iv_sex_woman).isSelected = true
                "男" -> findViewById<ImageView>(R.id.iv_sex_man).isSelected = true
            }
        }

        searchParams.isMarry?.let {
            // Marital status 1 selects the married icon and 2 the unmarried icon.
            when (it) {
                1 -> findViewById<ImageView>(R.id.iv_married).isSelected = true
                2 -> findViewById<ImageView>(R.id.iv_unmarried).isSelected = true
            }
        }

        searchParams.attentionStatus?.let {
            // Follow status arrives as a string, and "1", "2" and "0" each select one of the three
            // follow icons.
            when (it) {
                "1" -> findViewById<ImageView>(R.id.iv_followed).isSelected = true
                "2" -> findViewById<ImageView>(R.id.iv_not_follow).isSelected = true
                "0" -> findViewById<ImageView>(R.id.iv_unfollowed).isSelected = true
            }
        }

        searchParams.gradeName?.let {
            findViewById<TextView>(R.id.activity_member_advanced_search_tv_level).text = it
        }

        searchParams.registerTime1?.let {
            findViewById<EditText>(R.id.ed_create_time_min).setText(it.toString())
        }

        searchParams.registerTime2?.let {
            findViewById<EditText>(R.id.ed_create_time_max).setText(it.toString())
        }

        searchParams.area?.let {
            findViewById<TextView>(R.id.activity_member_advanced_search_tv_area).text = it
        }

        searchParams.minConsumeAmount?.let {
            findViewById<EditText>(R.id.tv_consumed_amount_min).setText(removeNotation(it))
        }

        searchParams.maxConsumeAmount?.let {
            findViewById<EditText>(R.id.tv_consumed_amount_max).setText(removeNotation(it))
        }

        searchParams.minConsumeCount?.let {
            findViewById<EditText>(R.id.tv_consumed_times_min).setText(it.toString())
        }

        searchParams.maxConsumeCount?.let {
            findViewById<EditText>(R.id.tv_consumed_times_max).setText(it.toString())
        }

        searchParams.consumeTime?.let {
            findViewById<EditText>(R.id.ed_unconsumed_days).setText(it.toString())
        }

        searchParams.jewelryBigCategory?.let {
            findViewById<TextView>(R.id.tv_jewelry_big_category).text = it
        }

        searchParams.jewelrySmallCategory?.let {
            findViewById<TextView>(R.id.tv_jewelry_small_category).text = it
        }

        searchParams.recommendConsumeMinAmount?.let {
            findViewById<EditText>(R.id.tv_recommended_consumed_amount_min).setText(removeNotation(it))
        }

        searchParams.recommendConsumeMaxAmount?.let {
            findViewById<EditText>(R.id.tv_recommended_consumed_amount_max).setText(removeNotation(it))
        }

        searchParams.cashMinAmount?.let {
            findViewById<EditText>(R.id.tv_cash_amount_min).setText(removeNotation(it).toString())
        }

        searchParams.cashMaxAmount?.let {
            findViewById<EditText>(R.id.tv_cash_amount_max).setText(removeNotation(it).toString())
        }

        searchParams.minAwardTakeCount?.let {
            findViewById<EditText>(R.id.tv_get_gift_times_min).setText(it.toString())
        }

        searchParams.maxAwardTakeCount?.let {
            findViewById<EditText>(R.id.tv_get_gift_times_max).setText(it.toString())
        }

        searchParams.minDiscountTakeCount?.let {
            findViewById<EditText>(R.id.tv_get_coupon_times_min).setText(it.toString())
        }

        searchParams.maxDiscountTakeCount?.let {
            findViewById<EditText>(R.id.tv_get_coupon_times_max).setText(it.toString())
        }

        searchParams.minIntegrationExchange?.let {
            findViewById<EditText>(R.id.tv_score_exchange_min).setText(it.toString())
        }

        searchParams.maxIntegrationExchange?.let {
            findViewById<EditText>(R.id.tv_score_exchange_max).setText(it.toString())
        }

        searchParams.minSubscribeToShopCount?.let {
            findViewById<EditText>(R.id.tv_to_store_booking_times_min).setText(it.toString())
        }

        searchParams.maxSubscribeToShopCount?.let {
            findViewById<EditText>(R.id.tv_to_store_booking_times_max).setText(it.toString())
        }

        searchParams.minCleanoutCount?.let {
            findViewById<EditText>(R.id.tv_clear_maintain_times_min).setText(it.toString())
        }

        searchParams.maxCleanoutCount?.let {
            findViewById<EditText>(R.id.tv_clear_maintain_times_max).setText(it.toString())
        }

        searchParams.minRefundCount?.let {
            findViewById<EditText>(R.id.tv_refund_times_min).setText(it.toString())
        }

        searchParams.maxRefundCount?.let {
            findViewById<EditText>(R.id.tv_refund_times_max).setText(it.toString())
        }

        searchParams.isCollectMember?.let {
            when (it) {
                1 -> findViewById<ImageView>(R.id.iv_collected).isSelected = true
                2 -> findViewById<ImageView>(R.id.iv_uncollected).isSelected = true
            }
        }
    }

    override fun showSaveConditionDialog(defaultConditionsName: String) {
        // The dialog and its single onConfirm listener are created on the first call only, so
        // repeated calls do not stack listeners. Each call resets the default name before showing
        // the dialog under an empty fragment tag.
        if (saveConditionDialog == null) {
            saveConditionDialog = InputDialog.newInstance().apply {
                setTitle("保存搜索条件")
            }

            saveConditionDialog?.onConfirm {
                presenter.onConfirmSavedConditionName(it)
            }
        }

        saveConditionDialog?.setValue(defaultConditionsName)
        saveConditionDialog?.show(supportFragmentManager, "")
    }

    /**
     * Resets every field and toggle of the three form sections to empty or unselected.
     */
    override fun clearConditions() {
        clearBasicInfo()

        clearConsumedConditions()

        clearOtherConditions()
    }

    private fun clearOtherConditions() {
        findViewById<EditText>(R.id.tv_get_gift_times_min).setText("")
        findViewById<EditText>(R.id.tv_get_gift_times_max).setText("")
        findViewById<EditText>(R.id.tv_get_coupon_times_min).setText("")
        findViewById<EditText>(R.id.tv_get_coupon_times_max).setText("")
        findViewById<EditText>(R.id.tv_score_exchange_min).setText("")
        findViewById<EditText>(R.id.tv_score_exchange_max).setText("")
        findViewById<EditText>(R.id.tv_to_store_booking_times_min).setText("")
        findViewById<EditText>(R.id.tv_to_store_booking_times_max).setText("")
        findViewById<EditText>(R.id.tv_clear_maintain_times_min).setText("")
        findViewById<EditText>(R.id.tv_clear_maintain_times_max).setText("")
        findViewById<EditText>(R.id.tv_refund_times_min).setText("")
        findViewById<EditText>(R.id.tv_refund_times_max).setText("")
        // The guide label is reset with the other conditions, although its picker is built by the
        // base class.
        findViewById<TextView>(R.id.tv_exclusive_customer_service).text = ""

        findViewById<ImageView>(R.id.iv_collected).isSelected = false
        findViewById<ImageView>(R.id.iv_uncollected).isSelected = false
    }

    private fun clearConsumedConditions() {
        findViewById<EditText>(R.id.tv_consumed_amount_min).setText("")
        findViewById<EditText>(R.id.tv_consumed_amount_max).setText("")
        findViewById<EditText>(R.id.tv_consumed_times_min).setText("")
        findViewById<EditText>(R.id.tv_consumed_times_max).setText("")
        findViewById<EditText>(R.id.ed_unconsumed_days).setText("")
        findViewById<TextView>(R.id.tv_jewelry_big_category).text = ""
        findViewById<TextView>(R.id.tv_jewelry_small_category).text = ""
        findViewById<EditText>(R.id.tv_recommended_consumed_amount_min).setText("")
        findViewById<EditText>(R.id.tv_recommended_consumed_amount_max).setText("")
        findViewById<EditText>(R.id.tv_cash_amount_min).setText("")
        findViewById<EditText>(R.id.tv_cash_amount_max).setText("")
    }

    private fun clearBasicInfo() {
        findViewById<ImageView>(R.id.iv_sex_woman).isSelected = false
        findViewById<ImageView>(R.id.iv_sex_man).isSelected = false
        findViewById<TextView>(R.id.tv_birth).text = ""
        findViewById<ImageView>(R.id.iv_married).isSelected = false
        findViewById<ImageView>(R.id.iv_unmarried).isSelected = false
        findViewById<ImageView>(R.id.iv_followed).isSelected = false
        findViewById<ImageView>(R.id.iv_not_follow).isSelected = false
        findViewById<ImageView>(R.id.iv_unfollowed).isSelected = false
        findViewById<TextView>(R.id.activity_member_advanced_search_tv_level).text = ""
        findViewById<EditText>(R.id.ed_create_time_min).setText("")
        findViewById<EditText>(R.id.ed_create_time_max).setText("")
        findViewById<TextView>(R.id.activity_member_advanced_search_tv_area).text = ""
    }

    override fun showSearchResult(searchParams: MemberAdvancedSearchEntity) {
        // The cast selects the Serializable putExtra overload and throws ClassCastException if the
        // entity does not implement Serializable. The caller must read the extra under the same
        // "searchParams" key.
        setResult(Activity.RESULT_OK, Intent().putExtra("searchParams", searchParams as Serializable))
        finish()
    }

    private fun needsEnableButtonUserTag(): Boolean {
        // The user-tag tab qualifies when scrollY lies in [ll_user_tags.y,
        // ll_consumed_conditions.y). Example: tags at 900, consumed at 1500 and scrollY 1000 gives
        // true unless panel 1 is already current. View.y is relative to the section's parent, so
        // these comparisons only line up with scrollY while that parent is the scrolled content.
        val userTagHasAppeared = findViewById<ResponsiveScrollView>(R.id.sl_main).scrollY < findViewById<LinearLayout>(R.id.ll_consumed_conditions).y.toInt()
        val userTagHasDisappeared = findViewById<ResponsiveScrollView>(R.id.sl_main).scrollY >= findViewById<LinearLayout>(R.id.ll_user_tags).y.toInt()
        val currentPanelIsNotUserTag = mCurrentPanel != 1
        MyLogger.e(userTagHasAppeared.toString())
        MyLogger.e(userTagHasDisappeared.toString())
        return userTagHasAppeared && userTagHasDisappeared && currentPanelIsNotUserTag
    }

    override fun updateTagList(data: MutableList<MemberTagListDataBean.Bean>?) {
        // The base class builds the tag list; each check or uncheck is forwarded with the tag and
        // its new state.
        super.updateTagList(data) { tag, checked ->
            presenter.onTagSelected(tag, checked)
        }
    }

    override fun onStop() {
        // The presenter is told only after the base activity has finished its own stop handling.
        super.onStop()
        presenter.onStop()
    }

    private fun needsEnableButtonConsumedConditions(): Boolean {
        // The consumed-conditions tab qualifies when scrollY lies in [ll_consumed_conditions.y,
        // ll_other_conditions.y). Example: with 1500 and 2600, a scrollY of 2600 fails the second
        // test, so handling falls through to the other-conditions branch.
        val consumedConditionHasAppeared = findViewById<ResponsiveScrollView>(R.id.sl_main).scrollY >= findViewById<LinearLayout>(R.id.ll_consumed_conditions).y.toInt()
        val consumedConditionHasDisappeared = findViewById<ResponsiveScrollView>(R.id.sl_main).scrollY < findViewById<LinearLayout>(R.id.ll_other_conditions).y.toInt()
        val currentPanelIsNotConsumedCondition = mCurrentPanel != 2
        return consumedConditionHasAppeared && consumedConditionHasDisappeared && currentPanelIsNotConsumedCondition
    }

    override fun updateBirthday(birthday: String) {
        // Logs the value, then shows the birthday text exactly as given.
        MyLogger.e("birth: $birthday")
        findViewById<TextView>(R.id.tv_birth).text = birthday
    }

}
