/*
 * Shows a paged list of customer clues and lets the user narrow it through four popups (scope,
 * sort, a multi-group filter and a search-mode picker) and a slide-down search bar, and call or
 * chat with a clue. Every control writes into one shared set of query fields, then empties mData,
 * sets pageNum back to 1 and calls changeMode, which sends every field to the presenter. Page
 * results come back through showCrClueInfo or showCrClueCommonBean and are appended to mData. The
 * combined bean in showCrClueCommonBean also supplies the account that the scope popup and the add
 * button need, and the option data that initFilterList turns into filter groups and intent extras.
 * A call goes through a confirm dialog, then a permission request and a follow record posted
 * through the presenter, and the number is dialled only when showCrClueIntoFollow is invoked.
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
import android.view.WindowManager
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
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean
import com.fenvinix.store.data.model.customerData.CommonClueListPeopleDataZipBean
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueLevelDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDetailDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataLeftFilterBean
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean
import com.fenvinix.store.data.model.customerData.CustomerDataRightFilterBean
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import com.fenvinix.store.targetCustomer.TargetCustomerContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Acts as the presenter's view. Of the View callbacks, only onError, showCrClueInfo,
 * showCrClueCommonBean, showCrClueIntoFollow, showClueGetJmpAccount and showBChatPubscribe do any
 * work here; the rest have empty bodies.
 */
class TargetCustomerActivity : BaseDIActivity(), TargetCustomerContract.View, View.OnClickListener {

    /**
     * Koin's inject is lazy, so the presenter is built on first access, and parametersOf(this)
     * hands this activity to its definition.
     */
    private val presenter: TargetCustomerContract.Presenter by inject {
        parametersOf(this)
    }
    /**
     * Gives the base activity the same injected instance that this class calls directly.
     */
    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    /**
     * Read from SPUtils under "isCm_set_manager" in initView, with 0 as the default.
     */
    private var type = 0
    /**
     * These option lists are filled by initFilterList and passed as Serializable extras to the
     * detail, add and repeat-check screens, so they stay empty until the screening data has
     * arrived.
     */
    private val contactsList = ArrayList<DefaultPickBean>()
    private val contactorList = ArrayList<DefaultPickBean>()
    private val stateList = ArrayList<DefaultPickBean>()
    private val customerStatusList = ArrayList<DefaultPickBean>()
    /**
     * Holds the person_section entries unchanged, and the add screen receives this one list under
     * both "cooperateList" and "personList".
     */
    private val personList = ArrayList<CustomerDataPersonSectionBean>()
    private val levelList = ArrayList<DefaultPickBean>()

    private var mEmptyView : EmptyView? = null

    /**
     * True while the search bar is shown. Each tap on the search icon flips it after the bar has
     * been shown or hidden.
     */
    private var isShowSearch = false
    private var mLinePopupWindow : PopupWindow? = null
    private var mSortPopupWindow : PopupWindow? = null
    private var mSearchPopupWindow : PopupWindow? = null

    /**
     * Built in initView before initPopupWindows runs, because each create*PopupWindow method
     * attaches one of these adapters to its RecyclerView.
     */
    private var mLineAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
    private var mSortAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
    private var mSearchAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null


    private var mShowAction: TranslateAnimation? = null
    private var mHiddenAction: TranslateAnimation? = null
    private var callDialog: ConfirmCancelDialog? = null

    /**
     * Index into mData that showBChatPubscribe uses to choose which clue the chat opens for.
     */
    private var selectChatPosition = 0

    private var mTvFilter: TextView? = null
    private var mIvFilter: ImageView? = null
    private var mTvSort: TextView? = null
    private var mIvSort: ImageView? = null
    private var mTvFilterBar: TextView? = null
    private var mIvSearch: ImageView? = null
    private var mLlFilter: LinearLayout? = null
    private var mLlSort: LinearLayout? = null
    private var mIvFilterBar: ImageView? = null
    private var mLlLine: LinearLayout? = null
    private var mLlFilterBar: LinearLayout? = null

    private var mLlSearch: LinearLayout? = null
    private var mLlSearchBar: LinearLayout? = null
    private var mLlSearchBarFilter: LinearLayout? = null
    private var mTvSearchBarFilterName: TextView? = null
    private var mEtSearchBarFilter: EditText? = null
    private var mIvSearchBarFilterClear: ImageView? = null
    private var mTvSearchBarFilterConfirm: TextView? = null
    private var mSmartRefresh : SmartRefreshLayout? = null
    private var mAdapter : BaseQuickAdapter<CustomerDataClueListDataBean.DataBean.ListBean, BaseViewHolder>? = null

    private var customerDataPopupWindow: CustomerDataPopupWindow? = null
    /**
     * Backing list of mAdapter. The list callbacks append each page to it, so every query change
     * empties it first.
     */
    private val mData = mutableListOf<CustomerDataClueListDataBean.DataBean.ListBean>()

    /**
     * Filter groups in the order initFilterList adds them. onOkClick treats each key of the
     * popup's change map as a position in this list, so that order must match what the popup
     * shows.
     */
    private val mFilterList = mutableListOf<CustomerDataLeftFilterBean>()
    private val mLineList = mutableListOf<DefaultPickBean>()
    private val mSortList = mutableListOf<DefaultPickBean>()
    private val mSearchList = mutableListOf<DefaultPickBean>()

    /**
     * The fields from here down are passed by position to presenter.commonLineData and crClueInfo.
     * The 不限 choices, resetFilterConditions and the search and scope handlers write empty strings
     * into them to drop a condition.
     */
    private var companyKey = ""
    private var accountId = ""
    private var jopNum = ""
    /**
     * Nothing in this class reassigns clueType or confirmStatu, so every request sends "2" and
     * "NEW".
     */
    private var clueType = "2"
    private var confirmStatu = "NEW"
    private var nameSort: String? = ""
    /**
     * Starts at "2" while selectSortPosition is -1, so the first load sends this value with no
     * sort row marked. Tapping the 创建时间 row later sends that row's own id instead: "1" on the
     * first tap.
     */
    private var creatTimeSort: String? = "2"
    private var modifySort: String? = ""
    private var followTimeSort: String? = ""
    private var turnInto: String? = ""
    private var notFollowSort: String? = ""
    private var personId = ""
    private var cooperationId = ""
    /**
     * Only the scope popup sets overWeek ("7" for 超7天未跟进客户, otherwise empty), and
     * resetFilterConditions leaves it alone.
     */
    private var overWeek = ""
    private var clueLevel = ""
    private var clueState = ""
    private var section = ""
    private var personIdOld = ""
    private var sectionOld = ""
    private var creator = ""
    private var creatTimeStart = ""
    private var creatTimeEnd = ""
    private var modifyTimeStart = ""
    private var modifyTimeEnd = ""
    private var followTimeStart = ""
    private var followTimeEnd = ""
    private var cusTimeStart = ""
    private var cusTimeEnd = ""
    private var source = ""
    /**
     * The search bar fills exactly one of allQry, clueName, cluePhone and remark and empties the
     * rest. clueId is only ever emptied there.
     */
    private var allQry = ""
    private var clueName = ""
    private var clueId = ""
    private var cluePhone = ""
    private var remark = ""
    /**
     * Field names sent with the 全部 search mode. The other three modes clear it.
     */
    private val searchlist = mutableListOf<String>()
    /**
     * selectLinePosition starts at 0, which matches the pre-marked 全部客户 row. selectSearchPosition
     * starts at 0, so 全部 is the active search mode even though no row is marked.
     * selectSortPosition -1 means no sort row is chosen.
     */
    private var selectLinePosition = 0
    private var selectSearchPosition = 0
    private var selectSortPosition = -1
    /**
     * Stays null until showClueGetJmpAccount stores it. Until then 我的客户 and 我协作的客户 send an empty
     * id, and the add button does nothing.
     */
    private var customerDataJmpAccountBean : CustomerDataJmpAccountBean? = null
    /**
     * Page counter for the paged query. With pageSize 20, page 3 asks for rows 41 to 60, and
     * showCrClueInfo compares pageNum * pageSize with the total to stop load-more.
     */
    private var pageNum = 1
    private val pageSize = 20
    /**
     * Created only inside checkPermissionsAndCall on API 23 and above. onRequestPermissionsResult
     * relies on it.
     */
    private var mHelper: PermissionHelper? = null
    /**
     * The phone-icon handler stores these. The confirm dialog and, later, showCrClueIntoFollow
     * read them instead of taking parameters.
     */
    private var callPhone = ""
    private var callClueId = ""

    /**
     * Order matters here: the list adapter and the three popup adapters are created before
     * initPopupWindows attaches them to popup views, and the first request goes out only after
     * everything is wired.
     */
    override fun initView() {
        TitleBarHome(this, "目标客")

        type = SPUtils.get(this, "isCm_set_manager", 0) as Int

        initAnimation()

        // Built once and attached to mAdapter by setEmptyView only when a response leaves mData
        // empty.
        mEmptyView = EmptyView(this)
        mEmptyView!!.setTextColor(R.color.white)
        mEmptyView!!.setMessage(R.string.text_no_data)

        // companyKey and accountId are read from SPUtils once, with "" as the default, and reused
        // by every request.
        companyKey = SPUtils.getString(this, "companyKey", "")
        accountId = SPUtils.getString(this, "accountId", "")
        // jopId is sent only with the first commonLineData request. The crClueInfo call in
        // changeMode does not take it.
        val jopId = SPUtils.getString(this, "user_jop_id_default", "")

        val mTvAdd = findViewById<TextView>(R.id.tv_activity_customer_line_list_add)
        val mTvCheck = findViewById<TextView>(R.id.tv_activity_customer_line_list_check)
        mTvFilter = findViewById<TextView>(R.id.tv_activity_customer_line_list_filter)
        mIvFilter = findViewById<ImageView>(R.id.iv_activity_customer_line_list_filter)
        mLlFilterBar = findViewById<LinearLayout>(R.id.ll_activity_customer_line_list_filter_bar)
        mTvAdd.setOnClickListener(this)
        mTvCheck.setOnClickListener(this)
        mLlLine = findViewById<LinearLayout>(R.id.ll_activity_customer_line_list_line)
        mLlLine!!.setOnClickListener(this)
        mLlFilter = findViewById<LinearLayout>(R.id.ll_activity_customer_line_list_filter)
        mLlFilter!!.setOnClickListener(this)
        mTvSort = findViewById<TextView>(R.id.tv_activity_customer_line_list_sort)
        mIvSort = findViewById<ImageView>(R.id.iv_activity_customer_line_list_sort)
        mTvFilterBar = findViewById<TextView>(R.id.tv_activity_customer_line_list_filter_bar)
        // The header starts on 全部客户 to match the scope row that initPopupWindows creates already
        // selected.
        mTvFilterBar!!.text = "全部客户"
        mIvSearch = findViewById<ImageView>(R.id.iv_activity_customer_line_list_search)
        mIvFilterBar = findViewById<ImageView>(R.id.iv_activity_customer_line_list_filter_bar)
        mLlSort = findViewById<LinearLayout>(R.id.ll_activity_customer_line_list_sort)
        mLlSort!!.setOnClickListener(this)
        mLlSearch = findViewById<LinearLayout>(R.id.ll_activity_customer_line_list_search)
        mLlSearch!!.setOnClickListener(this)

        mLlSearchBar = findViewById<LinearLayout>(R.id.ll_activity_customer_line_list_search_bar)
        mLlSearchBarFilter = findViewById<LinearLayout>(R.id.ll_activity_customer_line_list_search_bar_filter)
        mLlSearchBarFilter!!.setOnClickListener(this)
        mEtSearchBarFilter = findViewById<EditText>(R.id.et_activity_customer_line_list_search_bar_filter)
        mIvSearchBarFilterClear = findViewById<ImageView>(R.id.iv_activity_customer_line_list_search_bar_filter_clear)
        mIvSearchBarFilterClear!!.setOnClickListener(this)
        mTvSearchBarFilterName = findViewById<TextView>(R.id.tv_activity_customer_line_list_search_bar_filter)
        mTvSearchBarFilterConfirm = findViewById<TextView>(R.id.tv_activity_customer_line_list_search_bar_filter_confirm)
        mTvSearchBarFilterConfirm!!.setOnClickListener(this)

        mSmartRefresh = findViewById<SmartRefreshLayout>(R.id.smr_activity_customer_line_list)
        val mRv = findViewById<RecyclerView>(R.id.rv_activity_customer_line_list)

        // Row binding: the chat icon turns gray when the clue has no openid, which is the same
        // condition that blocks chat on tap. The status slot shows clueLevel and the phone slot
        // shows clueState after a "|" separator. Both icons are registered for child clicks.
        mAdapter = object :BaseQuickAdapter<CustomerDataClueListDataBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_activity_customer_line_list,mData){
            override fun convert(helper: BaseViewHolder?, item: CustomerDataClueListDataBean.DataBean.ListBean?) {
                if (StringUtils.isEmpty(item?.openid)){
                    helper?.setImageResource(R.id.iv_item_activity_customer_line_list_chat,R.drawable.icon_customer_chat_gray)
                }else{
                    helper?.setImageResource(R.id.iv_item_activity_customer_line_list_chat,R.drawable.icon_customer_chat)
                }
                helper?.setText(R.id.tv_item_activity_customer_line_list_no,item?.clueId)
                helper?.setText(R.id.tv_item_activity_customer_line_list_status,item?.clueLevel)
                helper?.setText(R.id.tv_item_activity_customer_line_list_name,item?.clueName)
                helper?.setText(R.id.tv_item_activity_customer_line_list_phone,"|  ${item?.clueState}")
                helper?.addOnClickListener(R.id.iv_item_activity_customer_line_list_chat)
                helper?.addOnClickListener(R.id.iv_item_activity_customer_line_list_phone)
            }
        }

        // Child clicks index mData directly, since the adapter is backed by that list and has no
        // header rows.
        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when(view!!.id){
                    R.id.iv_item_activity_customer_line_list_chat->{
                        // Chat needs two things in turn: the 微客服 feature flag from
                        // FunctionPermissionHelper, then an openid on the clue. Either one failing
                        // shows a toast and stops.
                        if (!FunctionPermissionHelper.isCloudCService){
                            showToast("未开通“微客服”功能，请先开通后使用！")
                            return
                        }

                        if (StringUtils.isEmpty(mData[position].openid)) {
                            showToast("当前客户未开通微客服账号，无法发起会话！")
                            return
                        }
                        // The chat target carries the clue's name (empty when missing), openid and
                        // head image URL, and ChatActivity receives it under "data" with "key" set
                        // to "2".
                        val bean = MessageDataBean.DataBean.ChatRecordsBean()
                        bean.headimgurl = ""
                        bean.name = if (StringUtils.isEmpty(mData[position].clueName)) "" else mData[position].clueName
                        bean.openId = mData[position].openid
                        bean.headimgurl = mData[position].clueHeadUrl
                        startActivity(Intent(this@TargetCustomerActivity,ChatActivity::class.java).putExtra("key", "2").putExtra("data",bean))
                    }
                    // The number and clue id are kept in fields rather than passed on, because the
                    // dialog and the follow-record callback run later and read them from there.
                    R.id.iv_item_activity_customer_line_list_phone->{
                        if (!StringUtils.isEmpty(mData[position].cluePhone)) {
                            callPhone = mData[position].cluePhone
                            callClueId = mData[position].clueId
                            openCallConfirmDialog()
                        }else{
                            showToast("电话号码错误！")
                        }
                    }
                }
            }

        })

        // A row tap opens the detail screen with the clue's id under "key", plus the option lists
        // and the account bean as they are at that moment. The lists are empty before the
        // screening data arrives.
        mAdapter!!.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                startActivity(Intent(this@TargetCustomerActivity, CustomerPeopleListDetailActivity::class.java)
                    .putExtra("customerStatusList", customerStatusList as java.io.Serializable)
                    .putExtra("contactsList", contactsList as java.io.Serializable)
                    .putExtra("stateList", stateList as java.io.Serializable)
                    .putExtra("personList", personList as java.io.Serializable)
                    .putExtra("contactorList", contactorList as java.io.Serializable) //取联系人列表
                    .putExtra("levelList", levelList as java.io.Serializable)
                    .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                    .putExtra("key",mData[position].clueId)
                )
            }
        })

        // Pull-to-refresh restarts at page 1. Load-more asks for the next page with the same query
        // fields.
        mSmartRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Results are appended, so the old rows must go first or they would stay above the
                // new first page.
                mData.clear()
                mAdapter?.notifyDataSetChanged()
                // Undoes an earlier finishLoadMoreWithNoMoreData, which would otherwise keep
                // load-more switched off for the new query.
                mSmartRefresh?.setNoMoreData(false)
                pageNum = 1
                changeMode()
                // Closes the refresh header after 500 ms without waiting for the response. The
                // load-more state is finished in the list callbacks.
                mSmartRefresh?.finishRefresh(500)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, and showCrClueInfo uses that new value
                // in its no-more-data check.
                pageNum += 1
                changeMode()
            }
        })

        mRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRv.adapter = mAdapter

        // A selected scope row shows its dot and primary-colour text. Others hide the dot and use
        // the dark-gray text colour.
        mLineAdapter = object :
            BaseQuickAdapter<DefaultPickBean,BaseViewHolder>(R.layout.item_popwindow_customer_data_all_line, mLineList) {
            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                if (item != null && item.isSelect){
                    helper?.setVisible(R.id.tv_item_popwindow_customer_data_all_line_dot,true)
                    helper?.setText(R.id.tv_item_popwindow_customer_data_all_line_name,item.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_all_line_name,resources.getColor(R.color.colorPrimary))
                }else{
                    helper?.setVisible(R.id.tv_item_popwindow_customer_data_all_line_dot,false)
                    helper?.setText(R.id.tv_item_popwindow_customer_data_all_line_name,item?.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_all_line_name,resources.getColor(R.color.font_dark_light))
                }
            }
        }

        mLineAdapter!!.setOnItemClickListener { _, _, position ->
            lineItemClick(position)
        }

        // The direction icon depends on the row and its id: for 客户名称, "1" shows
        // icon_customer_sort_a and anything else icon_customer_sort_z. For the other rows, "1"
        // shows icon_customer_sort_down and anything else icon_customer_sort_up. Unselected rows
        // hide both the check mark and the icon.
        mSortAdapter = object :
            BaseQuickAdapter<DefaultPickBean,BaseViewHolder>(R.layout.item_popwindow_customer_data_sort,mSortList){
            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                if (item != null && item.isSelect){
                    helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_select,true)
                    helper?.setText(R.id.tv_item_popwindow_customer_data_sort_name,item.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_sort_name,resources.getColor(R.color.colorPrimary))
                    helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_icon,true)

                    if (!StringUtils.isEmpty(item.name)){
                        if ("客户名称" == item.name){
                            if (item.id == "1"){
                                helper?.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon,R.drawable.icon_customer_sort_a)
                            }else{
                                helper?.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon,R.drawable.icon_customer_sort_z)
                            }
                        }else{
                            if (item.id == "1"){
                                helper?.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon,R.drawable.icon_customer_sort_down)
                            }else{
                                helper?.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon,R.drawable.icon_customer_sort_up)
                            }
                        }
                    }
                }else{
                    helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_select,false)
                    helper?.setText(R.id.tv_item_popwindow_customer_data_sort_name,item?.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_sort_name,resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_icon,false)
                }
            }
        }

        // A tap inside the icon area only flips the direction through sortChildClick. It does not
        // go through the row-tap logic below.
        mSortAdapter!!.setOnItemChildClickListener { _, v, position ->
            sortChildClick(v, position)
        }

        // Tapping the chosen row again flips its id between "1" and "2". Choosing another row
        // unmarks the old one and resets its id to "1". Example: with 客户名称 chosen at "2", tapping
        // 更新于 sets 客户名称 back to "1", marks 更新于 with its id "1", and sortItemClick then sends
        // modifySort "1" with nameSort emptied.
        mSortAdapter!!.setOnItemClickListener { _, _, position ->
            if (selectSortPosition == position){
                if (mSortList[position].id == "1"){
                    mSortList[position].id = "2"
                }else{
                    mSortList[position].id = "1"
                }
            }else{
                if (-1 != selectSortPosition){
                    mSortList[selectSortPosition].isSelect = false
                    mSortList[selectSortPosition].id = "1"
                }
                mSortList[position].isSelect = true
            }
            sortItemClick(position)
        }

        // Search-mode rows only change colour when chosen. Choosing one does not start a query.
        mSearchAdapter = object :
            BaseQuickAdapter<DefaultPickBean,BaseViewHolder>(R.layout.item_popwindow_customer_data_search,mSearchList){
            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                if (item != null && item.isSelect){
                    helper?.setText(R.id.tv_item_popwindow_customer_data_search_name,item.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_search_name,resources.getColor(R.color.colorPrimary))
                }else{
                    helper?.setText(R.id.tv_item_popwindow_customer_data_search_name,item?.name)
                    helper?.setTextColor(R.id.tv_item_popwindow_customer_data_search_name,resources.getColor(R.color.font_dark_light))
                }
            }
        }

        mSearchAdapter!!.setOnItemClickListener { _, _, position ->
            searchItemClick(position)
        }

        // Must come after the three popup adapters above exist, because the popup builders attach
        // them.
        initPopupWindows()

        // First load, at page 1 with the default fields. Unlike changeMode, it also passes jopId.
        presenter.commonLineData(
            companyKey,accountId,jopNum,jopId,clueType,confirmStatu,nameSort,creatTimeSort,modifySort,followTimeSort,
            turnInto,notFollowSort,personId,cooperationId,overWeek,clueLevel,clueState,section,personIdOld,sectionOld,
            creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,cusTimeStart,
            cusTimeEnd,source,allQry,clueName,clueId,cluePhone,remark,pageNum,pageSize,searchlist
        )
    }

    /**
     * Builds a new dialog on every call and replaces the previous reference. Cancel only closes.
     * Confirm starts the permission and follow-record step, then closes.
     */
    private fun openCallConfirmDialog() {
        callDialog = ConfirmCancelDialog(this@TargetCustomerActivity,true)
        callDialog!!.setParameter("", false, "确定要拨打电话吗？", true, "否", true, "是", true)
        callDialog!!.setOnConfirmCancelClickListener(object : ConfirmCancelDialog.OnConfirmCancelClickListener{
            override fun onCancel() {
                closeDialog()
            }

            override fun onConfirm() {
                // checkPermissionsAndCall runs first, and closeDialog then dismisses this dialog
                // along with any open popup.
                checkPermissionsAndCall()
                closeDialog()
            }
        })

        callDialog!!.guideColor(true)
        callDialog!!.show()
    }

    /**
     * Only moves the mark and changes the mode label. The query runs when the confirm button is
     * tapped. The previous row is unmarked through selectSearchPosition, which starts at 0, so the
     * first switch unmarks row 0.
     */
    private fun searchItemClick(position: Int) {
        mSearchList[selectSearchPosition].isSelect = false
        mSearchList[position].isSelect = true
        selectSearchPosition = position
        mSearchAdapter!!.notifyDataSetChanged()
        mTvSearchBarFilterName!!.text = mSearchList[position].name

        closeDialog()
    }

    /**
     * The show animation moves the search bar from one own-height above its place down to it over
     * 500 ms. The hide animation moves it from its place to one height above.
     */
    private fun initAnimation() {
        mShowAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            -1.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        mShowAction!!.duration = 500

        // 收起动画
        mHiddenAction = TranslateAnimation(Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, -1.0f)
        mHiddenAction!!.duration = 500
    }

    /**
     * Empties the 14 fields that saxValue can set, and no others, so sort, search text and
     * overWeek survive. It sends no request; a new query is sent only when onOkClick fires.
     */
    private fun resetFilterConditions(){
        clueLevel = ""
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
        cooperationId = ""
    }

    /**
     * Wires the filter popup's callbacks, then builds the scope, sort and search popups and fills
     * their fixed option rows. lineItemClick, sortItemClick and the search confirm handler match
     * on these ids and names.
     */
    private fun initPopupWindows(){
        customerDataPopupWindow = CustomerDataPopupWindow(this)
        customerDataPopupWindow!!.setOnCustomerDataPopupWindowClickListener(object : CustomerDataPopupWindow.OnCustomerDataPopupWindowClickListener{
            override fun onDismiss() {
                // Reverts the filter header to its idle look, undoing what onClick set when the
                // popup opened.
                mTvFilter!!.setTextColor(resources.getColor(R.color.font_dark_light))
                mIvFilter!!.setImageResource(R.drawable.icon_customer_filter_black)
            }

            override fun onReset() {
                // Only clears fields. The list is reloaded when onOkClick runs.
                resetFilterConditions()
            }

            // Each key picks a group in mFilterList and its value picks an option in that group.
            // Example: {7: 2} is group 创建时间, option 昨天 (id 3), so saxValue calls getQueryTime(3).
            // Groups missing from the map keep the values they already had.
            override fun onOkClick(changeMap: MutableMap<Int, Int>) {
                if (changeMap.isNotEmpty()){
                    for (item in changeMap.keys){
                        val itemSelect = changeMap[item]
                        if (itemSelect != null){
                            val rightFilterBean = mFilterList[item].list[itemSelect]
                            if (rightFilterBean != null){
                                saxValue(mFilterList[item],rightFilterBean)
                            }
                        }
                    }
                }
                // Reloads from page 1 even when the map is empty.
                mData.clear()
                mAdapter!!.notifyDataSetChanged()
                mSmartRefresh!!.setNoMoreData(false)
                pageNum = 1
                changeMode()
            }
        })

        createLinePopupWindow()

        // Ids "0" to "3" are what lineItemClick switches on. The first row is marked now to match
        // selectLinePosition 0.
        val linePersonalBean = DefaultPickBean()
        linePersonalBean.isSelect = true
        linePersonalBean.id = "0"
        linePersonalBean.name = "全部客户"
        mLineList.add(linePersonalBean)
        val lineCompanyBean = DefaultPickBean()
        lineCompanyBean.id = "1"
        lineCompanyBean.name = "我的客户"
        mLineList.add(lineCompanyBean)
        val lineLeaderBean = DefaultPickBean()
        lineLeaderBean.id = "2"
        lineLeaderBean.name = "我协作的客户"
        mLineList.add(lineLeaderBean)
        val lineMemberBean = DefaultPickBean()
        lineMemberBean.id = "3"
        lineMemberBean.name = "超7天未跟进客户"
        mLineList.add(lineMemberBean)
        mLineAdapter!!.setNewData(mLineList)


        createSortPopupWindow()
        // All five sort rows start at id "1". sortItemClick matches rows by name, so a name
        // changed here must also change in that method, or that row would set no sort field.
        val nameBean = DefaultPickBean()
        nameBean.id = "1"
        nameBean.name = "客户名称"
        val createTimeBean = DefaultPickBean()
        createTimeBean.id = "1"
        createTimeBean.name = "创建时间"
        val updateTimeBean = DefaultPickBean()
        updateTimeBean.id = "1"
        updateTimeBean.name = "更新于"
        val finallyFollowBean = DefaultPickBean()
        finallyFollowBean.id = "1"
        finallyFollowBean.name = "最新跟进时间"
        val notFollowBean = DefaultPickBean()
        notFollowBean.id = "1"
        notFollowBean.name = "未跟进天数"
        mSortList.add(nameBean)
        mSortList.add(createTimeBean)
        mSortList.add(updateTimeBean)
        mSortList.add(finallyFollowBean)
        mSortList.add(notFollowBean)

        mSortAdapter!!.setNewData(mSortList)

        createSearchPopupWindow()
        // Search rows have no id. The confirm handler matches them by name.
        val allBean = DefaultPickBean()
        allBean.name = "全部"
        val nameQuery = DefaultPickBean()
        nameQuery.name = "客户名称"
        val phoneBean = DefaultPickBean()
        phoneBean.name = "手机"
        val remarkBean = DefaultPickBean()
        remarkBean.name = "备注"
        mSearchList.add(allBean)
        mSearchList.add(nameQuery)
        mSearchList.add(phoneBean)
        mSearchList.add(remarkBean)

        mSearchAdapter!!.setNewData(mSearchList)
    }

    /**
     * Maps the scope row to three fields: "0" empties personId, cooperationId and overWeek; "1"
     * puts the account id in personId; "2" puts it in cooperationId; "3" sets overWeek to "7". The
     * 负责人 and 协作人 filters write the same personId and cooperationId, so whichever ran last decides
     * what is sent.
     */
    private fun lineItemClick(position: Int) {
        mLineList[selectLinePosition].isSelect = false
        mLineList[position].isSelect = true
        when(mLineList[position].id){
            "0"->{
                personId = ""
                cooperationId = ""
                overWeek = ""
            }
            "1"->{
                personId = customerDataJmpAccountBean?.jmpAccountId ?: ""
                cooperationId = ""
                overWeek = ""
            }
            "2"->{
                personId = ""
                cooperationId = customerDataJmpAccountBean?.jmpAccountId ?: ""
                overWeek = ""
            }
            "3"->{
                personId = ""
                cooperationId = ""
                overWeek = "7"
            }
        }
        // The header shows the chosen scope's name.
        mTvFilterBar!!.text = mLineList[position].name
        selectLinePosition = position
        mLineAdapter!!.notifyDataSetChanged()
        // Same reload sequence as pull-to-refresh: drop old rows, allow load-more again, start at
        // page 1.
        mData.clear()
        mAdapter!!.notifyDataSetChanged()
        mSmartRefresh!!.setNoMoreData(false)
        pageNum = 1
        closeDialog()
        changeMode()
    }

    /**
     * Reacts only to the icon container. It flips that row's direction and applies it as the sort.
     */
    private fun sortChildClick(v: View, position: Int) {
        if (v.id == R.id.ll_item_popwindow_customer_data_sort_icon){
            if (mSortList[position].id == "1"){
                mSortList[position].id = "2"
            }else{
                mSortList[position].id = "1"
            }
            sortItemClick(position)
        }
    }

    /**
     * Writes the row's id into the matching sort field and empties the other four, so at most one
     * of nameSort, creatTimeSort, modifySort, followTimeSort and notFollowSort is sent non-empty.
     * turnInto is not touched.
     */
    private fun sortItemClick(position: Int) {
        when(mSortList[position].name){
            "客户名称"->{
                nameSort = mSortList[position].id
                creatTimeSort = ""
                modifySort = ""
                followTimeSort = ""
                notFollowSort = ""
            }
            "创建时间"->{
                creatTimeSort = mSortList[position].id
                nameSort = ""
                modifySort = ""
                followTimeSort = ""
                notFollowSort = ""
            }
            "更新于"->{
                modifySort = mSortList[position].id
                creatTimeSort = ""
                nameSort = ""
                followTimeSort = ""
                notFollowSort = ""
            }
            "最新跟进时间"->{
                followTimeSort = mSortList[position].id
                creatTimeSort = ""
                modifySort = ""
                nameSort = ""
                notFollowSort = ""
            }
            "未跟进天数"->{
                notFollowSort = mSortList[position].id
                creatTimeSort = ""
                modifySort = ""
                followTimeSort = ""
                nameSort = ""
            }
        }
        // Stored so the next row tap can tell a repeat tap, which flips the direction, from a new
        // choice.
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
     * This copies one chosen option into its query field. Choosing "不限" clears the field. People
     * fields (负责人, 前负责人, 协作人) take the option's name, which initFilterList fills with the
     * personId. Department and creator take the display title. 客户类别 takes name.
     */
    private fun saxValue(leftFilterBean: CustomerDataLeftFilterBean, rightFilterBean: CustomerDataRightFilterBean) {
        when(leftFilterBean.title){
            "客户状态"->{
                // Options in the 客户状态 group carry only a title, because initFilterList sets no
                // name for them, so the title is what gets sent.
                clueState = if (rightFilterBean.title == "不限") "" else "" + rightFilterBean.title
            }

            "负责人"->{
                personId = if (rightFilterBean.title == "不限") "" else rightFilterBean.name
            }

            "所属部门"->{
                section = if (rightFilterBean.title == "不限") "" else rightFilterBean.title
            }

            "前负责人"->{
                personIdOld = if (rightFilterBean.title == "不限") "" else rightFilterBean.name
            }

            "前所属部门"->{
                sectionOld = if (rightFilterBean.title == "不限") "" else rightFilterBean.title
            }

            "创建人"->{
                creator = if (rightFilterBean.title == "不限") "" else rightFilterBean.title

            }

            "创建时间"->{
                // For the three time groups, 不限 is caught by its title first, so getQueryTime gets
                // only ids 2 to 8 from here. getQueryTime puts both keys on every call, so both
                // lookups find a value.
                if (rightFilterBean.title == "不限"){
                    creatTimeStart = ""
                    creatTimeEnd = ""
                }else{
                    val map = getQueryTime(rightFilterBean.id)
                    creatTimeStart = map[KEY_START_TIME]!!
                    creatTimeEnd = map[KEY_END_TIME]!!
                }
            }

            "更新于"->{
                if (rightFilterBean.title == "不限"){
                    modifyTimeStart = ""
                    modifyTimeEnd = ""
                }else{
                    val map = getQueryTime(rightFilterBean.id)
                    modifyTimeStart = map[KEY_START_TIME]!!
                    modifyTimeEnd = map[KEY_END_TIME]!!
                }
            }

            "最新跟进时间"->{
                if (rightFilterBean.title == "不限"){
                    followTimeStart = ""
                    followTimeEnd = ""
                }else{
                    val map = getQueryTime(rightFilterBean.id)
                    followTimeStart = map[KEY_START_TIME]!!
                    followTimeEnd = map[KEY_END_TIME]!!
                }
            }

            "客户类别"->{
                clueLevel = if (rightFilterBean.title == "不限") "" else rightFilterBean.name
            }

            "协作人"->{
                cooperationId = if (rightFilterBean.title == "不限") "" else rightFilterBean.name
            }
        }
    }

    /**
     * Turns a time option's id into start and end dates formatted as DateUtils.FORMAT_YYYY_MM_DD.
     * Ids 2 to 8 match the labels 当天, 昨天, 本周, 上周, 本月, 上月 and 最近三月 in initFilterList. Any other id
     * returns "" for both ends. Example: id 4 takes the start from getMondayOfThisWeek and the end
     * from getSundayOfThisWeek, both for today's date.
     */
    private fun getQueryTime(id: Int) : MutableMap<String,String>{
        val map = HashMap<String,String>()
        var startTime = ""
        var endTiem = ""
        when(id){
            // Ids 2 and 3 give one-day ranges: start and end come from the same call.
            2->{
                startTime = DateUtils.getGMT8Date(DateUtils.FORMAT_YYYY_MM_DD, Date())
                endTiem = DateUtils.getGMT8Date(DateUtils.FORMAT_YYYY_MM_DD, Date())
            }
            3->{
                startTime = DateUtils.getYesterday(DateUtils.FORMAT_YYYY_MM_DD)
                endTiem = DateUtils.getYesterday(DateUtils.FORMAT_YYYY_MM_DD)
            }
            4->{
                startTime = DateUtils.getMondayOfThisWeek(DateUtils.FORMAT_YYYY_MM_DD, Date())
                endTiem = DateUtils.getSundayOfThisWeek(DateUtils.FORMAT_YYYY_MM_DD, Date())
            }
            5->{
                startTime = DateUtils.getLastWeekMonday(DateUtils.FORMAT_YYYY_MM_DD)
                endTiem = DateUtils.getLastWeekSunday(DateUtils.FORMAT_YYYY_MM_DD)
            }
            6->{
                startTime = DateUtils.getMinMonthDate(DateUtils.FORMAT_YYYY_MM_DD)
                endTiem = DateUtils.getMaxMonthDate(DateUtils.FORMAT_YYYY_MM_DD)
            }
            7->{
                startTime = DateUtils.getLastMinMonthDate(DateUtils.FORMAT_YYYY_MM_DD,1)
                endTiem = DateUtils.getLastMaxMonthDate(DateUtils.FORMAT_YYYY_MM_DD)
            }
            // Id 8 takes its start from getLastMonthDateStartWithToday with argument 2 and ends on
            // today's date.
            8->{
                startTime = DateUtils.getLastMonthDateStartWithToday(DateUtils.FORMAT_YYYY_MM_DD,2)
                endTiem = DateUtils.getGMT8Date(DateUtils.FORMAT_YYYY_MM_DD, Date())
            }
        }

        map[KEY_START_TIME] = startTime
        map[KEY_END_TIME] = endTiem
        return map
    }

    /**
     * 显示错误信息
     *
     * @param msg
     */
    override fun onError(msg: String?) {
        // Only shows the message. The list, page counter and refresh state are left as they were.
        showToast(msg)
    }

    /**
     * Full-width drop-down whose list uses mLineAdapter, so that adapter must exist first. A tap
     * on the background view closes every popup.
     */
    private fun createLinePopupWindow(){
        val lineView =
            LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_all_line, null)
        mLinePopupWindow = PopupWindow(this)
        mLinePopupWindow!!.contentView = lineView
        mLinePopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        mLinePopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A background drawable together with isOutsideTouchable lets a touch outside dismiss the
        // window, and isFocusable lets it take key events such as back.
        mLinePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mLinePopupWindow!!.isOutsideTouchable = true
        mLinePopupWindow!!.isFocusable = true

        val mRv = lineView.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_all_line)
        val mTvBg = lineView.findViewById<TextView>(R.id.tv_popwindow_customer_data_all_line_bg)
        mTvBg.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                closeDialog()
            }

        })

        mRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRv.adapter = mLineAdapter

        // Reverts the scope header's colour and arrow that onClick changed when the popup opened.
        mLinePopupWindow!!.setOnDismissListener {
            mTvFilterBar!!.setTextColor(resources.getColor(R.color.font_dark_light))
            mIvFilterBar!!.setImageResource(R.drawable.icon_arrow_down_stroke_dark_gray)
        }
    }

    /**
     * Built the same way as the scope popup, with mSortAdapter as its list.
     */
    private fun createSortPopupWindow(){
        val sortView =
            LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_sort, null)
        mSortPopupWindow = PopupWindow(this)
        mSortPopupWindow!!.contentView = sortView
        mSortPopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        mSortPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        mSortPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mSortPopupWindow!!.isOutsideTouchable = true
        mSortPopupWindow!!.isFocusable = true

        val mRv = sortView.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_sort)
        val mTvBg = sortView.findViewById<TextView>(R.id.tv_popwindow_customer_data_sort_bg)
        mTvBg.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                closeDialog()
            }

        })

        mRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRv.adapter = mSortAdapter

        // Reverts the sort header's colour and icon when the popup closes by any route.
        mSortPopupWindow!!.setOnDismissListener {
            mTvSort!!.setTextColor(resources.getColor(R.color.font_dark_light))
            mIvSort!!.setImageResource(R.drawable.icon_customer_sort_black)
        }
    }

    /**
     * Built the same way, but it drops below the search bar, so there is no header to restore when
     * it closes.
     */
    private fun createSearchPopupWindow(){
        val searchView =
            LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_search, null)
        mSearchPopupWindow = PopupWindow(this)
        mSearchPopupWindow!!.contentView = searchView
        mSearchPopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        mSearchPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        mSearchPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mSearchPopupWindow!!.isOutsideTouchable = true
        mSearchPopupWindow!!.isFocusable = true

        val mTvBg = searchView.findViewById<TextView>(R.id.tv_popwindow_customer_data_search_bg)
        mTvBg.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                closeDialog()
            }

        })

        val mRv = searchView.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_search)
        mRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRv.adapter = mSearchAdapter

        mSearchPopupWindow!!.setOnDismissListener {
        }
    }


    /**
     * 关闭所有弹窗
     */
    private fun closeDialog() {
        // Dismisses every popup and the call dialog. Each handler calls it after a selection, and
        // the dismiss listeners restore the header styling. The null checks cover calls made
        // before the popups or the first call dialog exist.
        if (mLinePopupWindow != null) {
            mLinePopupWindow!!.dismiss()
        }

        if (customerDataPopupWindow != null) {
            customerDataPopupWindow!!.dismiss()
        }

        if (mSortPopupWindow != null) {
            mSortPopupWindow!!.dismiss()
        }

        if (mSearchPopupWindow != null){
            mSearchPopupWindow!!.dismiss()
        }

        if (callDialog != null){
            callDialog!!.closeDialog()
        }
    }

    /**
     * Dismisses any popup or dialog still showing while the activity is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }



    /**
     * Builds 11 filter groups from the screening data, each starting with a 不限 option, and fills
     * the option lists used as extras. It appends to those lists without clearing them first.
     */
    private fun initFilterList(data: CustomerDataScreenClueDataBean.DataBean) {

        val m = CustomerDataLeftFilterBean()
        m.isSelect = false
        m.title = "客户状态"
        val m1 = CustomerDataRightFilterBean()
        m1.id = 0
        m1.isSelect = false
        m1.title = "不限"
        val data1 = mutableListOf<CustomerDataRightFilterBean>()
        data1.add(m1)

        // Status options get only a title. Each status name also goes into stateList.
        if (data.states != null){
            if (data.states.size > 0){
                for (index in data.states.indices){
                    val d = CustomerDataRightFilterBean()
                    d.isSelect = false
                    d.title = data.states[index].name
                    data1.add(d)

                    val de = DefaultPickBean()
                    de.name = data.states[index].name
                    stateList.add(de)
                }
            }
        }

        m.list = data1


        val m2 = CustomerDataLeftFilterBean()
        m2.title = "负责人"
        m2.isSearch = true
        val m3 = CustomerDataRightFilterBean()
        m3.isSelect = false
        m3.title = "不限"
        val data2 = mutableListOf<CustomerDataRightFilterBean>()
        data2.add(m3)

        // Person options keep personId in name and personName in title. saxValue sends the name,
        // and the popup shows the title.
        if (data.person_section != null){
            if (data.person_section.size > 0){
                for (index in data.person_section.indices){
                    val d = CustomerDataRightFilterBean()
                    d.isSelect = false
                    d.name = data.person_section[index].personId
                    d.title = data.person_section[index].personName
                    data2.add(d)

                }
                personList.addAll(data.person_section)
            }
        }

        m2.list = data2

        val m4 = CustomerDataLeftFilterBean()
        m4.title = "所属部门"
        m4.isSearch = true
        val m5 = CustomerDataRightFilterBean()
        m5.isSelect = false
        m5.title = "不限"
        val data3 = mutableListOf<CustomerDataRightFilterBean>()
        data3.add(m5)

        // The HashSet removes duplicate department names: people in sections A, B and A give the
        // options 不限, A and B. Their order follows the set's iteration, not the response.
        val setSection = HashSet<String>()
        if (data.person_section != null){
            if (data.person_section.size > 0){
                for (index in data.person_section.indices){
                    setSection.add(data.person_section[index].section)
                }

                val it = setSection.iterator()
                while (it.hasNext()){
                    val d = CustomerDataRightFilterBean()
                    d.isSelect = false
                    d.title = it.next()
                    data3.add(d)
                }
            }
        }
        m4.list = data3

        val m6 = CustomerDataLeftFilterBean()
        m6.title = "前负责人"
        m6.isSearch = true
        val m7 = CustomerDataRightFilterBean()
        m7.isSelect = false
        m7.title = "不限"
        val data4 = mutableListOf<CustomerDataRightFilterBean>()
        data4.add(m7)

        // Offers the same people as 负责人, but the choice goes to personIdOld.
        if (data.person_section != null){
            if (data.person_section.size > 0){
                for (index in data.person_section.indices){
                    val d = CustomerDataRightFilterBean()
                    d.isSelect = false
                    d.name = data.person_section[index].personId
                    d.title = data.person_section[index].personName
                    data4.add(d)
                }
            }
        }
        m6.list = data4


        val m8 = CustomerDataLeftFilterBean()
        m8.title = "前所属部门"
        m8.isSearch = true
        val m9 = CustomerDataRightFilterBean()
        m9.isSelect = false
        m9.title = "不限"
        val data5 = mutableListOf<CustomerDataRightFilterBean>()
        data5.add(m9)

        // Same de-duplicated departments as 所属部门, but the choice goes to sectionOld.
        val setSection2 = HashSet<String>()
        if (data.person_section != null){
            if (data.person_section.size > 0){
                for (index in data.person_section.indices){
                    setSection2.add(data.person_section[index].section)
                }

                val it2 = setSection2.iterator()
                while (it2.hasNext()){
                    val d = CustomerDataRightFilterBean()
                    d.isSelect = false
                    d.title = it2.next()
                    data5.add(d)
                }
            }
        }

        m8.list = data5

        val m10 = CustomerDataLeftFilterBean()
        m10.title = "创建人"
        m10.isSearch = true
        val m11 = CustomerDataRightFilterBean()
        m11.isSelect = false
        m11.title = "不限"
        val data6 = mutableListOf<CustomerDataRightFilterBean>()
        data6.add(m11)
        // Creator options hold only creatorName as title, and that name is what saxValue sends as
        // creator.
        if (data.creator != null){
            if (data.creator.size > 0){
                for (index in data.creator.indices){
                    val d = CustomerDataRightFilterBean()
                    d.isSelect = false
                    d.title = data.creator[index].creatorName
                    data6.add(d)
                }
            }
        }
        m10.list = data6

        // The three time groups share ids 1 to 8. Id 1 is 不限, and getQueryTime turns 2 to 8 into
        // date ranges.
        val m12 = CustomerDataLeftFilterBean()
        m12.title = "创建时间"

        val m13 = CustomerDataRightFilterBean()
        m13.id = 1
        m13.isSelect = false
        m13.title = "不限"

        val m14 = CustomerDataRightFilterBean()
        m14.id = 2
        m14.isSelect = false
        m14.title = "当天"

        val m15 = CustomerDataRightFilterBean()
        m15.id = 3
        m15.isSelect = false
        m15.title = "昨天"

        val m16 = CustomerDataRightFilterBean()
        m16.id = 4
        m16.isSelect = false
        m16.title = "本周"

        val m17 = CustomerDataRightFilterBean()
        m17.id = 5
        m17.isSelect = false
        m17.title = "上周"

        val m18 = CustomerDataRightFilterBean()
        m18.id = 6
        m18.isSelect = false
        m18.title = "本月"

        val m19 = CustomerDataRightFilterBean()
        m19.id = 7
        m19.isSelect = false
        m19.title = "上月"

        val m20 = CustomerDataRightFilterBean()
        m20.id = 8
        m20.isSelect = false
        m20.title = "最近三月"

        val data7 = mutableListOf<CustomerDataRightFilterBean>()
        data7.add(m13)
        data7.add(m14)
        data7.add(m15)
        data7.add(m16)
        data7.add(m17)
        data7.add(m18)
        data7.add(m19)
        data7.add(m20)
        m12.list = data7

        val m21 = CustomerDataLeftFilterBean()
        m21.title = "更新于"

        val m22 = CustomerDataRightFilterBean()
        m22.id = 1
        m22.isSelect = false
        m22.title = "不限"

        val m23 = CustomerDataRightFilterBean()
        m23.id = 2
        m23.isSelect = false
        m23.title = "当天"

        val m24 = CustomerDataRightFilterBean()
        m24.id = 3
        m24.isSelect = false
        m24.title = "昨天"

        val m25 = CustomerDataRightFilterBean()
        m25.id = 4
        m25.isSelect = false
        m25.title = "本周"

        val m26 = CustomerDataRightFilterBean()
        m26.id = 5
        m26.isSelect = false
        m26.title = "上周"

        val m27 = CustomerDataRightFilterBean()
        m27.id = 6
        m27.isSelect = false
        m27.title = "本月"

        val m28 = CustomerDataRightFilterBean()
        m28.id = 7
        m28.isSelect = false
        m28.title = "上月"

        val m29 = CustomerDataRightFilterBean()
        m29.id = 8
        m29.isSelect = false
        m29.title = "最近三月"

        val data8 = mutableListOf<CustomerDataRightFilterBean>()
        data8.add(m22)
        data8.add(m23)
        data8.add(m24)
        data8.add(m25)
        data8.add(m26)
        data8.add(m27)
        data8.add(m28)
        data8.add(m29)

        m21.list = data8

        val m30 = CustomerDataLeftFilterBean()
        m30.title = "最新跟进时间"

        val m31 = CustomerDataRightFilterBean()
        m31.id = 1
        m31.isSelect = false
        m31.title = "不限"

        val m32 = CustomerDataRightFilterBean()
        m32.id = 2
        m32.isSelect = false
        m32.title = "当天"

        val m33 = CustomerDataRightFilterBean()
        m33.id = 3
        m33.isSelect = false
        m33.title = "昨天"

        val m34 = CustomerDataRightFilterBean()
        m34.id = 4
        m34.isSelect = false
        m34.title = "本周"

        val m35 = CustomerDataRightFilterBean()
        m35.id = 5
        m35.isSelect = false
        m35.title = "上周"

        val m36 = CustomerDataRightFilterBean()
        m36.id = 6
        m36.isSelect = false
        m36.title = "本月"

        val m37 = CustomerDataRightFilterBean()
        m37.id = 7
        m37.isSelect = false
        m37.title = "上月"

        val m38 = CustomerDataRightFilterBean()
        m38.id = 8
        m38.isSelect = false
        m38.title = "最近三月"

        val data9 = mutableListOf<CustomerDataRightFilterBean>()
        data9.add(m31)
        data9.add(m32)
        data9.add(m33)
        data9.add(m34)
        data9.add(m35)
        data9.add(m36)
        data9.add(m37)
        data9.add(m38)

        m30.list = data9

        // This group and its 不限 option are the only ones created with isSelect true.
        val m39 = CustomerDataLeftFilterBean()
        m39.isSelect = true
        m39.title = "客户类别"

        val m40 = CustomerDataRightFilterBean()
        m40.isSelect = true
        m40.title = "不限"

        val data10 = mutableListOf<CustomerDataRightFilterBean>()
        data10.add(m40)

        if (data.level != null){
            if (data.level.size > 0){
                for (index in data.level.indices){
                    val d = CustomerDataRightFilterBean()
                    d.isSelect = false
                    // saxValue reads name for this category.
                    d.name = data.level[index].name
                    d.title = data.level[index].name
                    data10.add(d)

                    val dc = DefaultPickBean()
                    dc.name = data.level[index].name
                    levelList.add(dc)
                }
            }
        }
        m39.list = data10

        val m41 = CustomerDataLeftFilterBean()
        m41.title = "协作人"

        val m42 = CustomerDataRightFilterBean()
        m42.isSelect = false
        m42.title = "不限"

        val data11 = mutableListOf<CustomerDataRightFilterBean>()
        data11.add(m42)

        if (data.person_section != null){
            if (data.person_section.size > 0){
                for (index in data.person_section.indices){
                    val d = CustomerDataRightFilterBean()
                    d.isSelect = false
                    d.name = data.person_section[index].personId
                    d.title = data.person_section[index].personName
                    data11.add(d)
                }
            }
        }
        m41.list = data11


        // Index order that onOkClick relies on: 0 客户类别, 1 客户状态, 2 负责人, 3 所属部门, 4 前负责人, 5 前所属部门, 6
        // 创建人, 7 创建时间, 8 更新于, 9 最新跟进时间, 10 协作人.
        mFilterList.add(m39)
        mFilterList.add(m)
        mFilterList.add(m2)
        mFilterList.add(m4)
        mFilterList.add(m6)
        mFilterList.add(m8)
        mFilterList.add(m10)
        mFilterList.add(m12)
        mFilterList.add(m21)
        mFilterList.add(m30)
        mFilterList.add(m41)

        // The filter popup shows this same list, so its group positions match the keys it reports
        // back.
        customerDataPopupWindow!!.setNewData(mFilterList)

        // These last three lists feed only the intent extras, not any filter group.
        if (data.contacts != null){
            if (data.contacts.size > 0){
                for (index in data.contacts.indices){
                    val de = DefaultPickBean()
                    de.name = data.contacts[index].name
                    contactsList.add(de)
                }
            }
        }

        if (data.contactor != null){
            if (data.contactor.size > 0){
                for (index in data.contactor.indices){
                    val de = DefaultPickBean()
                    de.name = data.contactor[index].name
                    contactorList.add(de)
                }
            }
        }

        if (data.customerStatus != null){
            if (data.customerStatus.size > 0){
                for (index in data.customerStatus.indices){
                    val de = DefaultPickBean()
                    de.name = data.customerStatus[index].name
                    customerStatusList.add(de)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_customer_line_list

    /**
     * Opening a popup recolours its header. The popup's dismiss listener reverts that.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.ll_activity_customer_line_list_sort->{
                mTvSort!!.setTextColor(resources.getColor(R.color.colorPrimary))
                mIvSort!!.setImageResource(R.drawable.icon_customer_sort_blue)
                // The sort, filter and scope popups all drop down below the filter bar.
                mSortPopupWindow!!.showAsDropDown(mLlFilterBar)
            }

            R.id.ll_activity_customer_line_list_filter->{
                mTvFilter!!.setTextColor(resources.getColor(R.color.colorPrimary))
                mIvFilter!!.setImageResource(R.drawable.icon_customer_filter_blue)
                customerDataPopupWindow!!.showAsDropDown(mLlFilterBar)
            }

            R.id.ll_activity_customer_line_list_line->{
                mTvFilterBar!!.setTextColor(resources.getColor(R.color.colorPrimary))
                mIvFilterBar!!.setImageResource(R.drawable.icon_arrow_up_single)
                mLinePopupWindow!!.showAsDropDown(mLlFilterBar)
            }

            // The elvis return leaves onClick without opening anything when the account bean has
            // not loaded yet.
            R.id.tv_activity_customer_line_list_add->{
                startActivity(Intent(this, CustomerPeopleAddLineActivity::class.java)
                    .putExtra("data",(customerDataJmpAccountBean ?: return).jmpAccountName)
                    .putExtra("key",0)
                    .putExtra("customerStatusList", customerStatusList as java.io.Serializable)
                    .putExtra("stateList", stateList as java.io.Serializable)
                    .putExtra("contactorList", contactorList as java.io.Serializable) //取联系人列表
                    .putExtra("levelList", levelList as java.io.Serializable) //客户类别
                    .putExtra("cooperateList", personList as java.io.Serializable)
                    .putExtra("personList", personList as java.io.Serializable)
                )
            }

            // Showing the bar animates it in. Hiding sets GONE at once with no animation.
            R.id.ll_activity_customer_line_list_search->{
                if (isShowSearch){
                    mIvSearch!!.setImageResource(R.drawable.icon_customer_search_black)
                    mLlSearchBar!!.visibility = View.GONE
                }else{
                    mIvSearch!!.setImageResource(R.drawable.icon_customer_search_blue)
                    mLlSearchBar!!.startAnimation(mShowAction)
                    mLlSearchBar!!.visibility = View.VISIBLE
                }
                isShowSearch = !isShowSearch
            }

            R.id.ll_activity_customer_line_list_search_bar_filter->{
                // The search-mode picker drops down below the search bar.
                mSearchPopupWindow!!.showAsDropDown(mLlSearchBar)
            }

            R.id.iv_activity_customer_line_list_search_bar_filter_clear->{
                mEtSearchBarFilter!!.setText("")
            }

            // Takes the text unless StringUtils.isEmpty reports the field empty. The mode comes
            // from the name of the row at selectSearchPosition, and only this button starts the
            // search.
            R.id.tv_activity_customer_line_list_search_bar_filter_confirm->{
                val name = if (!StringUtils.isEmpty(mEtSearchBarFilter!!)) mEtSearchBarFilter!!.text.toString() else ""
                when(mSearchList[selectSearchPosition].name){
                    "全部"->{
                        allQry = name
                        clueName = ""
                        clueId = ""
                        cluePhone = ""
                        remark = ""
                        // 全部 sends the text in allQry together with the four field names it is
                        // meant to cover.
                        searchlist.add("clueName")
                        searchlist.add("clueId")
                        searchlist.add("cluePhone")
                        searchlist.add("remark")
                    }
                    "客户名称"->{
                        // The single-field modes send only their own field and empty searchlist.
                        clueName = name
                        allQry = ""
                        clueId = ""
                        cluePhone = ""
                        remark = ""
                        searchlist.clear()
                    }
                    "手机"->{
                        cluePhone = name
                        clueName = ""
                        clueId = ""
                        allQry = ""
                        remark = ""
                        searchlist.clear()
                    }
                    "备注"->{
                        remark = name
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

            // Opens the repeat-check screen with the same lists and account bean that the detail
            // screen receives.
            R.id.tv_activity_customer_line_list_check->{
                startActivity(Intent(this, CustomerDataRepeatCheckActivity::class.java)
                    .putExtra("customerStatusList", customerStatusList as java.io.Serializable)
                    .putExtra("contactsList", contactsList as java.io.Serializable)
                    .putExtra("stateList", stateList as java.io.Serializable)
                    .putExtra("personList", personList as java.io.Serializable)
                    .putExtra("contactorList", contactorList as java.io.Serializable) //取联系人列表
                    .putExtra("levelList", levelList as java.io.Serializable)
                    .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                )
            }
        }
    }

    /**
     * Appends one page, finishes the load-more spinner, and stops load-more once every row has
     * been fetched.
     */
    override fun showCrClueInfo(bean: CustomerDataClueListDataBean) {
        if (bean.data != null) {
            mData.addAll(bean.data.list)
            mAdapter!!.setNewData(mData)
            mSmartRefresh!!.finishLoadMore()
            // With total 45: page 1 gives 20 < 45, page 2 gives 40 < 45, page 3 gives 60 >= 45, so
            // load-more ends. A total of 0 ends it on page 1.
            if (pageNum * pageSize >= bean.data.total) {
                mSmartRefresh!!.finishLoadMoreWithNoMoreData()
            }

            // Attaches the empty view only when nothing has been loaded.
            setEmptyView()
        }
    }

    override fun showCrClueDetail(bean: CustomerDataDetailDataBean) {

    }

    /**
     * Dialling waits for the follow-record response and uses the number stored by the phone-icon
     * tap. The bean itself is not inspected.
     */
    override fun showCrClueIntoFollow(bean: CommonBean) {
        callPhone(callPhone)

    }

    /**
     * Checks three parts in turn: clue list, account, screening data. A "-6" code goes to
     * onTokenInvalid and stops. A code other than "0" with null data shows the message and stops.
     * Otherwise the part is applied when it has data. Stopping early means later parts are
     * skipped: a token error on the list leaves the account and the filter groups unset.
     */
    override fun showCrClueCommonBean(bean: CommonClueListDataZipBean) {
        if ("-6" == bean.customerDataClueListDataBean.error_code) {
            onTokenInvalid(R.string.token_invalid_prompt)
            return
        } else if ("0" != bean.customerDataClueListDataBean.error_code && bean.customerDataClueListDataBean.data == null) {
            onError(bean.customerDataClueListDataBean.msg)
            return
        } else {
            if (bean.customerDataClueListDataBean.data != null) {
                mData.addAll(bean.customerDataClueListDataBean.data.list)
                mAdapter!!.setNewData(mData)
                mSmartRefresh!!.finishLoadMore()
                if (pageNum * pageSize >= bean.customerDataClueListDataBean.data.total) {
                    mSmartRefresh!!.finishLoadMoreWithNoMoreData()
                }
            }

            // Runs even when the list part had no data, so an empty first response still shows the
            // empty view.
            setEmptyView()
            if ("-6" == bean.customerDataJmpAccountDataBean.error_code) {
                onTokenInvalid(R.string.token_invalid_prompt)
                return
            } else if ("0" != bean.customerDataJmpAccountDataBean.error_code && bean.customerDataJmpAccountDataBean.data == null) {
                onError(bean.customerDataJmpAccountDataBean.msg)
                return
            } else {
                if (bean.customerDataJmpAccountDataBean.data != null) {
                    // Stores the account that the scope popup, the add button and the extras
                    // depend on.
                    showClueGetJmpAccount(bean.customerDataJmpAccountDataBean)
                }

                if ("-6" == bean.customerDataScreenClueDataBean.error_code) {
                    onTokenInvalid(R.string.token_invalid_prompt)
                    return
                } else if ("0" != bean.customerDataScreenClueDataBean.error_code
                    && bean.customerDataScreenClueDataBean.data == null) {
                    onError(bean.customerDataScreenClueDataBean.msg)
                    return
                } else {
                    if (bean.customerDataScreenClueDataBean.data != null) {
                        // Builds the filter groups only from a non-null screening payload.
                        initFilterList(bean.customerDataScreenClueDataBean.data!!)
                    }
                }

            }

        }
    }

    override fun showCrHomeIndex(bean: CustomerIndexDataBean) {

    }

    override fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean) {

    }

    override fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean) {

    }

    override fun showClueLevelList(bean: CustomerDataClueLevelDataBean) {
    }

    /**
     * A null data field keeps any account stored earlier.
     */
    override fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean) {
        if (bean.data != null) {
            customerDataJmpAccountBean = bean.data
        }
    }

    override fun showClueToCustomer(bean: CommonBean) {
    }

    override fun showClueModifyClueContact(bean: CommonBean) {
    }

    override fun showClueModifyClueCooperation(bean: CommonBean) {
    }

    override fun showClueModifyClue(bean: CommonBean) {
    }

    override fun showClueDeleClue(bean: CommonBean) {
    }

    override fun showCluePostClue(bean: CommonBean) {
    }

    override fun showClueToOther(bean: CommonBean) {
    }

    override fun showClueToPool(bean: CommonBean) {
    }

    override fun showCPoolCluePool(bean: CustomerPoolListDataBean) {
    }

    override fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean) {
    }

    override fun showCPoolGrabClue(bean: CommonBean) {
    }

    override fun showCInfoUpdateCustomerClue(bean: CommonBean) {
    }

    override fun showCInfoPostClue(bean: CommonBean) {
    }

    override fun showCInfoToMember(bean: CommonBean) {
    }

    override fun showCInfoToSea(bean: CommonBean) {
    }

    /**
     * When the subscription data is present, opens a chat for mData[selectChatPosition], built the
     * same way as the row's chat icon does. Otherwise shows a toast.
     */
    override fun showBChatPubscribe(dataBean: PubscribeDataBean) {
        if (dataBean.data != null) {
            val bean = MessageDataBean.DataBean.ChatRecordsBean()
            bean.headimgurl = ""
            bean.name = if (StringUtils.isEmpty(mData[selectChatPosition].clueName)) "" else mData[selectChatPosition].clueName
            bean.openId = mData[selectChatPosition].openid
            bean.headimgurl = mData[selectChatPosition].clueHeadUrl

            startActivity(Intent(this, ChatActivity::class.java).putExtra("key", "2").putExtra("data", bean))

        }else{
            showToast("当前客户未开通微客服账号，无法发起会话!")
        }
    }

    /**
     * 检测呼出权限并拨打电话
     */
    private fun checkPermissionsAndCall() {
        // Posts a follow record of type "呼出电话" for the stored clue id, with the current time in
        // milliseconds as a string, the saved job id and "LOG". On API 23 and above, that post is
        // the block handed to PermissionHelper after the CALL_PHONE request. The number itself is
        // dialled later, in showCrClueIntoFollow.
        val jpn = SPUtils.getString(this, "user_jop_id_default", "")
        if (Build.VERSION.SDK_INT >= 23) {
            mHelper = PermissionHelper(this)
            mHelper!!.requestPermissions("请授予[拨打电话]权限！",
                arrayOf(Manifest.permission.CALL_PHONE)) {
                presenter.intoFollow(companyKey,callClueId,"呼出电话","","","",""+Date().time,jpn,"LOG")
            }
        } else {
            //系统不高于6.0直接执行
            presenter.intoFollow(companyKey,callClueId,"呼出电话","","","",""+Date().time,jpn,"LOG")
        }
    }

    /**
     * Forwards permission results to the PermissionHelper that checkPermissionsAndCall created.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        mHelper!!.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 拨打电话
     *
     * @param phoneNum
     */
    private fun callPhone(phoneNum: String) {
        // ACTION_CALL needs CALL_PHONE, so the permission is checked again here. Without it the
        // user gets a toast and nothing is dialled.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            showToast("请授予[拨打电话]权限！")
            return
        }

        // A "tel:" URI with ACTION_CALL places the call straight away instead of opening the
        // dialer.
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Attaches the empty view when mData is empty. It is not removed here.
     */
    private fun setEmptyView(){
        if (mData.size == 0){
            mAdapter!!.emptyView = mEmptyView
        }
    }

    /**
     * Every reload after the first goes through here, sending the current field values and
     * pageNum.
     */
    private fun changeMode(){
        presenter.crClueInfo(
            companyKey,accountId,jopNum,clueType,confirmStatu,nameSort,creatTimeSort,modifySort,followTimeSort,
            turnInto,notFollowSort,personId,cooperationId,overWeek,clueLevel,clueState,section,personIdOld,sectionOld,
            creator,creatTimeStart,creatTimeEnd,modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,cusTimeStart,
            cusTimeEnd,source,allQry,clueName,clueId,cluePhone,remark,pageNum,pageSize,searchlist
        )
    }

    /**
     * autoRefresh fires the onRefresh listener, so coming back to this screen reloads the list
     * from page 1.
     */
    override fun onRestart() {
        super.onRestart()
        mSmartRefresh!!.autoRefresh()
    }

    /**
     * Map keys that getQueryTime writes and saxValue reads for a time range.
     */
    companion object {
        private const val KEY_START_TIME = "timeStart"
        private const val KEY_END_TIME = "timeEnd"
    }
}
