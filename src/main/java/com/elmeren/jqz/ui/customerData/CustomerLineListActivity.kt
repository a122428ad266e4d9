/*
 * Shows a paged, pull-to-refresh list of sales clues and lets the user narrow it with a line
 * popup, a filter panel, a sort popup and a search bar. Every change of criteria writes into the
 * activity's query fields, clears mData, resets pageNum to 1 and calls changeMode, which sends all
 * fields to the presenter. Each page that comes back is appended to mData. The first load goes
 * through commonLineData, and its combined result also supplies the jump account and the filter
 * options built by initFilterList. Calling a clue runs in a fixed order: confirm dialog,
 * permission request, a follow record through intoFollow, then the dial in showCrClueIntoFollow.
 */
package com.elmeren.jqz.ui.customerData

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.PermissionHelper
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.widgets.CustomerDataPopupWindow
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.TitleBarHome
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.customerData.CustomerDataContract
import com.fenvinix.store.customerData.CustomerDataPresenter
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean
import com.fenvinix.store.data.model.customerData.CommonClueListPeopleDataZipBean
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueLevelDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDeDupClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDetailDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataLeftFilterBean
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataRightFilterBean
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet

/**
 * Acts as the presenter's view. Of the view callbacks, only the clue list, combined first load,
 * follow record, jump account, chat subscribe and error callbacks do any work here. The query
 * fields below are read by changeMode on every request.
 */
class CustomerLineListActivity : BaseMvpActivity<CustomerDataPresenter>(), CustomerDataContract.View, View.OnClickListener {

    private var type = 0

    private var mEmptyView: EmptyView? = null
    /**
     * These six lists start empty and are filled only by initFilterList once the combined first
     * response arrives. Until then, the detail, repeat-check and add screens receive them empty in
     * their extras.
     */
    private val customerStatusList = ArrayList<DefaultPickBean>()// 客户状态列表
    private val contactsList = ArrayList<DefaultPickBean>()// 联系人列表
    private val contactorList = ArrayList<DefaultPickBean>()// 业务员列表
    private val stateList = ArrayList<DefaultPickBean>()// 状态列表
    private val personList = ArrayList<CustomerDataPersonSectionBean>()// 负责人列表
    private val levelList = ArrayList<DefaultPickBean>()// 线索级别列表
    /**
     * Stays null until showClueGetJmpAccount receives data. Before that, addCustomerLine passes a
     * null name and the detail and check screens get a null extra.
     */
    private var customerDataJmpAccountBean: CustomerDataJmpAccountBean? = null// 单点登录账号对象

    // 界面元素
    private var mTvFilter: TextView? = null
    private var mIvFilter: ImageView? = null
    private var mLlFilterBar: LinearLayout? = null
    private var mLlLine: LinearLayout? = null
    private var mLlFilter: LinearLayout? = null
    private var mTvSort: TextView? = null
    private var mIvSort: ImageView? = null
    private var mTvFilterBar: TextView? = null
    private var mIvFilterBar: ImageView? = null
    private var mLlSort: LinearLayout? = null
    private var mLlSearch: LinearLayout? = null
    private var mLlSearchBar: LinearLayout? = null
    private var mLlSearchBarFilter: LinearLayout? = null
    private var mEtSearchBarFilter: EditText? = null
    private var mIvSearchBarFilterClear: ImageView? = null
    private var mTvSearchBarFilterName: TextView? = null
    private var mTvSearchBarFilterConfirm: TextView? = null
    private var mIvSearch: ImageView? = null
    /**
     * Flipped by the search toggle in onClick; true while the search bar is visible.
     */
    private var isShowSearch = false
    private var mSmartRefresh: SmartRefreshLayout? = null

    // RecyclerView 适配器
    private var mAdapter: BaseQuickAdapter<CustomerDataClueListDataBean.DataBean.ListBean, BaseViewHolder>? = null
    /**
     * The one backing list the row adapter was built with. setNewData is always given this same
     * list, so clearing it and notifying is how every new query empties the screen before page 1
     * arrives.
     */
    private val mData = ArrayList<CustomerDataClueListDataBean.DataBean.ListBean>()
    /**
     * Filled in a fixed order by initFilterList. The filter panel reports choices as left-index to
     * right-index pairs, and onOkClick resolves those indices against this list, so its order must
     * match what the panel was given.
     */
    private val mFilterList = ArrayList<CustomerDataLeftFilterBean>()
    private val mLineList = ArrayList<DefaultPickBean>()
    private val mSortList = ArrayList<DefaultPickBean>()
    private val mSearchList = ArrayList<DefaultPickBean>()
    private var mLineAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
    private var mSortAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
    private var mSearchAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null

    private var mLinePopupWindow: PopupWindow? = null
    private var customerDataPopupWindow: CustomerDataPopupWindow? = null
    private var mSortPopupWindow: PopupWindow? = null
    private var mSearchPopupWindow: PopupWindow? = null
    private var mShowAction: TranslateAnimation? = null
    private var mHiddenAction: TranslateAnimation? = null

    /**
     * Index into mLineList. It starts at 0 to match the "all clues" entry, which initPopupWindows
     * creates already selected.
     */
    private var selectLinePosition = 0// 线索（我的线索、全部线索）
    /**
     * A value of -1 means no sort row is highlighted. In that state the sort adapter's item click
     * skips clearing a previous row, while creatTimeSort still drives the default order.
     */
    private var selectSortPosition = -1// 排序
    /**
     * Index into mSearchList, which initPopupWindows fills with SEARCH_ALL first. searchItemClick
     * uses it to clear the old highlight, and the confirm button reads the mode from it.
     */
    private var selectSearchPosition = 0// 查询


    private var companyKey = ""// 公司key
    private var accountId = ""// 用户id
    /**
     * An empty value asks for all lines. lineItemClick fills it from the saved job id only when
     * the "my clues" entry (id "1") is chosen, so the first request starts with all clues.
     */
    private var jopNum = ""// 岗位id
    private val clueType = "1"// 线索类型
    private val confirmStatu =  "NEW"// 确认状态

    /**
     * After any sortItemClick, at most one of these five sort fields holds a direction id ("1" or
     * "2") and the rest are empty. At start, only creation time carries "2".
     */
    private var nameSort: String? = ""// 姓名
    private var creatTimeSort: String? = "2"// 创建时间
    private var modifySort: String? = ""// 更新于
    private var followTimeSort: String? = ""// 最新跟进时间
    private val turnInto = ""// 转客户
    private var notFollowSort: String? = ""// 未跟进天数
    private var personId = ""// 负责人id
    private val cooperationId = ""// 合作人id
    private val overWeek = ""
    private val clueLevel = ""// 线索级别
    private var clueState = ""// 线索状态
    private var section = ""// 所属部门
    private var personIdOld = ""// 前负责人id
    private var sectionOld = ""// 前所属部门
    private var creator = ""// 创建人
    private var creatTimeStart = ""// 创建时间 起始
    private var creatTimeEnd = ""// 创建时间 结束
    private var modifyTimeStart = ""// 更新 起始
    private var modifyTimeEnd = ""// 更新 结束
    private var followTimeStart = ""// 最新跟进时间 起始
    private var followTimeEnd = ""// 最新跟进时间 结束
    private var cusTimeStart = ""// 转客户时间 起始
    private var cusTimeEnd = ""// 转客户时间 结束
    private var source = ""// 线索来源
    /**
     * Exactly one of allQry, clueName, clueId, cluePhone and remark takes the typed text on each
     * search confirm. The confirm handler empties the other four.
     */
    private var allQry = ""// 全部 查询条件
    private var clueName = ""// 姓名
    private var clueId = ""// 编号
    private var cluePhone = ""// 手机
    private var remark = ""// 备注
    /**
     * When the search mode is "all", the confirm handler adds the four field names here so the
     * query can match allQry against them. Every other mode clears it.
     */
    private val searchlist: MutableList<String> = ArrayList()// 数据字段 查询条件
    /**
     * One-based page number. It goes up on load-more, back down when a load-more fails, and
     * returns to 1 on refresh or any change of criteria. For example, with pageSize 20 and total
     * 45, page 3 gives 60 >= 45, so loading is marked as finished.
     */
    private var pageNum = 1// 页码
    private val pageSize = 20// 条数

    /**
     * These display strings are also the keys the when blocks match on. SORT_* and SEARCH_* are
     * compared with item names. FILTER_* must equal the titles initFilterList gives its groups,
     * because saxValue dispatches on those titles. SORT_NAME and SEARCH_NAME share their text but
     * are only ever compared within their own list.
     */
    companion object {
        private const val SEARCH_ALL = "全部"
        private const val SEARCH_NAME = "姓名"
        private const val SEARCH_NO = "编号"
        private const val SEARCH_PHONE = "手机"
        private const val SEARCH_BACKUP = "备注"

        private const val SORT_NAME = "姓名"
        private const val SORT_CREATE_TIME = "创建时间"
        private const val SORT_UPDATE_TIME = "更新于"
        private const val SORT_FACT_FOLLOW_TIME = "最新跟进时间"
        private const val SORT_NOT_FOLLOW_TIME = "未跟进天数"

        private const val FILTER_STATUS = "线索状态"
        private const val FILTER_LEADING = "负责人"
        private const val FILTER_OFFICE = "所属部门"
        private const val FILTER_EX_LEADING = "前负责人"
        private const val FILTER_EX_OFFICE = "前所属部门"
        private const val FILTER_CREATOR = "创建人"
        private const val FILTER_CREATE_TIME = "创建时间"
        private const val FILTER_UPDATE_TIME = "更新于"
        private const val FILTER_FACT_FOLLOW_TIME = "最新跟进时间"
        private const val FILTER_TRANSFER_CUSTOMER_TIME = "转客户时间"
        private const val FILTER_SOURCE = "线索来源"
        private const val FILTER_UNLIMITED = "不限"

        private const val KEY_START_TIME = "timeStart"
        private const val KEY_END_TIME = "timeEnd"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_line_list
    }

    /**
     * Order matters here. The row, line, sort and search adapters are created first, because
     * initPopupWindows attaches them to popup lists and calls setNewData on them through non-null
     * assertions. Only then is the first request sent.
     */
    override fun initView() {
        TitleBarHome(this, "潜在客")
        // The stored preference is cast to Int; the cast fails if another type was saved under
        // this key.
        type = SPUtils.get(this, "isCm_set_manager", 0) as Int

        initAnimation()
        mEmptyView = EmptyView(this).also {
            it.setTextColor(R.color.white)
            it.setMessage(R.string.text_no_data)
        }
        companyKey = SPUtils.getString(this, "companyKey", "")
        accountId = SPUtils.getString(this, "accountId", "")
        // The saved job id is used here only as the login job argument of the first combined
        // request. lineItemClick reads the same key again when "my clues" is chosen.
        val jopLoginName = SPUtils.getString(this, "user_jop_id_default", "")
        findViewById<TextView>(R.id.tv_activity_customer_line_list_add).setOnClickListener(this)
        mTvFilter = findViewById(R.id.tv_activity_customer_line_list_filter)
        mIvFilter = findViewById(R.id.iv_activity_customer_line_list_filter)
        mLlFilterBar = findViewById(R.id.ll_activity_customer_line_list_filter_bar)
        findViewById<TextView>(R.id.tv_activity_customer_line_list_check).setOnClickListener(this)
        mLlLine = findViewById(R.id.ll_activity_customer_line_list_line)
        mLlLine!!.setOnClickListener(this)
        mLlFilter = findViewById(R.id.ll_activity_customer_line_list_filter)
        mLlFilter!!.setOnClickListener(this)
        mTvSort = findViewById(R.id.tv_activity_customer_line_list_sort)
        mIvSort = findViewById(R.id.iv_activity_customer_line_list_sort)
        mTvFilterBar = findViewById(R.id.tv_activity_customer_line_list_filter_bar)
        mIvSearch = findViewById(R.id.iv_activity_customer_line_list_search)
        mIvFilterBar = findViewById(R.id.iv_activity_customer_line_list_filter_bar)
        mLlSort = findViewById(R.id.ll_activity_customer_line_list_sort)
        mLlSort!!.setOnClickListener(this)
        mLlSearch = findViewById(R.id.ll_activity_customer_line_list_search)
        mLlSearch!!.setOnClickListener(this)
        mLlSearchBar = findViewById(R.id.ll_activity_customer_line_list_search_bar)
        mLlSearchBarFilter = findViewById(R.id.ll_activity_customer_line_list_search_bar_filter)
        mLlSearchBarFilter!!.setOnClickListener(this)
        mEtSearchBarFilter = findViewById(R.id.et_activity_customer_line_list_search_bar_filter)
        mIvSearchBarFilterClear = findViewById(R.id.iv_activity_customer_line_list_search_bar_filter_clear)
        mIvSearchBarFilterClear!!.setOnClickListener(this)
        mTvSearchBarFilterName = findViewById(R.id.tv_activity_customer_line_list_search_bar_filter)
        mTvSearchBarFilterConfirm = findViewById(R.id.tv_activity_customer_line_list_search_bar_filter_confirm)
        mTvSearchBarFilterConfirm!!.setOnClickListener(this)
        mSmartRefresh = findViewById(R.id.smr_activity_customer_line_list)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_activity_customer_line_list)
        // Binds one clue row. The chat icon turns gray when the clue has no openid, which matches
        // the chat click below refusing such clues. The chat and phone icons are registered as
        // child views so their taps reach the child click listener rather than the row click.
        mAdapter = object : BaseQuickAdapter<CustomerDataClueListDataBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_activity_customer_line_list, mData) {
            override fun convert(helper: BaseViewHolder?, item: CustomerDataClueListDataBean.DataBean.ListBean?) {
                if (StringUtils.isEmpty(item?.openid)) {
                    helper?.setImageResource(R.id.iv_item_activity_customer_line_list_chat, R.drawable.icon_customer_chat_gray)
                } else {
                    helper?.setImageResource(R.id.iv_item_activity_customer_line_list_chat, R.drawable.icon_customer_chat)
                }
                helper?.setText(R.id.tv_item_activity_customer_line_list_no, item?.clueId)
                helper?.setText(R.id.tv_item_activity_customer_line_list_status, item?.clueState)
                helper?.setText(R.id.tv_item_activity_customer_line_list_name, item?.clueName)
                helper?.setText(R.id.tv_item_activity_customer_line_list_phone, item?.cluePhone)
                helper?.addOnClickListener(R.id.iv_item_activity_customer_line_list_chat)
                helper?.addOnClickListener(R.id.iv_item_activity_customer_line_list_phone)
            }
        }

        // The chat tap checks two things first: the account must have the cloud service feature,
        // and the clue must have an openid. It then opens ChatActivity with key "2" and a chat
        // record built from the row. headimgurl is first set empty and then replaced by the clue's
        // head url, which may itself be empty.
        mAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                when (view?.id) {
                    R.id.iv_item_activity_customer_line_list_chat -> {
                        if (!FunctionPermissionHelper.isCloudCService) {
                            showToast("未开通“微客服”功能，请先开通后使用！")
                            return
                        }
                        if (StringUtils.isEmpty(mData[i].openid)) {
                            showToast("当前客户未开通微客服账号，无法发起会话！")
                            return
                        }
                        val bean = MessageDataBean.DataBean.ChatRecordsBean()
                        bean.headimgurl = ""
                        bean.name = if (!StringUtils.isEmpty(mData[i].clueName)) mData[i].clueName else ""
                        bean.openId = mData[i].openid
                        bean.headimgurl = mData[i].clueHeadUrl
                        startActivity(Intent(this@CustomerLineListActivity, ChatActivity::class.java)
                                .putExtra("key", "2")
                                .putExtra("data", bean))
                    }
                    R.id.iv_item_activity_customer_line_list_phone -> {
                        if (!StringUtils.isEmpty(mData[i].cluePhone)) {
                            // The number and clue id are stored in fields because the dial happens
                            // several callbacks later. The dialog confirm leads to
                            // checkPermissionsAndCall, then the presenter, then
                            // showCrClueIntoFollow, and each step reads these values.
                            callPhone = mData[i].cluePhone
                            callClueId = mData[i].clueId
                            openCallConfirmDialog()
                        } else {
                            showToast("电话号码错误！")
                        }
                    }
                }
            }
        })

        // Opens the detail screen with the clue id under "key". It also passes the lists filled by
        // initFilterList, so a tap before the first response arrives sends empty lists.
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                startActivity(Intent(this@CustomerLineListActivity, CustomerLineListDetailActivity::class.java)
                        .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("key", mData[i].clueId))
            }
        })

        // Refresh empties the list, re-enables load-more and asks for page 1. The header is closed
        // after 500 ms whether or not the reply has arrived. Load-more only advances pageNum and
        // resends the same criteria, and showCrClueInfo appends that page.
        mSmartRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mData.clear()
                mAdapter?.notifyDataSetChanged()
                mSmartRefresh?.setNoMoreData(false)
                pageNum = 1
                changeMode()
                mSmartRefresh?.finishRefresh(500)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                changeMode()
            }
        })

        recyclerView.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = mAdapter
        }

        // Highlights the selected line entry with a dot and the primary color. The selection is
        // the isSelect flag that lineItemClick moves between entries.
        mLineAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_customer_data_all_line, mLineList) {
            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                if (item != null && item.isSelect) {
                    helper?.setVisible(R.id.tv_item_popwindow_customer_data_all_line_dot, true)
                    helper?.setText(R.id.tv_item_popwindow_customer_data_all_line_name, item.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_all_line_name, resources.getColor(R.color.colorPrimary))
                } else {
                    helper?.setVisible(R.id.tv_item_popwindow_customer_data_all_line_dot, false)
                    helper?.setText(R.id.tv_item_popwindow_customer_data_all_line_name, item?.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_all_line_name, resources.getColor(R.color.font_dark_light))
                }
            }
        }
        mLineAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                lineItemClick(i)
            }
        })

        // The selected sort row shows a check and a direction icon. The name row uses letter
        // icons, and every other row uses up and down arrows. In both cases id "1" picks the first
        // icon of its pair, so the id is both the displayed direction and the value sent as the
        // sort parameter.
        mSortAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_customer_data_sort, mSortList) {
            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                if (item != null && item.isSelect) {
                    helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_select, true)
                    helper?.setText(R.id.tv_item_popwindow_customer_data_sort_name, item.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_sort_name, resources.getColor(R.color.colorPrimary))
                    helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_icon, true)
                    if (!StringUtils.isEmpty(item.name)) {// 姓名显示字母图标，其余显示升降序图标
                        if (SORT_NAME == item.name) {
                            if (item.id == "1") {
                                helper?.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon, R.drawable.icon_customer_sort_a)// A-Z
                            } else {
                                helper?.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon, R.drawable.icon_customer_sort_z)// Z-A
                            }
                        } else {
                            if (item.id == "1") {
                                helper?.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon, R.drawable.icon_customer_sort_down)// 降序
                            } else {
                                helper?.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon, R.drawable.icon_customer_sort_up)// 升序
                            }
                        }
                    }
                } else {
                    helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_select, false)
                    helper?.setText(R.id.tv_item_popwindow_customer_data_sort_name, item?.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_sort_name, resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_icon, false)
                }
            }
        }
        // A tap on the icon area of a sort row flips only that row's direction and applies it at
        // once through sortItemClick.
        mSortAdapter?.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                sortChildClick(view, i)
            }
        })
        // A tap on the selected row again flips its id between "1" and "2". A tap on another row
        // deselects the old row, resets it to "1" and selects the new row with whatever id it
        // already holds. For example, with creation time selected at "1", a second tap sends "2";
        // a tap on name then resets creation time to "1".
        mSortAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                if (selectSortPosition == i) {
                    if (mSortList[i].id == "1") {
                        mSortList[i].id = "2"
                    } else {
                        mSortList[i].id = "1"
                    }
                } else {
                    if (-1 != selectSortPosition) {
                        mSortList[selectSortPosition].isSelect = false
                        mSortList[selectSortPosition].id = "1"
                    }
                    mSortList[i].isSelect = true
                }
                sortItemClick(i)
            }
        })

        // Only colors the chosen search mode; picking a mode does not run a search.
        mSearchAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_customer_data_search, mSearchList) {
            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                if (item != null && item.isSelect) {
                    helper?.setText(R.id.tv_item_popwindow_customer_data_search_name, item.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_search_name, resources.getColor(R.color.colorPrimary))
                } else {
                    helper?.setText(R.id.tv_item_popwindow_customer_data_search_name, item?.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_search_name, resources.getColor(R.color.font_dark_light))
                }
            }
        }
        mSearchAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                searchItemClick(i)
            }
        })

        // The first request carries every criterion at its default and uses the combined
        // commonLineData call rather than changeMode. Its zipped result is the shape that
        // showCrClueCommonBean unpacks into the list, the jump account and the filter options.
        initPopupWindows()
        val presenter = getPresenter()!!
        presenter.commonLineData(companyKey, accountId, jopNum, jopLoginName, clueType
                , confirmStatu, nameSort, creatTimeSort, modifySort
                , followTimeSort, turnInto, notFollowSort, personId
                , cooperationId, overWeek, clueLevel, clueState
                , section, personIdOld, sectionOld, creator
                , creatTimeStart, creatTimeEnd, modifyTimeStart, modifyTimeEnd
                , followTimeStart, followTimeEnd, cusTimeStart, cusTimeEnd
                , source, allQry, clueName, clueId
                , cluePhone, remark, pageNum, pageSize, searchlist)
    }

    private var callPhone = ""
    private var callClueId = ""
    /**
     * A new dialog is made on each call tap. closeDialog keeps the latest one in this field so
     * that onDestroy can close it.
     */
    private var callDialog: ConfirmCancelDialog? = null
    /**
     * Asks before dialing. Confirm starts the permission and follow-record chain and then closes
     * every popup and the dialog through closeDialog; cancel only closes them.
     */
    private fun openCallConfirmDialog() {
        callDialog = ConfirmCancelDialog(this, true)
        callDialog!!.setParameter("", false,
                "确定要拨打电话吗？",
                true,"否",
                true,"是",
                true)
        callDialog!!.setOnConfirmCancelClickListener(object : ConfirmCancelDialog.OnConfirmCancelClickListener {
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
     * Moves the highlight and shows the mode name on the search bar. The mode takes effect only
     * when the confirm button is tapped.
     */
    private fun searchItemClick(position: Int) {
        mSearchList[selectSearchPosition].isSelect = false
        mSearchList[position].isSelect = true
        selectSearchPosition = position
        mSearchAdapter!!.notifyDataSetChanged()
        mTvSearchBarFilterName!!.text = mSearchList[position].name
        closeDialog();
    }

    /**
     * Both animations last 500 ms. The show action slides the view from one of its own heights
     * above down into place, and the hidden action moves it the opposite way.
     */
    private fun initAnimation() {
        mShowAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f)
        mShowAction?.duration = 500

        mHiddenAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f)
        mHiddenAction?.duration = 500
    }

    /**
     * Clears every filter-panel field back to "not limited". Sort, line and search fields are left
     * alone, and no request is sent, so the list changes only after the panel's OK triggers
     * onOkClick.
     */
    private fun resetFilterConditions() {
        clueState = ""
        personId = ""
        section = ""
        personIdOld = ""
        sectionOld = ""
        creator = ""
        creatTimeStart = ""
        creatTimeEnd = ""
        modifyTimeStart = ""
        modifyTimeEnd = ""
        followTimeStart = ""
        followTimeEnd = ""
        cusTimeStart = ""
        cusTimeEnd = ""
        source = ""
    }

    private fun initPopupWindows() {
        customerDataPopupWindow = CustomerDataPopupWindow(this).also {
            it.setOnCustomerDataPopupWindowClickListener(object : CustomerDataPopupWindow.OnCustomerDataPopupWindowClickListener {
                override fun onDismiss() {
                    mTvFilter!!.setTextColor(resources.getColor(R.color.font_dark_light))
                    mIvFilter!!.setImageResource(R.drawable.icon_customer_filter_black)
                }

                // changeMap maps a group index in mFilterList to an option index within that
                // group. For example, {0: 2} selects the second server state under the status
                // group, whose option 0 is "不限", and saxValue then writes that state's title into
                // clueState. The list reloads from page 1 even when nothing changed.
                override fun onOkClick(changeMap: MutableMap<Int, Int>) {
                    if (!changeMap.isEmpty()) {
                        val intValues = changeMap.keys.iterator()
                        while (intValues.hasNext()) {// 筛选
                            val intValue = intValues.next();
                            val rightIndex = changeMap[intValue]
                            if (null != rightIndex) {
                                val leftFilterBean = mFilterList[intValue]
                                saxValue(leftFilterBean, leftFilterBean.list[rightIndex])
                            }
                        }
                    }

                    mData.clear()
                    mAdapter!!.notifyDataSetChanged()
                    mSmartRefresh!!.setNoMoreData(false)
                    pageNum = 1
                    changeMode()
                }

                // Only the query fields are cleared here; the list keeps its current rows until OK
                // is tapped.
                override fun onReset() {
                    resetFilterConditions()
                }
            })
        }

        // Line entries: id "0" is all clues and starts selected to match selectLinePosition 0. id
        // "1" is "my clues", which lineItemClick turns into a job filter.
        createLinePopupWindow()
        val allLine = DefaultPickBean()
        allLine.isSelect = true
        allLine.id = "0"
        allLine.name = "全部线索"
        mLineList.add(allLine)

        val myLine = DefaultPickBean()
        myLine.id = "1"
        myLine.name = "我的线索"
        mLineList.add(myLine)

        mLineAdapter!!.setNewData(mLineList)

        // All five sort rows start with direction "1" and none is selected. The first tap on any
        // row therefore applies "1" unless its icon was tapped first.
        createSortPopupWindow()
        val sortName = DefaultPickBean()
        sortName.id = "1"
        sortName.name = SORT_NAME

        val sortCreate = DefaultPickBean()
        sortCreate.id = "1"
        sortCreate.name = SORT_CREATE_TIME

        val sortModify = DefaultPickBean()
        sortModify.id = "1"
        sortModify.name = SORT_UPDATE_TIME

        val sortFollow = DefaultPickBean()
        sortFollow.id = "1"
        sortFollow.name = SORT_FACT_FOLLOW_TIME

        val sortNotFollow = DefaultPickBean()
        sortNotFollow.id = "1"
        sortNotFollow.name = SORT_NOT_FOLLOW_TIME

        mSortList.add(sortName)
        mSortList.add(sortCreate)
        mSortList.add(sortModify)
        mSortList.add(sortFollow)
        mSortList.add(sortNotFollow)
        mSortAdapter!!.setNewData(mSortList)

        // Search modes in display order: all, number, name, phone and remark. selectSearchPosition
        // indexes this order, and the confirm handler matches on the names.
        createSearchPopupWindow()
        val searchAll = DefaultPickBean()
        searchAll.name = SEARCH_ALL

        val searchNo = DefaultPickBean()
        searchNo.name = SEARCH_NO

        val searchName = DefaultPickBean()
        searchName.name = SEARCH_NAME

        val searchPhone = DefaultPickBean()
        searchPhone.name = SEARCH_PHONE

        val searchBackup = DefaultPickBean()
        searchBackup.name = SEARCH_BACKUP

        mSearchList.add(searchAll)
        mSearchList.add(searchNo)
        mSearchList.add(searchName)
        mSearchList.add(searchPhone)
        mSearchList.add(searchBackup)
        mSearchAdapter!!.setNewData(mSearchList)
    }

    /**
     * Any entry other than id "0" filters by the saved job id. Choosing an entry also reloads from
     * page 1 and closes the popup.
     */
    private fun lineItemClick(position: Int) {
        mLineList[selectLinePosition].isSelect = false
        mLineList[position].isSelect = true
        if ("0" != mLineList[position].id) {
            jopNum = SPUtils.getString(this, "user_jop_id_default", "")
        } else {
            jopNum = ""
        }
        mTvFilterBar!!.text = mLineList[position].name
        selectLinePosition = position
        mLineAdapter!!.notifyDataSetChanged()

        mData.clear()
        mAdapter!!.notifyDataSetChanged()
        mSmartRefresh!!.setNoMoreData(false)
        pageNum = 1
        closeDialog()
        changeMode()
    }

    private fun sortChildClick(view: View?, position: Int) {
        when (view?.id) {
            R.id.ll_item_popwindow_customer_data_sort_icon -> {
                if (mSortList[position].id == "1") {
                    mSortList[position].id = "2"
                } else {
                    mSortList[position].id = "1"
                }
                sortItemClick(position)
            }
        }
    }

    /**
     * Writes the chosen row's direction into its own sort field and blanks the other four, so the
     * server gets a single sort key. For example, update time with id "2" gives modifySort "2" and
     * all others empty. It then records the position and reloads page 1.
     */
    private fun sortItemClick(position: Int) {
        val item = mSortList[position]
        when (item.name) {
            SORT_NAME -> {// 姓名
                nameSort = item.id
                creatTimeSort = ""
                modifySort = ""
                followTimeSort = ""
                notFollowSort = ""
            }

            SORT_CREATE_TIME -> {// 创建时间
                creatTimeSort = item.id
                nameSort = ""
                modifySort = ""
                followTimeSort = ""
                notFollowSort = ""
            }

            SORT_UPDATE_TIME -> {// 更新于
                modifySort = item.id
                creatTimeSort = ""
                nameSort = ""
                followTimeSort = ""
                notFollowSort = ""
            }

            SORT_FACT_FOLLOW_TIME -> {// 最新跟进时间
                followTimeSort = item.id
                creatTimeSort = ""
                modifySort = ""
                nameSort = ""
                notFollowSort = ""
            }

            SORT_NOT_FOLLOW_TIME -> {// 未跟进天数
                notFollowSort = item.id
                creatTimeSort = ""
                modifySort = ""
                followTimeSort = ""
                nameSort = ""
            }
        }
        selectSortPosition = position
        mSortAdapter!!.notifyDataSetChanged()

        mData.clear()
        mAdapter!!.notifyDataSetChanged()
        mSmartRefresh!!.setNoMoreData(false)
        pageNum = 1
        closeDialog()
        changeMode()
    }

    /**
     * Turns one filter choice into query fields by matching the group title. "不限" always clears
     * the field. The two person groups send the option's name, which initFilterList filled with
     * the person id. Department, creator, source and status send the option's title. The four time
     * groups pass the option id to getQueryTime.
     */
    private fun saxValue(leftFilterBean: CustomerDataLeftFilterBean, rightFilterBean: CustomerDataRightFilterBean) {
        val rightTitle = rightFilterBean.title
        val leftTitle = leftFilterBean.title
        when (leftTitle) {
            FILTER_STATUS -> {// 线索状态
                clueState = if (FILTER_UNLIMITED != rightTitle) { "" + rightFilterBean.title } else { "" }
            }

            FILTER_LEADING -> {// 负责人
                personId = if (FILTER_UNLIMITED != rightTitle) { rightFilterBean.name } else { "" }
            }

            FILTER_OFFICE -> {// 所属部门
                section = if (FILTER_UNLIMITED != rightTitle) { rightTitle } else { "" }
            }

            FILTER_EX_LEADING -> {// 前负责人
                personIdOld = if (FILTER_UNLIMITED != rightTitle) { rightFilterBean.name } else { "" }
            }

            FILTER_EX_OFFICE -> {// 前所属部门
                sectionOld = if (FILTER_UNLIMITED != rightTitle) { rightTitle } else { "" }
            }

            FILTER_CREATOR -> {// 创建人
                creator = if (FILTER_UNLIMITED != rightTitle) { rightTitle } else { "" }
            }

            FILTER_CREATE_TIME -> {// 创建时间
                if (FILTER_UNLIMITED == rightTitle) {
                    creatTimeStart = ""
                    creatTimeEnd = ""
                } else {
                    val map = getQueryTime(rightFilterBean.id)
                    creatTimeStart = map.getValue(KEY_START_TIME);
                    creatTimeEnd = map.getValue(KEY_END_TIME)
                }
            }

            FILTER_UPDATE_TIME -> {// 更新于
                if (FILTER_UNLIMITED == rightTitle) {
                    modifyTimeStart = ""
                    modifyTimeEnd = ""
                } else {
                    val map = getQueryTime(rightFilterBean.id)
                    modifyTimeStart = map.getValue(KEY_START_TIME);
                    modifyTimeEnd = map.getValue(KEY_END_TIME)
                }
            }

            FILTER_FACT_FOLLOW_TIME -> {// 最新跟进时间
                if (FILTER_UNLIMITED == rightTitle) {
                    followTimeStart = ""
                    followTimeEnd = ""
                } else {
                    val map = getQueryTime(rightFilterBean.id)
                    followTimeStart = map.getValue(KEY_START_TIME);
                    followTimeEnd = map.getValue(KEY_END_TIME)
                }
            }

            FILTER_TRANSFER_CUSTOMER_TIME -> {// 转客户时间
                if (FILTER_UNLIMITED == rightTitle) {
                    cusTimeStart = ""
                    cusTimeEnd = ""
                } else {
                    val map = getQueryTime(rightFilterBean.id)
                    cusTimeStart = map.getValue(KEY_START_TIME);
                    cusTimeEnd = map.getValue(KEY_END_TIME)
                }
            }

            FILTER_SOURCE -> {// 线索来源
                source = if (FILTER_UNLIMITED != rightTitle) { rightTitle } else { "" }
            }
        }
    }

    /**
     * Maps a time option id to a start and end date in the FORMAT_YYYY_MM_DD pattern from
     * DateUtils. Both keys are always put, so the getValue calls in saxValue cannot throw. Id 1
     * and any id outside 1 to 8 give two empty strings. For example, id 4 gives this week's Monday
     * through Sunday.
     */
    private fun getQueryTime(id: Int): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        var startTime = ""
        var endTime = ""


        when (id) {
            // The Long-to-Int conversions make these plain Int constants 1 to 8, the same ids
            // initFilterList gives each time group's options.
            1L.toInt() -> {// 不限
                startTime = ""
                endTime = ""
            }

            2L.toInt() -> {// 当天
                startTime = DateUtils.getGMT8Date(DateUtils.FORMAT_YYYY_MM_DD)
                endTime = DateUtils.getGMT8Date(DateUtils.FORMAT_YYYY_MM_DD)
            }

            3L.toInt() -> {// 昨天
                startTime = DateUtils.getYesterday(DateUtils.FORMAT_YYYY_MM_DD)
                endTime = DateUtils.getYesterday(DateUtils.FORMAT_YYYY_MM_DD)
            }

            4L.toInt() -> {// 本周
                startTime = DateUtils.getMondayOfThisWeek(DateUtils.FORMAT_YYYY_MM_DD)
                endTime = DateUtils.getSundayOfThisWeek(DateUtils.FORMAT_YYYY_MM_DD)
            }

            5L.toInt() -> {// 上周
                startTime = DateUtils.getLastWeekMonday(DateUtils.FORMAT_YYYY_MM_DD)
                endTime = DateUtils.getLastWeekSunday(DateUtils.FORMAT_YYYY_MM_DD)
            }

            6L.toInt() -> {// 本月
                startTime = DateUtils.getMinMonthDate(DateUtils.FORMAT_YYYY_MM_DD)
                endTime = DateUtils.getMaxMonthDate(DateUtils.FORMAT_YYYY_MM_DD)
            }

            7L.toInt() -> {// 上月
                startTime = DateUtils.getLastMinMonthDate(DateUtils.FORMAT_YYYY_MM_DD, 1)
                endTime = DateUtils.getLastMaxMonthDate(DateUtils.FORMAT_YYYY_MM_DD)
            }

            8L.toInt() -> {// 最近三月
                // The start comes from DateUtils with an offset of 2 months counted from today,
                // and the end is today.
                startTime = DateUtils.getLastMonthDateStartWithToday(DateUtils.FORMAT_YYYY_MM_DD, 2)
                endTime = DateUtils.getGMT8Date(DateUtils.FORMAT_YYYY_MM_DD)
            }
        }
        map[KEY_START_TIME] = startTime
        map[KEY_END_TIME] = endTime
        return map
    }


    /**
     * Left empty, as are the other empty view callbacks below. They exist only to satisfy the
     * contract.
     */
    override fun showCrHomeIndex(bean: CustomerIndexDataBean) {
    }

    /**
     * Errors are shown as a toast. A failed load-more is closed and its page number taken back.
     */
    override fun onError(msg: String?) {
        showToast(msg)
        // The loading flag is true only during load-more, so a failed page is undone and the next
        // pull asks for the same page again: pageNum 3 fails, becomes 2, and the retry requests 3.
        // A failed refresh needs no rollback because its page is already 1.
        if (mSmartRefresh?.isLoading == true) {
            pageNum--
            mSmartRefresh?.finishLoadMore(false)
        }
    }

    /**
     * A full-width dropdown for the line choice. The empty background drawable, outside-touchable
     * flag and focusable flag let a touch outside dismiss it, and the layout's background strip
     * closes it through closeDialog. On dismiss, the bar label and arrow get their idle look back.
     */
    private fun createLinePopupWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_all_line, null)

        mLinePopupWindow = PopupWindow(this).also {
            it.contentView = view
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // An empty background is given because on older platform versions a popup without one
            // ignores outside touches.
            it.setBackgroundDrawable(BitmapDrawable())
            it.isOutsideTouchable = true
            it.isFocusable = true
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_all_line)
        val bgView = view.findViewById<TextView>(R.id.tv_popwindow_customer_data_all_line_bg).also {
            it.setOnClickListener {
                closeDialog()
            }
        }

        recyclerView.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = mLineAdapter
        }

        mLinePopupWindow!!.setOnDismissListener {
            mTvFilterBar!!.setTextColor(resources.getColor(R.color.font_dark_light))
            mIvFilterBar!!.setImageResource(R.drawable.icon_arrow_down_stroke_dark_gray)
        }
    }

    /**
     * Built like the line popup. Its dismiss listener restores the sort label and icon that
     * onClick highlighted.
     */
    private fun createSortPopupWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_sort, null)

        mSortPopupWindow = PopupWindow(this).also {
            it.contentView = view
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setBackgroundDrawable(BitmapDrawable())
            it.isOutsideTouchable = true
            it.isFocusable = true
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_sort)
        val bgView = view.findViewById<TextView>(R.id.tv_popwindow_customer_data_sort_bg).also {
            it.setOnClickListener {
                closeDialog()
            }
        }
        recyclerView.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = mSortAdapter
        }

        mSortPopupWindow!!.setOnDismissListener {
            mTvSort!!.setTextColor(resources.getColor(R.color.font_dark_light))
            mIvSort!!.setImageResource(R.drawable.icon_customer_sort_black)
        }
    }

    /**
     * Built like the other dropdowns, but anchored under the search bar by onClick. Its dismiss
     * listener has no body, since nothing was highlighted when it opened.
     */
    private fun createSearchPopupWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_search, null)

        mSearchPopupWindow = PopupWindow(this).also {
            it.contentView = view
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setBackgroundDrawable(BitmapDrawable())
            it.isOutsideTouchable = true
            it.isFocusable = true
        }

        view.findViewById<TextView>(R.id.tv_popwindow_customer_data_search_bg).also {
            it.setOnClickListener {
                closeDialog()
            }
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_search)
        recyclerView.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = mSearchAdapter
        }

        mSearchPopupWindow!!.setOnDismissListener {
        }
    }

    /**
     * Dismisses every popup and the call dialog together. Each selection handler calls it, so
     * whichever window is open closes without tracking which one it was.
     */
    private fun closeDialog() {
        if (null != mLinePopupWindow) {
            mLinePopupWindow?.dismiss()
        }
        if (null != customerDataPopupWindow) {
            customerDataPopupWindow?.dismiss()
        }
        if (null != mSortPopupWindow) {
            mSortPopupWindow?.dismiss()
        }
        if (null != mSearchPopupWindow) {
            mSearchPopupWindow?.dismiss()
        }
        if (null != callDialog) {
            callDialog?.closeDialog()
        }
    }

    /**
     * Closes any open popup or dialog so none stays attached to the finishing activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    /**
     * Appends one page to mData, stops the load-more indicator, and marks the end once pageSize ×
     * pageNum reaches total. For example, with 20 × 2 = 40 against a total of 40, no more pages
     * are requested. When data is null nothing is changed, including the indicator.
     */
    override fun showCrClueInfo(bean: CustomerDataClueListDataBean) {
        if (bean.data != null) {
            mData.addAll(bean.data.list)
            mAdapter!!.setNewData(mData)
            mSmartRefresh!!.finishLoadMore()
            if ((pageSize * pageNum) >= bean.data.total) {
                mSmartRefresh!!.finishLoadMoreWithNoMoreData()
            }

            setEmptyView()
        }
    }

    /**
     * The follow record was written before dialing. The response content is not checked, and the
     * number stored at the phone tap is dialed.
     */
    override fun showCrClueIntoFollow(bean: CommonBean) {
        callPhone(callPhone)
    }

    override fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean) {
    }

    override fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean) {
    }

    override fun showCrClueDetail(bean: CustomerDataDetailDataBean) {
    }

    override fun showCrClueQuickFollowInfo(bean: CustomerDataQuickFollowDataBean) {
    }

    override fun showCInfoPostClue(bean: CommonBean) {
    }

    override fun showCInfoUpdateCustomerClue(bean: CommonBean) {
    }

    override fun showCInfoDeDupClue(bean: CustomerDataDeDupClueDataBean) {
    }

    override fun showCInfoToMember(bean: CommonBean) {
    }

    override fun showCInfoToSea(bean: CommonBean) {
    }

    override fun showCluePostClue(bean: CommonBean) {
    }

    override fun showClueModifyClue(bean: CommonBean) {
    }

    override fun showClueToCustomer(bean: CommonBean) {
    }

    override fun showClueDeleClue(bean: CommonBean) {
    }

    override fun showClueToPool(bean: CommonBean) {
    }

    override fun showClueToOther(bean: CommonBean) {
    }

    override fun showClueLevelList(bean: CustomerDataClueLevelDataBean) {
    }

    override fun showClueModifyClueCooperation(bean: CommonBean) {
    }

    override fun showClueModifyClueContact(bean: CommonBean) {
    }

    /**
     * Handles the three parts of the combined response in order: list, jump account, filter
     * options. A "-6" code in any part triggers the token prompt and stops the rest. A non-zero
     * code with null data shows the message and stops. A non-zero code that still carries data is
     * used anyway. For example, a good list followed by "-6" on the jump account shows the list
     * but never builds the filter panel.
     */
    override fun showCrClueCommonBean(commonBean: CommonClueListDataZipBean) {
        if ("-6" == commonBean.customerDataClueListDataBean.error_code) {
            onTokenInvalid(R.string.token_invalid_prompt)
            return
        }
        if ("0" != commonBean.customerDataClueListDataBean.error_code) {
            if (null == commonBean.customerDataClueListDataBean.data) {
                onError(commonBean.customerDataClueListDataBean.msg)
                return
            }
        }

        if (null != commonBean.customerDataClueListDataBean.data) {
            val data = commonBean.customerDataClueListDataBean.data
            mData.addAll(data.list)
            mAdapter!!.setNewData(mData)
            mSmartRefresh!!.finishLoadMore()

            if ((pageSize * pageNum) >= data.total) {
                mSmartRefresh!!.finishLoadMoreWithNoMoreData()
            }
        }

        // Runs even when the list part had no data, so an empty first response still shows the
        // empty view.
        setEmptyView()

        if ("-6" == commonBean.customerDataJmpAccountDataBean.error_code) {
            onTokenInvalid(R.string.token_invalid_prompt)
            return
        }

        if ("0" != commonBean.customerDataJmpAccountDataBean.error_code) {
            if (null == commonBean.customerDataJmpAccountDataBean.data) {
                onError(commonBean.customerDataJmpAccountDataBean.msg)
                return
            }
        }

        if (null != commonBean.customerDataJmpAccountDataBean.data) {
            showClueGetJmpAccount(commonBean.customerDataJmpAccountDataBean)
        }

        if ("-6" == commonBean.customerDataScreenClueDataBean.error_code) {
            onTokenInvalid(R.string.token_invalid_prompt)
            return
        }

        if ("0" != commonBean.customerDataScreenClueDataBean.error_code) {
            if (null == commonBean.customerDataScreenClueDataBean.data) {
                onError(commonBean.customerDataScreenClueDataBean.msg)
                return
            }
        }

        if (null != commonBean.customerDataScreenClueDataBean.data) {
            initFilterList(commonBean.customerDataScreenClueDataBean.data!!)
        }
    }

    /**
     * A reply without data keeps the account already held rather than clearing it.
     */
    override fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean) {
        if (bean.data != null) {
            customerDataJmpAccountBean = bean.data
        }
    }

    override fun showCPoolCluePool(bean: CustomerPoolListDataBean) {
    }

    override fun showCPoolGrabClue(bean: CommonBean) {
    }

    override fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean) {
    }

    /**
     * Opens a chat for the clue at selectChatPosition when the reply has data. Otherwise it shows
     * the same message the row's chat check uses for a missing account.
     */
    override fun showBChatPubscribe(dataBean: PubscribeDataBean) {
        if (null != dataBean.data) {
            val bean = MessageDataBean.DataBean.ChatRecordsBean()
            bean.headimgurl = ""
            bean.name = if (!StringUtils.isEmpty(mData[selectChatPosition].clueName)) mData[selectChatPosition].clueName else ""
            bean.openId = mData[selectChatPosition].openid
            bean.headimgurl = mData[selectChatPosition].clueHeadUrl
            startActivity(Intent(this, ChatActivity::class.java)
                    .putExtra("key", "2")
                    .putExtra("data", bean))
        } else {
            showToast("当前客户未开通微客服账号，无法发起会话!")
        }
    }

    private var selectChatPosition = 0

    /**
     * Builds ten filter groups for the panel, each beginning with a "不限" option, and also fills
     * the side lists that other screens receive. The order of mFilterList is what onOkClick's
     * indices refer to. Groups fed by server data get one option per entry. The time groups use
     * fixed ids 1 to 8 that getQueryTime understands.
     */
    private fun initFilterList(data: CustomerDataScreenClueDataBean.DataBean) {
        // 线索状态
        val leftStatus = CustomerDataLeftFilterBean()
        // The status group starts as the selected group with its "不限" option selected. Every
        // server state also goes into stateList for the detail and add screens.
        leftStatus.isSelect = true
        leftStatus.title = FILTER_STATUS
        val leftStatusUnlimited = CustomerDataRightFilterBean()
        leftStatusUnlimited.id = 0
        leftStatusUnlimited.isSelect = true
        leftStatusUnlimited.title = FILTER_UNLIMITED
        val statusList = ArrayList<CustomerDataRightFilterBean>()
        statusList.add(leftStatusUnlimited)
        val stateBeans = data.states
        if (null != stateBeans && stateBeans.size > 0) {
            for (bean in stateBeans) {
                val right = CustomerDataRightFilterBean()
                right.isSelect = false
                right.title = bean.name
                statusList.add(right)

                val state = DefaultPickBean()
                state.name = bean.name
                stateList.add(state)
            }
        }
        leftStatus.list = statusList

        // 负责人
        val leftPerson = CustomerDataLeftFilterBean()
        leftPerson.title = FILTER_LEADING
        leftPerson.isSearch = true
        val leftPersonUnlimited = CustomerDataRightFilterBean()
        leftPersonUnlimited.isSelect = false
        leftPersonUnlimited.title = FILTER_UNLIMITED
        val leftPersonList = ArrayList<CustomerDataRightFilterBean>()
        leftPersonList.add(leftPersonUnlimited)
        val personBeans = data.person_section
        if (null != personBeans && personBeans.size > 0) {
            for (bean in personBeans) {
                val right = CustomerDataRightFilterBean()
                right.isSelect = false
                // name holds the person id and title holds the display name, because saxValue
                // sends name for person groups.
                right.name = bean.personId
                right.title = bean.personName
                leftPersonList.add(right)
            }
            personList.addAll(personBeans)
        }
        leftPerson.list = leftPersonList

        // 所属部门
        val leftOffice = CustomerDataLeftFilterBean()
        leftOffice.title = FILTER_OFFICE
        leftOffice.isSearch = true
        val leftOfficeUnlimited = CustomerDataRightFilterBean()
        leftOfficeUnlimited.isSelect = false
        leftOfficeUnlimited.title = FILTER_UNLIMITED
        val leftOfficeList = ArrayList<CustomerDataRightFilterBean>()
        leftOfficeList.add(leftOfficeUnlimited)
        // A HashSet drops repeated department names. Its iteration order is unspecified, so
        // departments may not appear in server order.
        val leftOfficeSet: MutableSet<String> = HashSet()
        if (null != personBeans && personBeans.size > 0) {
            for (bean in personBeans) {
                leftOfficeSet.add(bean.section)
            }
            for (officeName in leftOfficeSet) {
                val right = CustomerDataRightFilterBean()
                right.isSelect = false
                right.title = officeName
                leftOfficeList.add(right)
            }
        }
        leftOffice.list = leftOfficeList

        // 前负责人
        val leftBeforePerson = CustomerDataLeftFilterBean()
        leftBeforePerson.title = FILTER_EX_LEADING
        leftBeforePerson.isSearch = true
        val leftBeforePersonUnlimited = CustomerDataRightFilterBean()
        leftBeforePersonUnlimited.isSelect = false
        leftBeforePersonUnlimited.title = FILTER_UNLIMITED
        val leftBeforePersonList = ArrayList<CustomerDataRightFilterBean>()
        leftBeforePersonList.add(leftBeforePersonUnlimited)
        if (null != personBeans && personBeans.size > 0) {
            for (bean in personBeans) {
                val right = CustomerDataRightFilterBean()
                right.isSelect = false
                right.name = bean.personId
                right.title = bean.personName
                leftBeforePersonList.add(right)
            }
        }
        leftBeforePerson.list = leftBeforePersonList

        // 前所属部门
        val leftBeforeOffice = CustomerDataLeftFilterBean()
        leftBeforeOffice.title = FILTER_EX_OFFICE
        leftBeforeOffice.isSearch = true
        val leftBeforeOfficeUnlimited = CustomerDataRightFilterBean()
        leftBeforeOfficeUnlimited.isSelect = false
        leftBeforeOfficeUnlimited.title = FILTER_UNLIMITED
        val leftBeforeOfficeList = ArrayList<CustomerDataRightFilterBean>()
        leftBeforeOfficeList.add(leftBeforeOfficeUnlimited)
        val leftBeforeOfficeSet: MutableSet<String> = HashSet()
        if (null != personBeans && personBeans.size > 0) {
            for (bean in personBeans) {
                leftBeforeOfficeSet.add(bean.section)
            }
            for (officeName in leftBeforeOfficeSet) {
                val right = CustomerDataRightFilterBean()
                right.isSelect = false
                right.title = officeName
                leftBeforeOfficeList.add(right)
            }
        }
        leftBeforeOffice.list = leftBeforeOfficeList

        // 创建人
        val leftCreator = CustomerDataLeftFilterBean()
        leftCreator.title = FILTER_CREATOR
        leftCreator.isSearch = true
        val leftCreatorUnlimited = CustomerDataRightFilterBean()
        leftCreatorUnlimited.isSelect = false
        leftCreatorUnlimited.title = FILTER_UNLIMITED
        val leftCreatorList = ArrayList<CustomerDataRightFilterBean>()
        leftCreatorList.add(leftCreatorUnlimited)
        val creatorBeans = data.creator
        if (null != creatorBeans && creatorBeans.size > 0) {
            for (bean in creatorBeans) {
                val right = CustomerDataRightFilterBean()
                right.isSelect = false
                right.title = bean.creatorName
                leftCreatorList.add(right)
            }
        }
        leftCreator.list = leftCreatorList

        // 创建时间
        val leftCreate = CustomerDataLeftFilterBean()
        leftCreate.title = FILTER_CREATE_TIME
        val leftCreateUnlimited = CustomerDataRightFilterBean()
        // These ids must stay in step with the cases in getQueryTime, since saxValue passes the
        // chosen id straight through. Id 1 is "不限" here, unlike the status group's 0.
        leftCreateUnlimited.id = 1
        leftCreateUnlimited.isSelect = false
        leftCreateUnlimited.title = FILTER_UNLIMITED
        val leftCreateToday = CustomerDataRightFilterBean()
        leftCreateToday.id = 2
        leftCreateToday.isSelect = false
        leftCreateToday.title = "当天"
        val leftCreateYesterday = CustomerDataRightFilterBean()
        leftCreateYesterday.id = 3
        leftCreateYesterday.isSelect = false
        leftCreateYesterday.title = "昨天"
        val leftCreateThisWeek = CustomerDataRightFilterBean()
        leftCreateThisWeek.id = 4
        leftCreateThisWeek.isSelect = false
        leftCreateThisWeek.title = "本周"
        val leftCreateLastWeek = CustomerDataRightFilterBean()
        leftCreateLastWeek.id = 5
        leftCreateLastWeek.isSelect = false
        leftCreateLastWeek.title = "上周"
        val leftCreateThisMonth = CustomerDataRightFilterBean()
        leftCreateThisMonth.id = 6
        leftCreateThisMonth.isSelect = false
        leftCreateThisMonth.title = "本月"
        val leftCreateLastMonth = CustomerDataRightFilterBean()
        leftCreateLastMonth.id = 7
        leftCreateLastMonth.isSelect = false
        leftCreateLastMonth.title = "上月"
        val leftCreateRecent = CustomerDataRightFilterBean()
        leftCreateRecent.id = 8
        leftCreateRecent.isSelect = false
        leftCreateRecent.title = "最近三月"
        val leftCreateList = ArrayList<CustomerDataRightFilterBean>()
        leftCreateList.add(leftCreateUnlimited)
        leftCreateList.add(leftCreateToday)
        leftCreateList.add(leftCreateYesterday)
        leftCreateList.add(leftCreateThisWeek)
        leftCreateList.add(leftCreateLastWeek)
        leftCreateList.add(leftCreateThisMonth)
        leftCreateList.add(leftCreateLastMonth)
        leftCreateList.add(leftCreateRecent)
        leftCreate.list = leftCreateList

        // 更新于
        val leftModify = CustomerDataLeftFilterBean()
        leftModify.title = FILTER_UPDATE_TIME
        val leftModifyUnlimited = CustomerDataRightFilterBean()
        leftModifyUnlimited.id = 1
        leftModifyUnlimited.isSelect = false
        leftModifyUnlimited.title = FILTER_UNLIMITED
        val leftModifyToday = CustomerDataRightFilterBean()
        leftModifyToday.id = 2
        leftModifyToday.isSelect = false
        leftModifyToday.title = "当天"
        val leftModifyYesterday = CustomerDataRightFilterBean()
        leftModifyYesterday.id = 3
        leftModifyYesterday.isSelect = false
        leftModifyYesterday.title = "昨天"
        val leftModifyThisWeek = CustomerDataRightFilterBean()
        leftModifyThisWeek.id = 4
        leftModifyThisWeek.isSelect = false
        leftModifyThisWeek.title = "本周"
        val leftModifyLastWeek = CustomerDataRightFilterBean()
        leftModifyLastWeek.id = 5
        leftModifyLastWeek.isSelect = false
        leftModifyLastWeek.title = "上周"
        val leftModifyThisMonth = CustomerDataRightFilterBean()
        leftModifyThisMonth.id = 6
        leftModifyThisMonth.isSelect = false
        leftModifyThisMonth.title = "本月"
        val leftModifyLastMonth = CustomerDataRightFilterBean()
        leftModifyLastMonth.id = 7
        leftModifyLastMonth.isSelect = false
        leftModifyLastMonth.title = "上月"
        val leftModifyRecent = CustomerDataRightFilterBean()
        leftModifyRecent.id = 8
        leftModifyRecent.isSelect = false
        leftModifyRecent.title = "最近三月"
        val leftModifyList = ArrayList<CustomerDataRightFilterBean>()
        leftModifyList.add(leftModifyUnlimited)
        leftModifyList.add(leftModifyToday)
        leftModifyList.add(leftModifyYesterday)
        leftModifyList.add(leftModifyThisWeek)
        leftModifyList.add(leftModifyLastWeek)
        leftModifyList.add(leftModifyThisMonth)
        leftModifyList.add(leftModifyLastMonth)
        leftModifyList.add(leftModifyRecent)
        leftModify.list = leftModifyList

        // 最新跟进时间
        val leftFact = CustomerDataLeftFilterBean()
        leftFact.title = FILTER_FACT_FOLLOW_TIME
        val leftFactUnlimited = CustomerDataRightFilterBean()
        leftFactUnlimited.id = 1
        leftFactUnlimited.isSelect = false
        leftFactUnlimited.title = FILTER_UNLIMITED
        val leftFactToday = CustomerDataRightFilterBean()
        leftFactToday.id = 2
        leftFactToday.isSelect = false
        leftFactToday.title = "当天"
        val leftFactYesterday = CustomerDataRightFilterBean()
        leftFactYesterday.id = 3
        leftFactYesterday.isSelect = false
        leftFactYesterday.title = "昨天"
        val leftFactThisWeek = CustomerDataRightFilterBean()
        leftFactThisWeek.id = 4
        leftFactThisWeek.isSelect = false
        leftFactThisWeek.title = "本周"
        val leftFactLastWeek = CustomerDataRightFilterBean()
        leftFactLastWeek.id = 5
        leftFactLastWeek.isSelect = false
        leftFactLastWeek.title = "上周"
        val leftFactThisMonth = CustomerDataRightFilterBean()
        leftFactThisMonth.id = 6
        leftFactThisMonth.isSelect = false
        leftFactThisMonth.title = "本月"
        val leftFactLastMonth = CustomerDataRightFilterBean()
        leftFactLastMonth.id = 7
        leftFactLastMonth.isSelect = false
        leftFactLastMonth.title = "上月"
        val leftFactRecent = CustomerDataRightFilterBean()
        leftFactRecent.id = 8
        leftFactRecent.isSelect = false
        leftFactRecent.title = "最近三月"
        val leftFactList = ArrayList<CustomerDataRightFilterBean>()
        leftFactList.add(leftFactUnlimited)
        leftFactList.add(leftFactToday)
        leftFactList.add(leftFactYesterday)
        leftFactList.add(leftFactThisWeek)
        leftFactList.add(leftFactLastWeek)
        leftFactList.add(leftFactThisMonth)
        leftFactList.add(leftFactLastMonth)
        leftFactList.add(leftFactRecent)
        leftFact.list = leftFactList

        // 转客户时间
        val leftChangeToCustomer = CustomerDataLeftFilterBean()
        leftChangeToCustomer.title = FILTER_TRANSFER_CUSTOMER_TIME
        val leftChangeToCustomerUnlimited = CustomerDataRightFilterBean()
        leftChangeToCustomerUnlimited.id = 1
        leftChangeToCustomerUnlimited.isSelect = false
        leftChangeToCustomerUnlimited.title = FILTER_UNLIMITED
        val leftChangeToCustomerToday = CustomerDataRightFilterBean()
        leftChangeToCustomerToday.id = 2
        leftChangeToCustomerToday.isSelect = false
        leftChangeToCustomerToday.title = "当天"
        val leftChangeToCustomerYesterday = CustomerDataRightFilterBean()
        leftChangeToCustomerYesterday.id = 3
        leftChangeToCustomerYesterday.isSelect = false
        leftChangeToCustomerYesterday.title = "昨天"
        val leftChangeToCustomerThisWeek = CustomerDataRightFilterBean()
        leftChangeToCustomerThisWeek.id = 4
        leftChangeToCustomerThisWeek.isSelect = false
        leftChangeToCustomerThisWeek.title = "本周"
        val leftChangeToCustomerLastWeek = CustomerDataRightFilterBean()
        leftChangeToCustomerLastWeek.id = 5
        leftChangeToCustomerLastWeek.isSelect = false
        leftChangeToCustomerLastWeek.title = "上周"
        val leftChangeToCustomerThisMonth = CustomerDataRightFilterBean()
        leftChangeToCustomerThisMonth.id = 6
        leftChangeToCustomerThisMonth.isSelect = false
        leftChangeToCustomerThisMonth.title = "本月"
        val leftChangeToCustomerLastMonth = CustomerDataRightFilterBean()
        leftChangeToCustomerLastMonth.id = 7
        leftChangeToCustomerLastMonth.isSelect = false
        leftChangeToCustomerLastMonth.title = "上月"
        val leftChangeToCustomerRecent = CustomerDataRightFilterBean()
        leftChangeToCustomerRecent.id = 8
        leftChangeToCustomerRecent.isSelect = false
        leftChangeToCustomerRecent.title = "最近三月"
        val leftChangeToCustomerList = ArrayList<CustomerDataRightFilterBean>()
        leftChangeToCustomerList.add(leftChangeToCustomerUnlimited)
        leftChangeToCustomerList.add(leftChangeToCustomerToday)
        leftChangeToCustomerList.add(leftChangeToCustomerYesterday)
        leftChangeToCustomerList.add(leftChangeToCustomerThisWeek)
        leftChangeToCustomerList.add(leftChangeToCustomerLastWeek)
        leftChangeToCustomerList.add(leftChangeToCustomerThisMonth)
        leftChangeToCustomerList.add(leftChangeToCustomerLastMonth)
        leftChangeToCustomerList.add(leftChangeToCustomerRecent)
        leftChangeToCustomer.list = leftChangeToCustomerList

        // 线索来源
        val leftSource = CustomerDataLeftFilterBean()
        leftSource.title = FILTER_SOURCE
        val leftSourceUnlimited = CustomerDataRightFilterBean()
        leftSourceUnlimited.id = 1
        leftSourceUnlimited.isSelect = false
        leftSourceUnlimited.title = FILTER_UNLIMITED
        val leftSourceList = ArrayList<CustomerDataRightFilterBean>()
        leftSourceList.add(leftSourceUnlimited)
        val sourceBeans = data.source
        // The source group shows "不限" alone when the server sends no sources.
        if (null != data.source && null != sourceBeans && sourceBeans.size > 0) {
            for (bean in sourceBeans) {
                val right = CustomerDataRightFilterBean()
                right.isSelect = false
                right.title = bean.name
                leftSourceList.add(right)
            }
        }
        leftSource.list = leftSourceList

        // 线索级别
        val levelBeans = data.level
        if (null != levelBeans && levelBeans.size > 0) {
            for (bean in levelBeans) {
                val e = DefaultPickBean();
                e.name = bean.name;
                e.title = bean.name
                levelList.add(e)
            }
        }

        // 添加筛选条件
        mFilterList.add(leftStatus)
        mFilterList.add(leftPerson)
        mFilterList.add(leftOffice)
        mFilterList.add(leftBeforePerson)
        mFilterList.add(leftBeforeOffice)
        mFilterList.add(leftCreator)
        mFilterList.add(leftCreate)
        mFilterList.add(leftModify)
        mFilterList.add(leftFact)
        mFilterList.add(leftSource)
        customerDataPopupWindow!!.setNewData(mFilterList)

        // 联系人列表
        val contactsBeans = data.contacts
        if (null != contactsBeans && contactsBeans.size > 0) {
            for (bean in contactsBeans) {
                val item = DefaultPickBean();
                item.name = bean.name;
                contactsList.add(item)
            }
        }

        // 业务员列表
        val contactorBeans = data.contactor
        if (null != contactorBeans && contactorBeans.size > 0) {
            for (bean in contactorBeans) {
                val item = DefaultPickBean();
                item.name = bean.name;
                contactorList.add(item)
            }
        }

        // 客户状态列表
        val statuBeans = data.customerStatus
        if (null != statuBeans && statuBeans.size > 0) {
            for (bean in statuBeans) {
                val item = DefaultPickBean();
                item.name = bean.name;
                customerStatusList.add(item)
            }
        }
    }

    /**
     * The line, filter and sort dropdowns all open under the filter bar and highlight their own
     * label while open. Their dismiss listeners undo the highlight. The search dropdown opens
     * under the search bar instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_activity_customer_line_list_add -> {
                addCustomerLine()
            }

            // The duplicate-check screen gets every side list and the jump account, so it sees
            // whatever initFilterList has filled so far.
            R.id.tv_activity_customer_line_list_check -> {
                startActivity(Intent(this, CustomerDataRepeatCheckActivity::class.java)
                        .putExtra("customerStatusList", customerStatusList)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("levelList", levelList)
                        .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean))
            }

            R.id.ll_activity_customer_line_list_line -> {
                mTvFilterBar!!.setTextColor(resources.getColor(R.color.colorPrimary))
                mIvFilterBar!!.setImageResource(R.drawable.icon_arrow_up_single)
                mLinePopupWindow!!.showAsDropDown(mLlFilterBar);
            }

            R.id.ll_activity_customer_line_list_filter -> {
                mTvFilter!!.setTextColor(resources.getColor(R.color.colorPrimary))
                mIvFilter!!.setImageResource(R.drawable.icon_customer_filter_blue)
                customerDataPopupWindow!!.showAsDropDown(mLlFilterBar)
            }

            R.id.ll_activity_customer_line_list_sort -> {
                mTvSort!!.setTextColor(resources.getColor(R.color.colorPrimary))
                mIvSort!!.setImageResource(R.drawable.icon_customer_sort_blue)
                mSortPopupWindow!!.showAsDropDown(mLlFilterBar)
            }

            // Showing the bar slides it in with the show animation; hiding it sets it GONE at
            // once. The flag is flipped after either branch so the next tap does the opposite.
            R.id.ll_activity_customer_line_list_search -> {
                if (isShowSearch) {
                    mIvSearch!!.setImageResource(R.drawable.icon_customer_search_black)
                    mLlSearchBar!!.visibility = View.GONE
                } else {
                    mIvSearch!!.setImageResource(R.drawable.icon_customer_search_blue)
                    mLlSearchBar!!.startAnimation(mShowAction)
                    mLlSearchBar!!.visibility = View.VISIBLE
                }
                isShowSearch = !isShowSearch;
            }

            R.id.ll_activity_customer_line_list_search_bar_filter -> {
                mSearchPopupWindow!!.showAsDropDown(mLlSearchBar)
            }

            R.id.iv_activity_customer_line_list_search_bar_filter_clear -> {
                mEtSearchBarFilter!!.setText("")
            }

            // Applies the typed text to the field of the chosen mode and empties the other four.
            // An empty box sends empty text, which removes the text filter. In "all" mode the four
            // field names are added to searchlist; every other mode clears it. The list then
            // reloads from page 1.
            R.id.tv_activity_customer_line_list_search_bar_filter_confirm -> {
                var str = ""
                if (!StringUtils.isEmpty(mEtSearchBarFilter!!)) {
                    str = mEtSearchBarFilter!!.text.toString()
                }

                when (mSearchList[selectSearchPosition].name) {
                    SEARCH_ALL -> {
                        allQry = str
                        clueName = ""
                        clueId = ""
                        cluePhone = ""
                        remark = ""

                        searchlist.add("clueName")
                        searchlist.add("clueId")
                        searchlist.add("cluePhone")
                        searchlist.add("remark")
                    }

                    SEARCH_NAME -> {
                        clueName = str
                        allQry = ""
                        clueId = ""
                        cluePhone = ""
                        remark = ""

                        searchlist.clear();
                    }

                    SEARCH_NO -> {
                        clueId = str
                        clueName = ""
                        allQry = ""
                        cluePhone = ""
                        remark = ""

                        searchlist.clear()
                    }

                    SEARCH_PHONE -> {
                        cluePhone = str
                        clueName = ""
                        clueId = ""
                        allQry = ""
                        remark = ""

                        searchlist.clear()
                    }

                    SEARCH_BACKUP -> {
                        remark = str
                        clueName = ""
                        clueId = ""
                        cluePhone = ""
                        allQry = ""

                        searchlist.clear()
                    }
                }

                mData.clear()
                mAdapter!!.notifyDataSetChanged()
                mSmartRefresh!!.setNoMoreData(false)
                pageNum = 1
                changeMode()

            }
        }
    }

    /**
     * Opens the add screen in mode 0 with the jump account's name under "data", which is null if
     * the account has not arrived yet, plus the state and person lists.
     */
    private fun addCustomerLine() {
        val companyName = customerDataJmpAccountBean?.jmpAccountName
        startActivity(Intent(this, CustomerDataAddLineActivity::class.java)
                .putExtra("data", companyName)
                .putExtra("key", 0)
                .putExtra("stateList", stateList)
                .putExtra("personList", personList))
    }

    private var mHelper: PermissionHelper? = null

    /**
     * Writes a follow record of type "LOG" for the outgoing call, stamped with the current time in
     * epoch milliseconds as a string. On API 23 and above this happens only inside the block given
     * to the permission helper. Below 23 the permission was granted at install, so it happens
     * directly. The dial itself waits for showCrClueIntoFollow.
     */
    private fun checkPermissionsAndCall() {
        val userJopId = SPUtils.getString(this, "user_jop_id_default", "")
        if (Build.VERSION.SDK_INT >= 23) {
            mHelper = PermissionHelper(this)
            mHelper!!.requestPermissions("请授予[拨打电话]权限！", arrayOf(Manifest.permission.CALL_PHONE)) {
                val presenter = getPresenter()!!
                presenter.intoFollow(companyKey, callClueId, "呼出电话",
                        "", "", "", "" + Date().time, userJopId, "LOG")
            }
        } else {
            val presenter = getPresenter()!!
            presenter.intoFollow(companyKey, callClueId, "呼出电话",
                    "", "", "", "" + Date().time, userJopId, "LOG")
        }
    }

    /**
     * Forwards the result to the helper that made the request, which decides whether to run its
     * block. mHelper is set only by checkPermissionsAndCall.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        mHelper!!.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The permission is checked again because ACTION_CALL fails without CALL_PHONE. Without it, a
     * toast is shown and nothing is dialed. The number is appended to "tel:", so "12345" becomes
     * "tel:12345".
     */
    fun callPhone(phoneNum: String?) {
        var intent: Intent? = null
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) { // 没有拨打电话权限时
            showToast("请授予[拨打电话]权限！")
            return
        }
        intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:" + phoneNum)
        intent.data = data
        startActivity(intent)
    }

    /**
     * Attaches the empty view only when no rows are present. After the first attachment the
     * adapter keeps it and shows it whenever the list is empty.
     */
    private fun setEmptyView() {
        if (mData.size == 0) {
            mAdapter!!.emptyView = mEmptyView;
        }
    }

    /**
     * Sends the current criteria with pageNum and pageSize. Callers reset pageNum and clear mData
     * before calling it for a new query; load-more calls it after only advancing the page.
     */
    private fun changeMode() {
        val presenter = getPresenter()!!
        presenter.crClueInfo(companyKey, accountId, jopNum, clueType,
                confirmStatu, nameSort, creatTimeSort, modifySort,
                followTimeSort, turnInto,
                notFollowSort, personId,
                cooperationId, overWeek,
                clueLevel, clueState,
                section, personIdOld, sectionOld,
                creator, creatTimeStart, creatTimeEnd,
                modifyTimeStart, modifyTimeEnd,
                followTimeStart, followTimeEnd,
                cusTimeStart, cusTimeEnd,
                source, allQry,
                clueName, clueId, cluePhone, remark, pageNum, pageSize, searchlist)
    }

    /**
     * Coming back to this screen, for example from the add or detail screen, triggers a refresh.
     * That runs onRefresh and reloads page 1 with the current criteria.
     */
    override fun onRestart() {
        super.onRestart()
        mSmartRefresh!!.autoRefresh()
    }

    /**
     * The new intent is not stored or read, so a relaunch into this instance keeps the current
     * list and criteria.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

    }
}
