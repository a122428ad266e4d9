/*
 * Shows the detail screen for one lead (a clue) and runs the actions that can be taken on it.
 * initView reads the picker lists, the account bean and the lead id from the launching Intent,
 * builds a two-page ViewPager kept in step with a TabLayout, and asks the presenter for the lead's
 * detail. The presenter answers through the CustomerDataContract.View callbacks: showCrClueDetail
 * fills the header, the detail page and the follow-up timeline, and the other handled callbacks
 * either reload the detail, dial the phone, or toast and finish. Button clicks open custom dialogs
 * or child screens, and most of them read state kept in fields: clueId, companyKey, personId,
 * section, creator and clueDetailBean. Chat, call and edit need clueDetailBean, which is only set
 * once the first detail response has arrived. onRestart fetches the detail again, so returning
 * from a child screen shows current data.
 */
package com.elmeren.jqz.ui.customerData

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.MyPagerAdapter
import com.elmeren.jqz.tools.PermissionHelper
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.widgets.TitleBarHome
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog
import com.fenvinix.base.Single
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.customerData.CustomerDataContract
import com.fenvinix.store.customerData.CustomerDataPresenter
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean
import com.fenvinix.store.data.model.customerData.ClueDetailBean
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean
import com.fenvinix.store.data.model.customerData.CommonClueListPeopleDataZipBean
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueLevelDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDeDupClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDetailDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean
import com.fenvinix.store.data.model.customerData.FollowDetailBean
import com.fenvinix.store.data.model.home.FunctionPermissionHelper

import java.util.Date

/**
 * 潜在客详情
 *
 * */
class CustomerLineListDetailActivity : BaseMvpActivity<CustomerDataPresenter>(), CustomerDataContract.View,
    View.OnClickListener {

    /**
     * Header views at the top of the screen. They are bound in initView and written only in
     * showCrClueDetail.
     */
    private var mIvPhoto: ImageView? = null
    private var mTvName: TextView? = null
    private var mTvStatus: TextView? = null
    private var mTvNameSection: TextView? = null
    private var mTlTab: TabLayout? = null
    private var mPager: ViewPager? = null
    private var mTvWrite: TextView? = null
    private var mTvEasy: TextView? = null
    private var mTvChange: TextView? = null
    private var mTvMore: TextView? = null
    /**
     * Adapter for the timeline on the first pager page. It draws one row per date, and each row
     * holds its own nested list of follow entries.
     */
    private var mAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
    /**
     * The two pager pages in tab order: index 0 is the timeline and index 1 is the detail form.
     * Tab positions map straight onto these indexes.
     */
    private val viewList: MutableList<View> = ArrayList()
    /**
     * Timeline rows. name holds a date key from the response, and title holds the JSON text of
     * that date's entries, or null when the response has no entries under that key.
     */
    private val mList: MutableList<DefaultPickBean> = ArrayList()

    // 跟进动态与详情页控件
    private var mStatusLine: View? = null
    /**
     * Detail-page views. They come from the second page inflated in initViewPager, so they stay
     * null until that runs, and showCrClueDetail force-unwraps them.
     */
    private var mTvStatusName: TextView? = null
    private var mTvStatusSex: TextView? = null
    private var mTvStatusPhone: TextView? = null
    private var mTvStatusNo: TextView? = null
    private var mTvStatusAddress: TextView? = null
    private var mRlStatusChat: RelativeLayout? = null
    private var mIvStatusChat: ImageView? = null
    private var mRlStatusCall: RelativeLayout? = null
    private var mTvStatusLeading: TextView? = null
    private var mTvStatusSection: TextView? = null
    private var mTvStatusExLeading: TextView? = null
    private var mTvStatusExSection: TextView? = null
    private var mTvStatusCreator: TextView? = null
    private var mTvStatusCreateTime: TextView? = null
    private var mTvStatusUpdateTime: TextView? = null
    private var mTvStatusFollowTime: TextView? = null
    private var mTvStatusTransferCustomerTime: TextView? = null
    private var mTvStatusBackup: TextView? = null
    private var mTvStatusSource: TextView? = null
    private var mTvStatusEdit: TextView? = null

    /**
     * Comes from the Intent extra "key". When it is null or empty, no detail request is ever sent,
     * in initView, onRestart or after a follow-up.
     */
    private var clueId: String? = ""// 线索ID
    /**
     * Read from SPUtils in initView and passed as the first argument of every presenter call.
     */
    private var companyKey = ""
    /**
     * The account name from customerDataJmpAccountBean. Child screens receive it as the "data"
     * extra, and it is sent with the move-to-pool request.
     */
    private var creator: String? = ""
    /**
     * Stays null until the first successful detail response. The chat, call, dial and pubscribe
     * paths force-unwrap it, so they must not run before that response.
     */
    private var clueDetailBean: ClueDetailBean? = null

    /**
     * Filled from the detail response: the responsible person's id and the section text. They feed
     * cClueToPool and become personOldId and sectionOld for the hand-over screen.
     */
    private var personId = ""
    private var section = ""
    /**
     * These four lists arrive through the Intent and are passed on unchanged to the write, edit,
     * transfer and hand-over screens.
     */
    private var contactsList: ArrayList<DefaultPickBean> = ArrayList()// 客户联系人
    private var stateList: ArrayList<DefaultPickBean> = ArrayList()// 跟进状态
    private var personList: ArrayList<CustomerDataPersonSectionBean> = ArrayList()// 负责人列表
    private var contactorList: ArrayList<CustomerDataPersonSectionBean> = ArrayList()// 负责人/联系人

    // 快速跟进
    private var mQuickFollowAdapter: BaseQuickAdapter<CustomerDataQuickFollowDataBean.DataBean, BaseViewHolder>? = null
    /**
     * Holds at most three quick follow-up texts, taken from the first response. Exactly one entry
     * has isSelect set while the list is not empty.
     */
    private val mQuickFollowList: MutableList<CustomerDataQuickFollowDataBean.DataBean?> = ArrayList()
    private var chooseQuickFollowDialog: AlertDialog? = null
    /**
     * Index of the selected entry in mQuickFollowList. The click handler and the OK button rely on
     * it being in range.
     */
    private var selectQuickFollowPosition = 0

    /**
     * The "more" menu dialog. It is rebuilt on every open and dismissed by closeDialog.
     */
    private var chooseMoreDialog: AlertDialog? = null

    // 点击删除后获取的权限
    private val cPoolGetJmpPerssionDataBeanList: MutableList<CPoolGetJmpPerssionDataBean.DataBean> = ArrayList()

    /**
     * Parcelable account bean from the Intent. jmpAccountName becomes creator, and jmpAccountId is
     * needed when the delete permissions have to be fetched.
     */
    private var customerDataJmpAccountBean: CustomerDataJmpAccountBean? = null

    // 转线索池
    private var changeConfirmCancelDialog: ConfirmCancelDialog? = null

    // 删除
    private var deleteConfirmCancelDialog: ConfirmCancelDialog? = null

    /**
     * The base activity inflates this layout before it calls initView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_customer_line_list_detail
    }

    /**
     * The order inside this method matters. initAdapter must run before initViewPager, because the
     * pager assigns mAdapter to the timeline RecyclerView, and both must run before the detail
     * request, whose callback writes into the pager's views.
     */
    override fun initView() {
        TitleBarHome(this, "潜在客详情")

        // The title-bar home icon is hidden by default, so it is made visible and given its own
        // icon here.
        val ivTileBarHome = findViewById<ImageView>(R.id.ivTileBarHome)
        ivTileBarHome.visibility = View.VISIBLE
        ivTileBarHome.setImageResource(R.drawable.icon_customer_data_home)
        // Goes back to CustomerDataActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance
        // is brought forward and the activities above it are removed, and this screen finishes
        // too.
        ivTileBarHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(applicationContext, CustomerDataActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )
                finish()
            }
        })

        // The caller must supply all four list extras. A missing one comes back as null, and the
        // non-null cast then throws during initView.
        contactsList = intent.getParcelableArrayListExtra<DefaultPickBean>("contactsList") as ArrayList<DefaultPickBean>

        stateList = intent.getParcelableArrayListExtra<DefaultPickBean>("stateList") as ArrayList<DefaultPickBean>

        personList = intent.getParcelableArrayListExtra<CustomerDataPersonSectionBean>("personList") as ArrayList<CustomerDataPersonSectionBean>

        contactorList = intent.getParcelableArrayListExtra<CustomerDataPersonSectionBean>("contactorList") as ArrayList<CustomerDataPersonSectionBean>

        // May be null. In that case creator also ends up null, and the delete path that needs
        // jmpAccountId would throw.
        customerDataJmpAccountBean = intent.getParcelableExtra("customerDataJmpAccountBean")

        // The lead id travels under the extra name "key". extras!! assumes the Intent carries at
        // least one extra.
        val key = intent.extras!!.getString("key")
        clueId = key

        mIvPhoto =
            findViewById<View>(R.id.iv_activity_customer_line_list_detail_photo) as ImageView
        mTvName =
            findViewById<View>(R.id.tv_activity_customer_line_list_detail_name) as TextView
        mTvStatus =
            findViewById<View>(R.id.tv_activity_customer_line_list_detail_status) as TextView
        mTvNameSection =
            findViewById<View>(R.id.tv_activity_customer_line_list_detail_name_section) as TextView
        mTlTab =
            findViewById<View>(R.id.tl_activity_customer_line_list_detail) as TabLayout
        mPager =
            findViewById<View>(R.id.vp_activity_customer_line_list_detail) as ViewPager
        mTvWrite =
            findViewById<View>(R.id.tv_activity_customer_line_list_detail_write) as TextView
        mTvWrite!!.setOnClickListener(this)
        mTvEasy =
            findViewById<View>(R.id.tv_activity_customer_line_list_detail_easy) as TextView
        mTvEasy!!.setOnClickListener(this)
        mTvChange =
            findViewById<View>(R.id.tv_activity_customer_line_list_detail_change) as TextView
        mTvChange!!.setOnClickListener(this)
        mTvMore =
            findViewById<View>(R.id.tv_activity_customer_line_list_detail_more) as TextView
        mTvMore!!.setOnClickListener(this)

        // Adapters first, then tabs, then pages. initViewPager hands mAdapter to a RecyclerView,
        // so it must already exist at that point.
        initAdapter()
        initTabs()
        initViewPager()

        companyKey = SPUtils.getString(this, "companyKey", "")

        creator = customerDataJmpAccountBean?.jmpAccountName

        // The answer comes back through showCrClueDetail, which fills every view bound above.
        if (!StringUtils.isEmpty(clueId)) {
            getPresenter()!!.clueDetail(companyKey, clueId)
        }
    }

    /**
     * Asks for confirmation before the lead is moved to the pool. On confirm, cClueToPool gets the
     * personId and section from the latest detail response, and showClueToPool then toasts the
     * server message and closes this screen.
     */
    private fun openConfirmDialog() {
        changeConfirmCancelDialog = ConfirmCancelDialog(this, true)
        changeConfirmCancelDialog!!.setParameter("", false, "确定要转到线索池吗？", true, "否", true, "是", true)
        changeConfirmCancelDialog!!.setOnConfirmCancelClickListener(object :
            ConfirmCancelDialog.OnConfirmCancelClickListener {
            override fun onCancel() {
                closeDialog()
            }

            override fun onConfirm() {
                getPresenter()!!.cClueToPool(companyKey, clueId, personId, section, creator)
                // closeDialog dismisses every dialog this screen has opened, not only this one, so
                // one call covers whichever dialog is showing.
                closeDialog()
            }
        })
        changeConfirmCancelDialog!!.guideColor(false)
        changeConfirmCancelDialog!!.show()
    }

    /**
     * Deletes only when the permission entries contain one with moduleId "T10101" and deletePer
     * "Y". Example: if the cache is empty, cPoolGetJmpPerssion is called and
     * showCPoolGetJmpPerssion runs the same check and then deletes. If the cache holds only
     * {T10101, "N"}, the user gets the no-permission toast and nothing is fetched again.
     */
    private fun openDeleteConfirmDialog() {
        deleteConfirmCancelDialog = ConfirmCancelDialog(this, true)
        deleteConfirmCancelDialog!!.setParameter("", false, "是否确认删除这条线索？", true, "否", true, "是", true)
        deleteConfirmCancelDialog!!.setOnConfirmCancelClickListener(object :
            ConfirmCancelDialog.OnConfirmCancelClickListener {
            override fun onCancel() {
                closeDialog()
            }

            override fun onConfirm() {
                // A non-empty cache means the permissions were fetched earlier on this screen, so
                // they are checked locally without another request.
                if (cPoolGetJmpPerssionDataBeanList.size > 0) {
                    var isFun = false
                    for (bean in cPoolGetJmpPerssionDataBeanList) {
                        if (bean.moduleId == "T10101" && !StringUtils.isEmpty(bean.deletePer) && bean.deletePer == "Y") {
                            isFun = true
                            break
                        }
                    }
                    if (isFun) {
                        getPresenter()!!.cClueDeleClue(companyKey, clueId)
                    } else {
                        showToast("你没有删除权限！")
                    }
                } else {
                    // Nothing is cached yet. The delete decision moves into the
                    // showCPoolGetJmpPerssion callback, which needs customerDataJmpAccountBean to
                    // be non-null.
                    getPresenter()!!.cPoolGetJmpPerssion(companyKey, customerDataJmpAccountBean!!.jmpAccountId)
                }
                closeDialog()
            }
        })
        deleteConfirmCancelDialog!!.guideColor(true)
        deleteConfirmCancelDialog!!.show()
    }

    private var callDialog: ConfirmCancelDialog? = null

    // 拨打电话
    private fun openCallConfirmDialog() {
        callDialog = ConfirmCancelDialog(this, true)
        callDialog!!.setParameter("", false, "确定要拨打电话吗？", true, "否", true, "是", true)
        callDialog!!.setOnConfirmCancelClickListener(object :
            ConfirmCancelDialog.OnConfirmCancelClickListener {
            override fun onCancel() {
                closeDialog()
            }

            override fun onConfirm() {
                checkPermissionsAndCall()
                closeDialog()
            }
        })
        callDialog!!.guideColor(true)
        callDialog!!.show()
    }

    /**
     * Builds the timeline adapter and the quick follow-up adapter. Both wrap the activity's own
     * lists, so code that changes mList or mQuickFollowList must notify the matching adapter.
     */
    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
            R.layout.item_activity_customer_detail_status,
            mList
        ) {
            // Each row shows its date key, the weekday that DateUtils.dateToWeek works out from
            // that key, and, when title holds JSON, a nested list of that date's entries.
            override fun convert(helper: BaseViewHolder, item: DefaultPickBean) {
                helper.setText(R.id.tv_item_activity_customer_detail_status_date, item.name)
                helper.setText(
                    R.id.tv_item_activity_customer_detail_status_week,
                    if (StringUtils.isEmpty(item.name)) "" else DateUtils.dateToWeek(item.name)
                )
                if (!StringUtils.isEmpty(item.title)) {
                    // The TypeToken keeps the List<FollowDetailBean> element type, which Gson
                    // needs to build typed beans. The !! makes a null parse result throw inside
                    // the bind.
                    val json: List<FollowDetailBean> = Single.fromJson<List<FollowDetailBean>>(
                        item.title!!,
                        object : TypeToken<List<FollowDetailBean>>() {}.type
                    )!!
                    val rvList = helper.getView<RecyclerView>(R.id.rv_item_activity_customer_detail_status)
                    // 定义适配器
                    val adapter: BaseQuickAdapter<FollowDetailBean, BaseViewHolder> =
                        TempFollowDetailAdapter(json, R.layout.item_activity_customer_line_list_detail_status_date, json)
                    // Every bind creates a fresh layout manager and adapter for the nested list,
                    // because the outer row view may be recycled from another date.
                    rvList.layoutManager = LinearLayoutManager(
                        this@CustomerLineListDetailActivity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    rvList.adapter = adapter
                }
            }
        }
        // 定义适配器
        mQuickFollowAdapter = object : BaseQuickAdapter<CustomerDataQuickFollowDataBean.DataBean, BaseViewHolder>(
            R.layout.item_dialog_choose_quick_follow_info,
            mQuickFollowList
        ) {
            // Shows a checked radio icon only when isSelect is true. A null item or a null flag
            // counts as unchecked.
            override fun convert(helper: BaseViewHolder?, item: CustomerDataQuickFollowDataBean.DataBean?) {
                if (item?.isSelect != null && item.isSelect) {
                    helper?.setImageResource(
                        R.id.iv_item_dialog_choose_quick_follow_info,
                        R.drawable.icon_radio_check
                    )
                } else {
                    helper?.setImageResource(
                        R.id.iv_item_dialog_choose_quick_follow_info,
                        R.drawable.icon_radio_uncheck
                    )
                }

                helper?.setText(
                    R.id.tv_item_dialog_choose_quick_follow_info,
                    item?.content
                )

            }
        }

        // Single choice: the old position is cleared, the tapped one is set, and the whole list is
        // redrawn. Example: with 0 selected, tapping 2 clears item 0, sets item 2 and stores 2.
        mQuickFollowAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                mQuickFollowList.get(
                    selectQuickFollowPosition
                )!!.isSelect = false
                mQuickFollowList.get(
                    i
                )!!.isSelect = true
                selectQuickFollowPosition = i
                mQuickFollowAdapter?.notifyDataSetChanged()
            }
    }

    /**
     * Tab 0 is the timeline and tab 1 is the details. Selecting a tab moves the pager to the same
     * index.
     */
    private fun initTabs() {
        mTlTab!!.addTab(mTlTab!!.newTab().setText("跟进动态"))
        mTlTab!!.addTab(mTlTab!!.newTab().setText("详情"))
        mTlTab!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mPager!!.currentItem = mTlTab!!.getSelectedTabPosition()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Inflates both pages by hand and binds the views the detail callback fills. Nothing is loaded
     * here; data arrives later through showCrClueDetail.
     */
    private fun initViewPager() {
        val view1 = LayoutInflater.from(
            this
        ).inflate(R.layout.layout_activity_customer_line_list_detail_status, null)
        val rvTemp = view1.findViewById<RecyclerView>(R.id.rv_layout_activity_customer_line_list_detail_status)
        // The timeline's vertical line. showCrClueDetail hides it when there are no dated rows.
        mStatusLine = view1.findViewById(R.id.line_layout_activity_customer_line_list_detail_status)
        rvTemp.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvTemp.adapter = mAdapter

        val view2 = LayoutInflater.from(
            this
        ).inflate(R.layout.layout_activity_customer_line_list_detail_detail, null)
        mTvStatusName =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_name) as TextView
        mTvStatusSex =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_sex) as TextView
        mTvStatusPhone =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_phone) as TextView
        mTvStatusNo =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_no) as TextView
        mTvStatusAddress =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_address) as TextView
        mRlStatusChat =
            view2.findViewById<View>(R.id.rl_layout_activity_customer_line_list_detail_status_chat) as RelativeLayout
        mIvStatusChat =
            view2.findViewById<View>(R.id.iv_layout_activity_customer_line_list_detail_status_chat) as ImageView
        mRlStatusCall =
            view2.findViewById<View>(R.id.rl_layout_activity_customer_line_list_detail_status_call) as RelativeLayout
        mTvStatusLeading =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_leading) as TextView
        mTvStatusSection =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_section) as TextView
        mTvStatusExLeading =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_ex_leading) as TextView
        mTvStatusExSection =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_ex_section) as TextView
        mTvStatusCreator =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_creator) as TextView
        mTvStatusCreateTime =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_create_time) as TextView
        mTvStatusUpdateTime =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_update_time) as TextView
        mTvStatusFollowTime =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_follow_time) as TextView
        mTvStatusTransferCustomerTime =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_transfer_customer_time) as TextView
        mTvStatusBackup =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_backup) as TextView
        mTvStatusSource =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_source) as TextView
        mTvStatusEdit =
            view2.findViewById<View>(R.id.tv_layout_activity_customer_line_list_detail_status_edit) as TextView
        // The edit link on the detail page goes through the shared onClick handler.
        mTvStatusEdit!!.setOnClickListener(this)

        viewList.add(view1)
        viewList.add(view2)
        // The pager shows the views in list order, which keeps page indexes equal to tab indexes.
        mPager!!.adapter = MyPagerAdapter(viewList)
        // Swiping the pager selects the matching tab, while the tab listener moves the pager the
        // other way, so both stay on the same index.
        mPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                animateToTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

        })

    }

    /**
     * Selects the tab at a pager position. getTabAt returns null for positions outside the tabs,
     * so the safe call skips those.
     */
    fun animateToTab(position: Int) {
        val tab = mTlTab!!.getTabAt(position)
        tab?.select()
    }

    /**
     * Fills every part of the screen from one response and does nothing when data is null. It also
     * records personId and section for the move and hand-over actions, and it re-attaches the chat
     * and call listeners on every reload.
     */
    override fun showCrClueDetail(bean: CustomerDataDetailDataBean) {
        if (bean.data != null) {
            clueDetailBean = bean.data!!.clueDetail

            // Glide loads the head image, shows the placeholder while it loads, and crops the
            // image to a circle.
            Glide.with(this).load(clueDetailBean!!.clueHeadUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.icon_customer_data_head).circleCrop()).into(mIvPhoto!!)
            mTvName!!.text = clueDetailBean!!.clueName
            mTvStatus!!.text = clueDetailBean!!.clueState
            // The header line is "person|section". Example: person "P" and section "S" give "P|S";
            // an empty person and section "S" give "无|S"; both empty give "无".
            val person =
                (if (StringUtils.isEmpty(clueDetailBean!!.person)) "无" else (clueDetailBean!!.person)!!)
            val leaderId =
                (if (StringUtils.isEmpty(clueDetailBean!!.personId)) "" else (clueDetailBean!!.personId)!!)
            personId = leaderId
            val sectionId =
                (if (StringUtils.isEmpty(clueDetailBean!!.section)) "" else (clueDetailBean!!.section)!!)
            section = sectionId
            val sectionName =
                (if (StringUtils.isEmpty(clueDetailBean!!.section)) "" else "|" + clueDetailBean!!.section)
            mTvNameSection!!.text = "$person$sectionName"

            // A grey chat icon marks a lead without an openid. Tapping it then only shows a toast,
            // because the click handler checks the openid again.
            if (StringUtils.isEmpty(clueDetailBean!!.openid)) {
                mIvStatusChat!!.setImageResource(R.drawable.icon_customer_chat_gray)
            } else {
                mIvStatusChat!!.setImageResource(R.drawable.icon_customer_chat)
            }

            mTvStatusName!!.text = clueDetailBean!!.clueName
            mTvStatusSex!!.text = clueDetailBean!!.sex
            mTvStatusPhone!!.text = clueDetailBean!!.cluePhone

            // Chat needs both the function flag and an openid. It sends a ChatRecordsBean with
            // name, openId and head URL to ChatActivity, with "key" set to "2".
            mRlStatusChat!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!FunctionPermissionHelper.isCloudCService) {
                        showToast("未开通“微客服”功能，请先开通后使用！")
                        return
                    }

                    if (StringUtils.isEmpty(clueDetailBean!!.openid)) {
                        showToast("当前客户未开通微客服账号，无法发起会话！")
                        return
                    }

                    val chatRecordsBean = MessageDataBean.DataBean.ChatRecordsBean()
                    chatRecordsBean.headimgurl = ""
                    chatRecordsBean.name = if (StringUtils.isEmpty(clueDetailBean!!.clueName)) "" else clueDetailBean!!.clueName
                    chatRecordsBean.openId = clueDetailBean!!.openid
                    chatRecordsBean.headimgurl = clueDetailBean!!.clueHeadUrl
                    startActivity(Intent(this@CustomerLineListDetailActivity, ChatActivity::class.java).putExtra("key", "2").putExtra("data", chatRecordsBean as Parcelable))
                }
            })

            // Only an empty phone number is rejected here. Any non-empty text goes on to the
            // confirm dialog and later into a tel: URI.
            mRlStatusCall!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!StringUtils.isEmpty(clueDetailBean!!.cluePhone)) {
                        openCallConfirmDialog()
                    } else {
                        showToast("电话号码错误！")
                    }
                }
            })
            mTvStatusNo!!.text = clueDetailBean!!.clueId
            mTvStatusAddress!!.text = clueDetailBean!!.address
            mTvStatusLeading!!.text = clueDetailBean!!.person
            mTvStatusSection!!.text = clueDetailBean!!.section
            mTvStatusExLeading!!.text = clueDetailBean!!.personOld
            mTvStatusExSection!!.text = clueDetailBean!!.sectionOld
            mTvStatusCreator!!.text = clueDetailBean!!.creator
            // The four time fields are timestamps formatted by DateUtils.stampToDate as
            // "yyyy-MM-dd HH:mm". An empty value leaves the field blank and is never parsed.
            mTvStatusCreateTime!!.text =
                if (StringUtils.isEmpty(clueDetailBean!!.creatTime)) "" else DateUtils.stampToDate(
                    clueDetailBean!!.creatTime,
                    "yyyy-MM-dd HH:mm"
                )
            mTvStatusUpdateTime!!.text =
                if (StringUtils.isEmpty(clueDetailBean!!.modifyTime)) "" else DateUtils.stampToDate(
                    clueDetailBean!!.modifyTime,
                    "yyyy-MM-dd HH:mm"
                )
            mTvStatusFollowTime!!.text =
                if (StringUtils.isEmpty(clueDetailBean!!.followTime)) "" else DateUtils.stampToDate(
                    clueDetailBean!!.followTime,
                    "yyyy-MM-dd HH:mm"
                )
            mTvStatusTransferCustomerTime!!.text =
                if (StringUtils.isEmpty(clueDetailBean!!.cusTime)) "" else DateUtils.stampToDate(
                    clueDetailBean!!.cusTime,
                    "yyyy-MM-dd HH:mm"
                )
            mTvStatusBackup!!.text = clueDetailBean!!.remark
            mTvStatusSource!!.text = clueDetailBean!!.source

            // followDetail is a JSON object whose "clueSort" array lists date keys in display
            // order, with each key optionally mapping to that date's entries. Example: clueSort
            // ["d1","d2"] with only "d1" present gives two rows, and the row for "d2" has a null
            // title and no nested list.
            if (bean.data!!.followDetail != null) {
                try {
                    // Clearing first stops a reload, from onRestart or after a follow-up, from
                    // adding the rows a second time.
                    mList.clear()
                    mAdapter!!.notifyDataSetChanged()
                    val jsonObject = bean.data!!.followDetail
                    val typeArray = jsonObject!!.getAsJsonArray("clueSort")
                    val tArraySize: Int = typeArray.size()
                    for (i in 0 until tArraySize) {
                        val defaultPickBean = DefaultPickBean()
                        defaultPickBean.name = typeArray.get(i).asString
                        if (jsonObject.has(typeArray.get(i).asString)) {
                            defaultPickBean.title = Single.toJson(jsonObject[typeArray.get(i).asString])
                        }
                        mList.add(defaultPickBean)
                    }
                    mAdapter!!.setNewData(mList)
                    // With zero dated rows the line is hidden but still takes up its space,
                    // because INVISIBLE is used here instead of GONE.
                    if (mList.size < 1) {
                        mStatusLine!!.visibility = View.INVISIBLE
                    } else {
                        mStatusLine!!.visibility = View.VISIBLE
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

    }

    /**
     * These empty callbacks exist only to satisfy CustomerDataContract.View. This screen never
     * sends the requests they answer, or it ignores the results.
     */
    override fun showCInfoUpdateCustomerClue(bean: CommonBean) {

    }

    override fun showCInfoPostClue(bean: CommonBean) {

    }

    override fun showCInfoToSea(bean: CommonBean) {

    }

    override fun showCInfoToMember(bean: CommonBean) {

    }

    override fun showCInfoDeDupClue(bean: CustomerDataDeDupClueDataBean) {

    }

    override fun showCrHomeIndex(bean: CustomerIndexDataBean) {

    }

    override fun showCrClueInfo(bean: CustomerDataClueListDataBean) {

    }

    override fun showClueLevelList(bean: CustomerDataClueLevelDataBean) {

    }

    /**
     * Set to true only by checkPermissionsAndCall, so that a successful "LOG" follow-up leads to
     * dialling. Quick follow-up and onError clear it.
     */
    private var isCall = false

    /**
     * The same callback serves both follow-up paths. After the call log it dials the stored phone
     * number; after a quick follow-up it reloads the detail so the new entry shows up in the
     * timeline.
     */
    override fun showCrClueIntoFollow(bean: CommonBean) {
        if (isCall) {
            isCall = false
            // 记录跟进后直接拨打电话
            callPhone(clueDetailBean!!.cluePhone)
        } else {
            if (!StringUtils.isEmpty(clueId)) {
                getPresenter()!!.clueDetail(companyKey, clueId)
            }
        }

    }

    /**
     * Keeps only the first three texts from the response and preselects the first one before
     * opening the dialog. Example: with five texts, indexes 0 to 2 are kept and index 0 is
     * checked.
     */
    override fun showCrClueQuickFollowInfo(bean: CustomerDataQuickFollowDataBean) {
        if (bean.data != null) {
            mQuickFollowList.clear()
            // The list is cleared and the adapter notified before it is refilled, so stale rows
            // never show with the new data.
            mQuickFollowAdapter!!.notifyDataSetChanged()
            for (i in bean.data!!.indices) {
                if (i < 3) {
                    mQuickFollowList.add(bean.data!!.get(i))
                }
            }

            // An empty response leaves nothing selected, and the OK button handles that by just
            // closing the dialog.
            if (mQuickFollowList.size > 0) {
                mQuickFollowList.get(0)!!.isSelect = true
                selectQuickFollowPosition = 0
            }
            mQuickFollowAdapter!!.setNewData(mQuickFollowList)
            openQuickFollowDialog()
        }
    }

    override fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean) {

    }

    override fun showClueModifyClue(bean: CommonBean) {

    }

    override fun showCluePostClue(bean: CommonBean) {

    }

    override fun showClueModifyClueContact(bean: CommonBean) {

    }

    override fun showClueModifyClueCooperation(bean: CommonBean) {

    }

    override fun showClueToCustomer(bean: CommonBean) {

    }

    /**
     * The lead no longer exists after deletion, so the server message is shown and the screen
     * closes.
     */
    override fun showClueDeleClue(bean: CommonBean) {
        showToast(bean.msg)
        finish()
    }

    override fun showClueToOther(bean: CommonBean) {

    }

    // 转线索池
    override fun showClueToPool(bean: CommonBean) {
        showToast(bean.msg)
        finish()
    }

    override fun showCPoolCluePool(bean: CustomerPoolListDataBean) {

    }

    override fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean) {

    }

    override fun showCrClueCommonBean(bean: CommonClueListDataZipBean) {

    }

    override fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean) {

    }

    override fun showCPoolGrabClue(bean: CommonBean) {

    }

    // 发起会话
    override fun showBChatPubscribe(dataBean: PubscribeDataBean) {
        if (dataBean.data != null) {
            val chatRecordsBean = MessageDataBean.DataBean.ChatRecordsBean()
            chatRecordsBean.headimgurl = ""
            chatRecordsBean.name = if (StringUtils.isEmpty(clueDetailBean!!.clueName)) "" else clueDetailBean!!.clueName
            chatRecordsBean.openId = clueDetailBean!!.openid
            chatRecordsBean.headimgurl = clueDetailBean!!.clueHeadUrl
            startActivity(Intent(this@CustomerLineListDetailActivity, ChatActivity::class.java).putExtra("key", "2").putExtra("data", chatRecordsBean as Parcelable))
        } else {
            showToast("当前客户未开通微客服账号，无法发起会话!")
        }
    }

    /**
     * Caches the permission entries for later delete attempts, then makes the same T10101 /
     * deletePer "Y" check as openDeleteConfirmDialog and either deletes or shows the no-permission
     * toast.
     */
    override fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean) {
        if (dataBean.data != null) {
            // addAll appends to the cache, and once the cache is non-empty the delete dialog
            // checks it locally from then on.
            cPoolGetJmpPerssionDataBeanList.addAll(dataBean.data!!)
            var isFun = false
            for (bean in dataBean.data!!) {
                if (bean.moduleId == "T10101" && !StringUtils.isEmpty(bean.deletePer) && bean.deletePer == "Y") {
                    isFun = true
                    break
                }
            }
            if (isFun) {
                getPresenter()!!.cClueDeleClue(companyKey, clueId)
            } else {
                showToast("你没有删除权限！")
            }
        }
    }

    /**
     * Clearing isCall means that no later follow-up success can dial because of a call log that
     * failed.
     */
    override fun onError(msg: String?) {
        isCall = false
        showToast(msg)
    }

    /**
     * One handler serves the screen's buttons, the detail page's edit link and the views inside
     * both custom dialogs. Dialog views get this listener each time their dialog opens.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Opens the write screen with type 0, the lead id and the lists passed in at launch.
            R.id.tv_activity_customer_line_list_detail_write -> startActivity(
                Intent(this, CustomerDataWriteActivity::class.java).putExtra("data", creator).putExtra("type", 0).putExtra("clueId", clueId).putExtra("clueId", clueId).putExtra("contactsList", contactsList).putExtra("stateList", stateList).putExtra("personList", personList)
            )
            // Edit receives key 1 and the current clueDetailBean, which is null if the detail has
            // not loaded yet.
            R.id.tv_layout_activity_customer_line_list_detail_status_edit -> startActivity(
                Intent(this, CustomerDataAddLineActivity::class.java).putExtra("data", creator).putExtra("stateList", stateList).putExtra("key", 1).putExtra("clueDetailBean", clueDetailBean as Parcelable?)
            )
            // Quick follow-up texts are fetched only while the local list is empty. After that the
            // cached list and its last selection are shown again.
            R.id.tv_activity_customer_line_list_detail_easy -> if (mQuickFollowList.size < 1) {
                getPresenter()!!.getQuickFollowInfo(companyKey)
            } else {
                openQuickFollowDialog()
            }
            // Transfer passes the loaded detail and contactorList, and onRestart refreshes this
            // screen when the user comes back.
            R.id.tv_activity_customer_line_list_detail_change -> startActivity(
                Intent(this, CustomerDataTransferActivity::class.java).putExtra("data", creator).putExtra("clueDetailBean", clueDetailBean as Parcelable?).putExtra("contactorList", contactorList)
            )
            // 更多
            R.id.tv_activity_customer_line_list_detail_more -> openMoreDialog()
            //关闭快速跟进
            R.id.tv_dialog_choose_quick_follow_info_bg, R.id.tv_dialog_choose_quick_follow_info_cancel -> closeDialog()
            // Records a follow-up that carries the selected text, the current time in epoch
            // milliseconds as a string, and the user id stored under "user_jop_id_default". isCall
            // is cleared first so the success callback reloads the detail instead of dialling.
            R.id.tv_dialog_choose_quick_follow_info_ok -> {
                if (mQuickFollowList.isEmpty()) {
                    closeDialog()
                    return
                }
                isCall = false
                val userId = SPUtils.getString(this, "user_jop_id_default", "")
                getPresenter()!!.intoFollow(
                    companyKey,
                    clueId,
                    "",
                    "",
                    mQuickFollowList.get(
                        selectQuickFollowPosition
                    )!!.content,
                    "",
                    Date().time.toString() + "",
                    userId,
                    ""
                )
                closeDialog()
            }

            // 更多弹框
            R.id.tv_dialog_customer_data_detail_more_edit -> {
                closeDialog()
                startActivity(
                    Intent(this, CustomerDataAddLineActivity::class.java).putExtra("data", creator).putExtra("stateList", stateList).putExtra("key", 1).putExtra("clueDetailBean", clueDetailBean as Parcelable?)
                )
            }
            // The hand-over screen gets the current person and section as personOldId and
            // sectionOld, together with the list of possible new owners.
            R.id.tv_dialog_customer_data_detail_more_give_other -> {
                closeDialog()
                startActivity(
                    Intent(this, CustomerDataChooseToOtherActivity::class.java).putExtra("data", creator).putExtra("clueId", clueId).putExtra("personList", personList).putExtra("personOldId", personId).putExtra("sectionOld", section)
                )
            }
            R.id.tv_dialog_customer_data_detail_more_bg, R.id.tv_dialog_customer_data_detail_more_cancel -> closeDialog()
            // Runs the same checks and builds the same chat launch as the chat button on the
            // detail page.
            R.id.tv_dialog_customer_data_detail_more_chat -> {
                closeDialog()
                if (!FunctionPermissionHelper.isCloudCService) {
                    showToast("未开通“微客服”功能，请先开通后使用！")
                    return
                }

                if (StringUtils.isEmpty(clueDetailBean!!.openid)) {
                    showToast("当前客户未开通微客服账号，无法发起会话！")
                    return
                }

                val chatRecordsBean = MessageDataBean.DataBean.ChatRecordsBean()
                chatRecordsBean.headimgurl = ""
                chatRecordsBean.name = if (StringUtils.isEmpty(clueDetailBean!!.clueName)) "" else clueDetailBean!!.clueName
                chatRecordsBean.openId = clueDetailBean!!.openid
                chatRecordsBean.headimgurl = clueDetailBean!!.clueHeadUrl
                startActivity(Intent(this@CustomerLineListDetailActivity, ChatActivity::class.java).putExtra("key", "2").putExtra("data", chatRecordsBean as Parcelable))

            }
            // Each "more" action closes the menu first, then opens its own confirm dialog.
            R.id.tv_dialog_customer_data_detail_more_move_pool -> {
                closeDialog()
                openConfirmDialog()
            }
            R.id.tv_dialog_customer_data_detail_more_delete -> {
                closeDialog()
                openDeleteConfirmDialog()
            }
        }
    }

    /**
     * Builds a new full-screen dialog on each open. show() must come before setContentView, so the
     * AlertDialog is created first and this layout then replaces its content.
     */
    private fun openQuickFollowDialog() {
        chooseQuickFollowDialog = AlertDialog.Builder(this).create()
        chooseQuickFollowDialog!!.show()
        chooseQuickFollowDialog!!.setContentView(R.layout.dialog_choose_quick_follow_info)
        val window = chooseQuickFollowDialog!!.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // An empty drawable replaces the dialog's default window background, so only the custom
        // layout is seen.
        window.setBackgroundDrawable(BitmapDrawable())
        window.setWindowAnimations(R.style.PopWindow_Style)
        // The full-screen background view works like an outside tap and closes the dialog through
        // onClick.
        window.findViewById<TextView>(R.id.tv_dialog_choose_quick_follow_info_bg).setOnClickListener(this)
        window.findViewById<TextView>(R.id.tv_dialog_choose_quick_follow_info_ok).setOnClickListener(this)
        window.findViewById<TextView>(R.id.tv_dialog_choose_quick_follow_info_cancel).setOnClickListener(this)
        val rvTemp =
            window.findViewById<RecyclerView>(R.id.rv_dialog_choose_quick_follow_info)
        rvTemp.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Reuses the shared adapter, so the selection made in an earlier opening is still shown.
        rvTemp.adapter = mQuickFollowAdapter
    }

    /**
     * Full-screen "more" menu built the same way as the quick follow-up dialog. Every action
     * inside it goes through onClick.
     */
    private fun openMoreDialog() {
        chooseMoreDialog = AlertDialog.Builder(this).create()
        chooseMoreDialog!!.show()
        chooseMoreDialog!!.setContentView(R.layout.dialog_customer_data_detail_more)
        val window = chooseMoreDialog!!.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(BitmapDrawable())
        window.setWindowAnimations(R.style.PopWindow_Style)
        window.findViewById<TextView>(R.id.tv_dialog_customer_data_detail_more_bg).setOnClickListener(this)
        // 编辑
        window.findViewById<TextView>(R.id.tv_dialog_customer_data_detail_more_edit).setOnClickListener(this)
        // 转他人负责
        window.findViewById<TextView>(R.id.tv_dialog_customer_data_detail_more_give_other).setOnClickListener(this)
        // 移入线索池
        window.findViewById<TextView>(R.id.tv_dialog_customer_data_detail_more_move_pool).setOnClickListener(this)
        // 发起会话
        window.findViewById<TextView>(R.id.tv_dialog_customer_data_detail_more_chat).setOnClickListener(this)
        // 删除线索
        val deleteTextView = window.findViewById<TextView>(R.id.tv_dialog_customer_data_detail_more_delete)
        deleteTextView.setOnClickListener(this)

        // SPUtils.get must return an Int for this cast. A value of 0 hides the delete entry, and
        // any other value keeps it.
        val isCmSetManager = SPUtils.get(this, "isCm_set_manager", 0) as Int
        if (isCmSetManager == 0) {
            deleteTextView.visibility = View.GONE
        }
        window.findViewById<TextView>(R.id.tv_dialog_customer_data_detail_more_cancel).setOnClickListener(this)
    }

    /**
     * Dismisses every dialog this screen has created. Each reference stays set after dismissal, so
     * later calls dismiss already-closed dialogs again, which button handlers and onDestroy all
     * rely on.
     */
    private fun closeDialog() {
        if (chooseQuickFollowDialog != null) {
            chooseQuickFollowDialog!!.dismiss()
        }

        if (chooseMoreDialog != null) {
            chooseMoreDialog!!.dismiss()
        }

        if (changeConfirmCancelDialog != null) {
            changeConfirmCancelDialog!!.closeDialog()
        }

        if (deleteConfirmCancelDialog != null) {
            deleteConfirmCancelDialog!!.closeDialog()
        }

        if(callDialog != null){
            callDialog!!.closeDialog()
        }
    }

    /**
     * Dismissing here keeps a dialog that is still showing from outliving the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    /**
     * Set only on the API 23+ call path. onRequestPermissionsResult force-unwraps it.
     */
    private var mHelper: PermissionHelper? = null

    /**
     * Starts the call flow. It writes an outgoing-call follow-up ("呼出电话", type "LOG"), and
     * showCrClueIntoFollow dials once that write succeeds.
     */
    private fun checkPermissionsAndCall() {
        val userId = SPUtils.getString(this, "user_jop_id_default", "")
        // 6.0 以上
        if (Build.VERSION.SDK_INT >= 23) {
            mHelper = PermissionHelper(this)
            // From API 23 CALL_PHONE is a runtime permission. The callback logs the outgoing
            // call with type "LOG". isCall is set first, so a successful log goes on to dial.
            mHelper!!.requestPermissions(
                "请授予[拨打电话]权限！", arrayOf(
                    Manifest.permission.CALL_PHONE
                )
            ) {
                isCall = true
                getPresenter()!!.intoFollow(
                    companyKey,
                    clueId,
                    "呼出电话",
                    "",
                    "",
                    "",
                    Date().time.toString() + "",
                    userId,
                    "LOG"
                )
            }
        } else { // 6.0 以下
            // Below API 23, CALL_PHONE is granted at install time, so the log request is sent
            // right away.
            isCall = true
            getPresenter()!!.intoFollow(
                companyKey,
                clueId,
                "呼出电话",
                "",
                "",
                "",
                Date().time.toString() + "",
                userId,
                "LOG"
            )
        }
    }

    /**
     * Hands permission results to the PermissionHelper that checkPermissionsAndCall created before
     * its request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        mHelper!!.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 拨打电话 这里需要用户进行处理,app应用需要用户允许打电话权限
     *
     * @param phoneNum 电话号码
     */
    fun callPhone(phoneNum: String?) {
        // Checks the permission again at dial time. ACTION_CALL starts the call without the
        // dialer's confirmation and needs CALL_PHONE, so without it the user only gets a toast.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 没有权限时提示用户授权
            showToast("请授予[拨打电话]权限！")
            return
        }
        val intent = Intent(Intent.ACTION_CALL)
        // The number goes into a tel: URI as it is. Example: "123" becomes "tel:123".
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Runs when the user comes back from a child screen, such as edit, transfer or hand-over, so
     * any change made there shows here.
     */
    override fun onRestart() {
        super.onRestart()
        if (!StringUtils.isEmpty(clueId)) {
            getPresenter()!!.clueDetail(companyKey, clueId)
        }
    }


}
