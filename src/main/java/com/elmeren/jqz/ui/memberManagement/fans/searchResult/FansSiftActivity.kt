/*
 * Collects fan filter conditions (sex, phone, follow status, birthday, source, guide and tags) and
 * passes each choice to the injected presenter. The presenter keeps the search parameters and
 * calls back into this view through methods such as fillConditions, updateBirthday,
 * clearConditions and showSearchResult. When scrolling stops, a listener highlights the left-side
 * tab for the section in view, and mCurrentPanel records which tab is active. On confirm, the
 * presenter's result turns into a "searchFan" event sent over the FlutterBoost channel, and the
 * screen then closes.
 */
package com.elmeren.jqz.ui.memberManagement.fans.searchResult

import android.view.View
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.advancedSearch.BaseAdvancedSearchActivity
import com.elmeren.jqz.widgets.dialog.StringListPickerDialog
import com.idlefish.flutterboost.FlutterBoost
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.toJson
import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchPresenter
import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity
import com.fenvinix.store.memberManagement.fans.sift.FansSiftContract
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.android.synthetic.main.activity_fans_sift.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FansSiftActivity : BaseAdvancedSearchActivity(), FansSiftContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_fans_sift
    }

    /**
     * Resolved lazily by Koin with this activity as its parameter, so the presenter can call the
     * view methods below; the first access creates it.
     */
    private val presenter: FansSiftContract.Presenter by inject { parametersOf(this) }

    /**
     * Stays null until initSourceListDialog receives data, so tapping rl_source before then does
     * nothing.
     */
    private var sourceListDialog: StringListPickerDialog? = null

    /**
     * Hands the base class the same presenter instance, so shared advanced-search logic and this
     * screen work on one state.
     */
    override fun getBaseAdvancedSearchPresenter(): BaseAdvancedSearchPresenter<*, *> {
        return presenter
    }

    override fun initView() {
        // The base setup runs first, so the listeners below attach to views and fields it has
        // prepared.
        super.initView()
        initScrollListeners()
        initBasicInfoClickListener()
        initOtherConditionsClickListener()
        initBottomButtonClickListeners()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun initToolBar() {
        asTitle("筛选")
        // The shared layout's consumed-condition tab is hidden on this screen.
        activity_member_advanced_search_tv_consumed_condition.visibility = View.GONE
    }

    override fun initGuideListDialog(data: List<String>) {
        // The presenter is told about the chosen guide before tv_guide shows it.
        super.initGuideListDialog(data){
            presenter.onGuideSelected(it)
            tv_guide.text = it
        }
    }

    override fun initSourceListDialog(data: List<String>?) {
        // The dialog is built only when data is non-null and none exists yet, so later calls with
        // a different list keep the first dialog.
        var _sourceListDialog = sourceListDialog
        if (null != data &&null == _sourceListDialog) {
            _sourceListDialog = StringListPickerDialog(
                this,
                data
            ) { option -> run {
                presenter.onSourceSelected(option)
                tv_source.text = option
            } }
            sourceListDialog = _sourceListDialog
        }
    }

    private fun initBasicInfoClickListener() {
        // Each sex button toggles its own icon and clears the other, so at most one is selected
        // and both can be off. Example: woman selected, tap man, then onManClicked(true), man on,
        // woman off. Only the tapped side is reported to the presenter.
        btn_sex_woman.onClick {
            val isCurrentSelect = !iv_sex_woman.isSelected
            presenter.onWomanClicked(isCurrentSelect)
            iv_sex_man.isSelected = false
            iv_sex_woman.isSelected = isCurrentSelect
        }
        btn_sex_man.onClick {
            val isCurrentSelect = !iv_sex_man.isSelected
            presenter.onManClicked(isCurrentSelect)
            iv_sex_man.isSelected = isCurrentSelect
            iv_sex_woman.isSelected = false
        }
        btn_birth.onClick {
            presenter.onBirthClicked()
        }
        // The phone pair follows the same rule; the first argument tells the presenter which
        // button was tapped.
        btn_has_phone.onClick {
            val isCurrentSelect = !iv_has_phone.isSelected
            presenter.onHasPhoneSelected(true, isCurrentSelect)
            iv_has_phone.isSelected = isCurrentSelect
            iv_no_phone.isSelected = false
        }
        btn_no_phone.onClick {
            val isCurrentSelect = !iv_no_phone.isSelected
            presenter.onHasPhoneSelected(false, isCurrentSelect)
            iv_no_phone.isSelected = isCurrentSelect
            iv_has_phone.isSelected = false
        }
    }

    private fun initOtherConditionsClickListener() {
        rl_source.onClick {
            sourceListDialog?.show()
        }
        rl_guide.onClick {
            guideDialog?.show()
        }
    }

    override fun updateTvGuide(name: String?) {
        tv_guide.text = name
    }

    /**
     * Only values that match switch an icon on; null or unknown values leave the views unchanged.
     */
    override fun fillConditions(searchParams: FansListRequestEntity) {
        val data = searchParams.data

        when (data?.sex) {
            "男" -> {
                iv_sex_man.isSelected = true
            }
            "女" -> {
                iv_sex_woman.isSelected = true
            }
        }

        when (data?.hasPhone) {
            "Y" -> {
                iv_has_phone.isSelected = true
            }
            "N" -> {
                iv_no_phone.isSelected = true
            }
        }

        // The hasWechat codes map "0" to iv_unfollowed, "1" to iv_followed and "2" to
        // iv_not_follow.
        when (data?.hasWechat) {
            "0" -> {
                iv_unfollowed.isSelected = true
            }
            "1" -> {
                iv_followed.isSelected = true
            }
            "2" -> {
                iv_not_follow.isSelected = true
            }
        }

        data?.source?.let {
            tv_source.text = it
        }
    }

    override fun showBtnGuide() {
        rl_guide.visibility = View.VISIBLE
    }

    override fun hideBtnGuide() {
        rl_guide.visibility = View.GONE
    }

    /**
     * Only resets the views; it does not call the presenter.
     */
    override fun clearConditions() {
        clearBasicInfo()
        clearOtherConditions()
    }

    private fun clearOtherConditions() {
        tv_source.text = ""
        tv_guide.text = ""
    }

    private fun clearBasicInfo() {
        iv_sex_woman.isSelected = false
        iv_sex_man.isSelected = false
        tv_birth.text = ""
        iv_has_phone.isSelected = false
        iv_no_phone.isSelected = false

        iv_followed.isSelected = false
        iv_not_follow.isSelected = false
        iv_unfollowed.isSelected = false
    }

    // Highlights the left-side tab that matches the section scrolled into view
    private fun initScrollListeners() {
        sl_main.onEndScroll{
            // After a scroll with hasScrollTarget set, this pass only clears the flag and keeps
            // the current tab.
            if (hasScrollTarget) {
                hasScrollTarget = false
                return@onEndScroll
            }

            val view = sl_main.getChildAt(0)
            // diff is how far the content's bottom lies below the visible bottom. Example: bottom
            // 2400, height 1800, scrollY 600 gives 0, the end, so other conditions is selected;
            // scrollY 300 gives 300, so the section checks run.
            val diff = view.bottom - (sl_main.height + sl_main.scrollY)
            if (diff > 0) {
                // The checks run in order and the first match wins; each check skips its own panel
                // if it is already current.
                if (needsEnableButtonBasicInfo()) {
                    disableLeftButtons()
                    activity_member_advanced_search_tv_basic_info.isSelected = true
                    mCurrentPanel = 0
                } else if (needsEnableButtonUserTag()) {
                    disableLeftButtons()
                    activity_member_advanced_search_tv_user_tag.isSelected = true
                    mCurrentPanel = 1
                } else if (needsEnableButtonOtherConditions()) {
                    enableTagOtherConditions()
                }
            } else {
                enableTagOtherConditions()
            }
        }
    }

    private fun needsEnableButtonUserTag(): Boolean {
        // Example: with ll_user_tags.y 400 and ll_basic_info.y 900, scrollY 500 passes both
        // position checks.
        val hasCrossedBasicInfo = sl_main.scrollY <
                ll_basic_info.y.toInt()
        val hasPassedUserTag = sl_main.scrollY >=
                ll_user_tags.y.toInt()
        val isCurrentPanel = mCurrentPanel != 1
        return hasCrossedBasicInfo && hasPassedUserTag && isCurrentPanel
    }

    private fun initBottomButtonClickListeners() {
        tv_clear_conditions.onClick {
            presenter.onClearConditions()
        }
        activity_member_advanced_search_tv_confirm.onClick {
            presenter.onConfirm()
        }
    }

    override fun updateBirthday(birthday: String) {
        tv_birth.text = birthday
    }

    override fun updateTagList(data: MutableList<MemberTagListDataBean.Bean>?) {
        // Each tag tap sends its name and new selection state to the presenter.
        super.updateTagList(data){ name, isCurrentSelect ->
            presenter.onTagSelected(name, isCurrentSelect)
        }
    }

    override fun showSearchResult(queryParams: FansListRequestEntity) {
        val channel = FlutterBoost.instance().channel()
        val methodName = "searchFan"
        val temp = toJson(queryParams)
        // If toJson returns null, map is null and the event carries null.
        val map = temp?.let {
            // The JSON round trip turns the request into a HashMap for the channel; a parse
            // failure is reported through CrashReport and logged, and null is sent.
            try {
                Single.fromJson<HashMap<*, *>>(temp, HashMap::class.java)
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                MyLogger.e("fromJson---Json解析异常：${temp}")
                null
            }
        }
        channel.sendEvent(methodName, map)
        // The activity closes after sending, whether or not parsing succeeded.
        finish()
    }
}
