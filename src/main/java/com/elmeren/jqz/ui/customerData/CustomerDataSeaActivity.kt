/*
 * Shows a paged list of pool clues that the user can narrow with a filter popup, a sort popup and
 * a search bar, and lets the user grab one clue or pass clues to another person. initView wires
 * the views and adapters, builds the popups and sends one initial request. Every later reload goes
 * through changeMode, using the query fields held on the activity. The filter, sort and search
 * handlers only rewrite those fields, clear mData, set pageNum back to 1 and call changeMode.
 * Responses arrive through the contract View callbacks, which append rows, decide whether more
 * pages exist, and store the account bean and pick lists that later intents carry.
 */
package com.elmeren.jqz.ui.customerData

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.CustomerDataPopupWindow
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.TitleBarHome
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.customerDataSea.CustomerDataSeaContract
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean
import com.fenvinix.store.data.model.customerData.CommonClueListPeopleDataZipBean
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueLevelDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDeDupClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDetailDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataGrabBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataLeftFilterBean
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataRightFilterBean
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.Date

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Serves as the View of CustomerDataSeaContract and as the single click listener for the header,
 * search-bar, title-bar and bottom-bar views registered in initView, so onClick must have a branch
 * for each of those ids.
 */
class CustomerDataSeaActivity : BaseDIActivity(),  CustomerDataSeaContract.View, View.OnClickListener {

    /**
     * Koin resolves this lazily on first access and passes this activity through parametersOf;
     * getPresenter hands the same instance to the base class.
     */
    private val presenter: CustomerDataSeaContract.Presenter by inject { parametersOf(this@CustomerDataSeaActivity) }

    /**
     * Title-bar action that toggles batch mode; onClick switches its text between the batch label
     * and the done label.
     */
    private lateinit var mTvRight: TextView

    //筛选
    //头部筛选部分
    private lateinit var mTvFilter: TextView
    /**
     * Header views found in initView; mLlFilterBar is the anchor that both the filter popup and
     * the sort popup drop down from.
     */
    private lateinit var mLlFilterBar: LinearLayout
    private lateinit var mLlFilter: LinearLayout
    private lateinit var mTvSort: TextView
    private lateinit var mIvSearch: ImageView
    private lateinit var mIvFilterBar: ImageView
    private lateinit var mIvFilter: ImageView
    private lateinit var mIvSort: ImageView
    private lateinit var mLlSort: LinearLayout
    private lateinit var mLlLine: LinearLayout
    private lateinit var mTvFilterBar: TextView
    private lateinit var mLlSearchBar: LinearLayout
    private lateinit var mLlSearch: LinearLayout
    /**
     * Filter popup, created in initPopupWindows; it gets its groups only when initFilterList runs
     * on arrival of filter data.
     */
    private var customerDataPopupWindow: CustomerDataPopupWindow? = null
    /**
     * Row index of the last child click in the main list; openConfirmDialog reads it to name and
     * open the grabbed clue, so it has to still point at that row when the grab result arrives.
     */
    private var selectPosition = 0
    private lateinit var mTvDelete: TextView
    private lateinit var mTvTurn: TextView

    /**
     * Batch-mode flag read by the main adapter's convert: when true, every row shows its selection
     * area and hides its action button.
     */
    private var isEdit = false
    private lateinit var mSmartRefresh: SmartRefreshLayout
    private lateinit var mAdapter: BaseQuickAdapter<CustomerPoolBean, BaseViewHolder>
    /**
     * Pick lists filled by initFilterList and forwarded as extras to the detail and choose-person
     * screens; they stay empty until filter data has arrived.
     */
    private val stateList = ArrayList<DefaultPickBean>()
    private val contactorList = ArrayList<DefaultPickBean>()
    private val levelList = ArrayList<DefaultPickBean>()
    /**
     * Raw person and section entries from the filter data; the whole list is passed to the
     * choose-person and detail screens, apart from feeding the leading filter options.
     */
    private val personList = ArrayList<CustomerDataPersonSectionBean>()

    /**
     * Both animations are built in initAnimation, which initView calls before any click listener
     * can start them.
     */
    private lateinit var mShowAction: TranslateAnimation//显露
    private lateinit var mHiddenAction: TranslateAnimation//隐藏

    /**
     * Tracks whether the search bar is open; it is flipped after each tap on the search toggle.
     */
    private var isShowSearch = false
    /**
     * Search bar controls: the scope label opens the scope popup, the clear icon empties the text
     * and the confirm view runs the search.
     */
    private lateinit var mLlSearchBarFilter: LinearLayout
    private lateinit var mEtSearchBarFilter: EditText
    private lateinit var mIvSearchBarFilterClear: ImageView
    private lateinit var mTvSearchBarFilterName: TextView
    private lateinit var mTvSearchBarFilterConfirm: TextView

    private var type//0c端企业，1b端管理者
            = 0
    /**
     * Sort popup adapter over mSortList; each row's id holds the order code, "1" or "2", that
     * sortItemClick copies into the matching sort field.
     */
    private lateinit var mSortAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>
    private var mSortPopupWindow: PopupWindow? = null

    private lateinit var mSearchAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>
    private var mSearchPopupWindow: PopupWindow? = null


    /**
     * Empty-state view with white text, attached to mAdapter by setEmptyView.
     */
    private lateinit var mEmptyView: EmptyView
    /**
     * One-based page sent with each list request. A refresh and every filter, sort or search
     * change set it back to 1, load-more increments it, and onError rolls the increment back while
     * a load-more is running.
     */
    private var pageNum = 1
    /**
     * Rows per page; also the unit of the end-of-list check, which compares pageSize * pageNum
     * with the total the server reports.
     */
    private val pageSize = 20
    private val mSortList = mutableListOf<DefaultPickBean>()
    private val mSearchList = mutableListOf<DefaultPickBean>()
    /**
     * Index of the active sort row, or -1 before any row is picked; the default order of the first
     * request comes from creatTimeSort, not from this index.
     */
    private var selectSortPosition = -1
    /**
     * Index of the active search scope in mSearchList; it starts at 0, which is the SEARCH_ALL row
     * once initPopupWindows has added the options.
     */
    private var selectSearchPosition = 0


    /**
     * Backing list shared with mAdapter. Callbacks append pages to it and every reload clears it
     * first, so adapter positions index straight into it.
     */
    private val mData = mutableListOf<CustomerPoolBean>()
    /**
     * Filter groups in the order initFilterList adds them; onOkClick uses the popup's keys as
     * indexes into this list, so the popup must hold this same list in this order.
     */
    private val mFilterList = mutableListOf<CustomerDataLeftFilterBean>()

    /**
     * Read from stored preferences in initView and then reused unchanged by every request.
     */
    private var companyKey = ""//	S #企业秘钥
    private var accountId = ""//	M #账号id
    private val jopNum = ""//	M #账号工号
    private val clueType = "2"//	C #线索类型
    private val confirmStatu = "CFD"//	C #确认状态
    private var clueLevel = ""//		C #客户类别
    private var clueState = ""//		C #客户状态
    private var personId = ""//		C #负责人
    private var section = ""//		C #所属部门
    private var personIdOld = ""//		C #前负责人
    private var creator = ""//		C #创建人
    private var creatTimeStart = ""//		C #创建时间(开始值)
    private var creatTimeEnd = ""//		C #创建时间(结束值)
    private var modifyTimeStart = ""//		C #更新于(开始值)
    private var modifyTimeEnd = ""//		C #更新于(结束值)
    private var followTimeStart = ""//		C #最新跟进时间(开始值)
    private var followTimeEnd = ""//		C #最新跟进时间(结束值)
    private var poolTimeStart = ""//		C #最新转入时间(开始值)
    private var poolTimeEnd = ""//		C #最新转入时间(结束值)
    private var source = ""//		C #线索来源
    /**
     * Only one of these five sort fields carries an order at a time: sortItemClick writes the
     * chosen one from the row id and sets the other four to empty.
     */
    private var nameSort: String? = ""//		C #姓名排序 顺1； 倒2
    private var creatTimeSort: String? = "2"//		C #创建时间排序 顺1； 倒2 默认创建时间倒序
    private var modifySort: String? = ""//		C #更新于排序 顺1； 倒2
    private var followTimeSort: String? = ""//		C #最新跟进时间排序 顺1； 倒2
    private var turnInto: String? = ""//	S #最新转入时间
    /**
     * Search text for the SEARCH_ALL scope; the confirm handler fills exactly one of allQry,
     * clueName and remark and sets the other two to empty.
     */
    private var allQry = ""//		C #全部搜索
    private val clueId = ""//		C #线索id
    private var clueName = ""//		C #客户名称
    private val cluePhone = ""//		C #联系电话
    private var remark = ""//		C #备注
    /**
     * Set by showClueGetJmpAccount. Until it arrives, a grab tap does nothing and the intents
     * built here carry a null extra under this key.
     */
    private var customerDataJmpAccountBean: CustomerDataJmpAccountBean? = null

    private val contactsList = ArrayList<DefaultPickBean>()
    /**
     * Field names sent with each request: the SEARCH_ALL scope adds clueName and remark, and the
     * other scopes clear it.
     */
    private val searchlist = mutableListOf<String>()
    /**
     * Bottom bar with the batch actions; it is visible only while isEdit is true.
     */
    private lateinit var mLlBottom: LinearLayout

    /**
     * Created anew by each openConfirmDialog call; closeDialog closes whichever dialog was created
     * last.
     */
    private var confirmCancelDialog: ConfirmCancelDialog? = null

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_line_manager_pool
    }

    /**
     * Called by the base activity to build the screen. The order matters. type is read before the
     * adapters, whose convert and click handlers read it. mSmartRefresh and mAdapter exist before
     * the listeners that touch them can fire. initPopupWindows runs before the first request, so
     * initFilterList has a popup to fill when filter data comes back.
     */
    override fun initView() {
        TitleBarHome(this, "客户池")
        // type comes from stored preferences with 0 as the default; it decides between grab and
        // transfer on each row and which extras the detail screen receives.
        type = SPUtils.get(this, "isCm_set_manager", 0) as Int

        initAnimation()

        mEmptyView = EmptyView(this).apply {
            setTextColor(R.color.white)
            setMessage(R.string.text_no_data)
        }

        // The account keys are read once here; an empty string stands in when nothing is stored.
        companyKey = SPUtils.getString(this, "companyKey", "")
        accountId = SPUtils.getString(this, "accountId", "")
        // userJopId is used only by the initial request below; changeMode does not send it.
        val userJopId = SPUtils.getString(this, "user_jop_id_default", "")


        mTvRight = findViewById(R.id.tvTvRight)
        mTvRight.text = "批量操作"
        // The batch button is made visible only for type 1; for any other type it keeps the
        // visibility set in the layout.
        if (1 == type) {
            mTvRight.visibility = View.VISIBLE
        }
        mTvRight.setOnClickListener(this)
        //头部筛选部分
        mTvFilter = findViewById(R.id.tv_activity_customer_line_manager_pool_filter)
        mIvFilter = findViewById(R.id.iv_activity_customer_line_manager_pool_filter)
        mLlFilterBar = findViewById(R.id.ll_activity_customer_line_manager_pool_filter_bar)
        mLlLine = findViewById(R.id.ll_activity_customer_line_manager_pool_line)
        mLlLine.setOnClickListener(this)

        mLlFilter = findViewById(R.id.ll_activity_customer_line_manager_pool_filter)
        mLlFilter.setOnClickListener(this)
        mTvSort = findViewById(R.id.tv_activity_customer_line_manager_pool_sort)
        mIvSort = findViewById(R.id.iv_activity_customer_line_manager_pool_sort)
        mTvFilterBar = findViewById(R.id.tv_activity_customer_line_manager_pool_filter_bar)
        mIvSearch = findViewById(R.id.iv_activity_customer_line_manager_pool_search)
        mIvFilterBar = findViewById(R.id.iv_activity_customer_line_manager_pool_filter_bar)
        mLlSort = findViewById(R.id.ll_activity_customer_line_manager_pool_sort)
        mLlSort.setOnClickListener(this)

        //底部部分
        mLlBottom = findViewById(R.id.ll_activity_customer_line_manager_pool_bottom)
        mTvDelete = findViewById(R.id.tv_activity_customer_line_manager_pool_bottom_delete)
        mTvDelete.setOnClickListener(this)
        mTvTurn = findViewById(R.id.tv_activity_customer_line_manager_pool_bottom_turn)
        mTvTurn.setOnClickListener(this)
        //搜索部分
        mLlSearch = findViewById(R.id.ll_activity_customer_line_manager_pool_search)
        mLlSearch.setOnClickListener(this)
        mLlSearchBar = findViewById(R.id.ll_activity_customer_line_manager_pool_search_bar)
        mLlSearchBarFilter = findViewById(R.id.ll_activity_customer_line_manager_pool_search_bar_filter)
        mLlSearchBarFilter.setOnClickListener(this)
        mEtSearchBarFilter = findViewById(R.id.et_activity_customer_line_manager_pool_search_bar_filter)
        mIvSearchBarFilterClear =
            findViewById(R.id.iv_activity_customer_line_manager_pool_search_bar_filter_clear)
        mIvSearchBarFilterClear.setOnClickListener(this)
        mTvSearchBarFilterName =
            findViewById(R.id.tv_activity_customer_line_manager_pool_search_bar_filter)
        mTvSearchBarFilterConfirm =
            findViewById(R.id.tv_activity_customer_line_manager_pool_search_bar_filter_confirm)
        mTvSearchBarFilterConfirm.setOnClickListener(this)


        mSmartRefresh = findViewById(R.id.smr_activity_customer_line_manager_pool)

        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_activity_customer_line_manager_pool)
        // Main list adapter bound to mData by reference, so changes to mData show up after the
        // notify calls that follow them.
        mAdapter =
            object : BaseQuickAdapter<CustomerPoolBean, BaseViewHolder>(
                R.layout.item_activity_customer_line_manager_pool,
                mData
            ) {
                // Rebinds one row from its CustomerPoolBean: the name, the level line, an action
                // label chosen by type, the selection icon and the edit-mode visibility. Because
                // notifyDataSetChanged rebinds every row, flipping isEdit and then notifying is
                // enough to switch all rows at once.
                override fun convert(helper: BaseViewHolder?, item: CustomerPoolBean?) {
                    helper?.setText(
                        R.id.tv_item_activity_customer_line_manager_pool_name,
                        item?.clueName
                    )
                    // When StringUtils reports the level empty, the row shows the level label
                    // followed by an empty suffix instead of the raw value.
                    val level = if (StringUtils.isEmpty(item?.clueLevel)) {
                        ""
                    } else {
                        item?.clueLevel
                    }
                    helper?.setText(
                        R.id.tv_item_activity_customer_line_manager_pool_date,
                        "客户类别：$level"
                    )

                    // Type 0 rows get the grab label and any other type gets the transfer label;
                    // the child-click handler below branches on the same type.
                    if (type == 0) {
                        helper?.setText(
                            R.id.tv_item_activity_customer_line_manager_pool_grab,
                            "抢"
                        )
                    } else {
                        helper?.setText(
                            R.id.tv_item_activity_customer_line_manager_pool_grab,
                            "转移"
                        )
                    }

                    //选择
                    helper?.addOnClickListener(R.id.ll_tv_item_activity_customer_line_manager_pool)

                    //抢
                    helper?.addOnClickListener(R.id.tv_item_activity_customer_line_manager_pool_grab)

                    // The check icon shows the isSelect flag, which the selection tap toggles and
                    // the bottom transfer button reads.
                    if (item?.isSelect == true) {
                        helper?.setImageResource(
                            R.id.iv_tv_item_activity_customer_line_manager_pool,
                            R.drawable.icon_verification_success
                        )
                    } else {
                        helper?.setImageResource(
                            R.id.iv_tv_item_activity_customer_line_manager_pool,
                            R.drawable.icon_radio_uncheck
                        )
                    }

                    // In edit mode the selection area is shown and the action button becomes
                    // invisible but keeps its space. Outside edit mode, setGone with false removes
                    // the selection area from the layout and the action button is shown again.
                    if (isEdit) {
                        helper?.setVisible(R.id.ll_tv_item_activity_customer_line_manager_pool, true)
                        helper?.setVisible(
                            R.id.tv_item_activity_customer_line_manager_pool_grab,
                            false
                        )
                    } else {
                        helper?.setGone(R.id.ll_tv_item_activity_customer_line_manager_pool, false)
                        helper?.setVisible(
                            R.id.tv_item_activity_customer_line_manager_pool_grab,
                            true
                        )
                    }


                }


            }

        // selectPosition is recorded before branching, so a later grab result can find the row
        // that was tapped.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectPosition = position
            when (view.id) {
                // Toggles the row's isSelect flag and rebinds from this position onward; the
                // bottom transfer button later collects every row whose flag is set.
                R.id.ll_tv_item_activity_customer_line_manager_pool -> {
                    if (mData[position].isSelect) {
                        mData[position].isSelect = false
                    } else {
                        mData[position].isSelect = true
                    }
                    mAdapter.notifyItemChanged(position)
                    mAdapter.notifyItemRangeChanged(position, mData.size)
                }

                R.id.tv_item_activity_customer_line_manager_pool_grab -> {
                    // Type 0 grabs right away: a one-item list holding the clue id and its
                    // modifyTime goes to cCPoolGrabClue, together with the stored account's id,
                    // section and name. Without an account bean the tap sends nothing.
                    if (type == 0) {
                        //直接抢
                        val clueIds = mutableListOf<CustomerDataGrabBean>()
                        val customerDataClueIdBean = CustomerDataGrabBean().apply {
                            clueId = mData[position].clueId
                            modifyTime = mData[position].modifyTime
                        }
                        clueIds.add(customerDataClueIdBean)
                        if (customerDataJmpAccountBean != null) {
                            presenter.cCPoolGrabClue(
                                companyKey,
                                customerDataJmpAccountBean!!.jmpAccountId,
                                customerDataJmpAccountBean!!.section,
                                customerDataJmpAccountBean!!.jopAccountName,
                                clueIds
                            )
                        }
                    } else {
                        //跳转至选择
                        val clueIds = mutableListOf<CustomerDataGrabBean>()
                        // Other types open CustomerDataChoosePersonActivity with key 1 and a
                        // one-item list; the bottom-bar transfer opens the same screen with key 4
                        // and every selected row.
                        val customerDataClueIdBean = CustomerDataGrabBean().apply {
                            clueId = mData[position].clueId
                            modifyTime = mData[position].modifyTime
                        }
                        clueIds.add(customerDataClueIdBean)
                        startActivity(
                            Intent(this, CustomerDataChoosePersonActivity::class.java)
                                .putExtra("key", 1)
                                .putExtra(
                                    "customerDataJmpAccountBean",
                                    customerDataJmpAccountBean
                                ).putExtra("personList", personList)
                                .putParcelableArrayListExtra(
                                    "data",
                                    clueIds as java.util.ArrayList<out Parcelable>
                                )
                        )
                    }
                }
            }
        }

        // A row tap opens the detail screen. The two branches differ only in the "data" extra, 0
        // for type 0 and 1 otherwise; both also send the clue id under "key", the pick lists and
        // the account bean.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (type == 0) {
                startActivity(
                    Intent(this, CustomerDataSeaDetailActivity::class.java).putExtra(
                        "data",
                        0
                    ).putExtra("key", mData[position].clueId)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("levelList", levelList)
                        .putExtra(
                            "customerDataJmpAccountBean",
                            customerDataJmpAccountBean
                        )
                )
            } else {
                startActivity(
                    Intent(this, CustomerDataSeaDetailActivity::class.java).putExtra(
                        "data",
                        1
                    ).putExtra("key", mData[position].clueId)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("levelList", levelList)
                        .putExtra(
                            "customerDataJmpAccountBean",
                            customerDataJmpAccountBean
                        )
                )
            }
        }


        // Pull-to-refresh and load-more share one request path through changeMode; they differ
        // only in how they set pageNum and the row list.
        mSmartRefresh.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Clears the rows before the request so the response appends to an empty list, and
            // resets the no-more-data flag that an earlier last page may have set.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mData.clear()
                mAdapter.notifyDataSetChanged()
                mSmartRefresh.setNoMoreData(false)
                pageNum = 1
                changeMode()
                // The refresh indicator is closed after 500 ms here, not in a response callback.
                mSmartRefresh.finishRefresh(500)
            }

            // Increments first so the request asks for the next page. If it fails, onError
            // decrements again: at page 2, the request for page 3 fails, pageNum returns to 2, and
            // the next load-more asks for page 3 once more.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                changeMode()
            }
        })


        mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = mAdapter

        // Renders each sort option. A selected row shows the check mark, the primary color and a
        // direction icon; an unselected row uses the dark text color and hides both icons.
        mSortAdapter =
            object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                R.layout.item_popwindow_customer_data_sort,
                mSortList
            ) {
                override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                    if (item?.isSelect == true) {
                        helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_select, true)
                        helper?.setText(
                            R.id.tv_item_popwindow_customer_data_sort_name,
                            item.name
                        )
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_customer_data_sort_name,
                            resources.getColor(R.color.colorPrimary)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_icon, true)
                        // For the name row, id "1" shows icon_customer_sort_a and any other id
                        // shows icon_customer_sort_z; for the time rows, id "1" shows the down
                        // icon and any other id shows the up icon.
                        if (!StringUtils.isEmpty(item.name)) {
                            if (SORT_NAME == item.name) {
                                if ("1" == item.id) {
                                    helper?.setImageResource(
                                        R.id.iv_item_popwindow_customer_data_sort_icon,
                                        R.drawable.icon_customer_sort_a
                                    )
                                } else {
                                    helper?.setImageResource(
                                        R.id.iv_item_popwindow_customer_data_sort_icon,
                                        R.drawable.icon_customer_sort_z
                                    )
                                }
                            } else {
                                if ("1" == item.id) {
                                    helper?.setImageResource(
                                        R.id.iv_item_popwindow_customer_data_sort_icon,
                                        R.drawable.icon_customer_sort_down
                                    )
                                } else {
                                    helper?.setImageResource(
                                        R.id.iv_item_popwindow_customer_data_sort_icon,
                                        R.drawable.icon_customer_sort_up
                                    )
                                }
                            }
                        }
                    } else {
                        helper?.setVisible(R.id.iv_item_popwindow_customer_data_sort_select, false)
                        helper?.setText(
                            R.id.tv_item_popwindow_customer_data_sort_name,
                            item?.name
                        )
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_customer_data_sort_name,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(
                            R.id.iv_item_popwindow_customer_data_sort_icon,
                            false
                        )
                    }
                }
            }
        // The direction icon has its own child click, which flips the order through sortChildClick
        // without the row-tap bookkeeping below.
        mSortAdapter.setOnItemChildClickListener { adapter, view, position ->
            sortChildClick(view, position)
        }
        // Tapping the active row flips its id between "1" and "2". Tapping another row clears the
        // old row's selection and resets its id to "1". For example, with name active at "2",
        // tapping create time leaves name unselected at "1" and makes create time selected with
        // its own id.
        mSortAdapter.setOnItemClickListener { adapter, view, position ->
            if (selectSortPosition == position) {
                if ("1" == mSortList[position].id) {
                    mSortList[position].id = "2"
                } else {
                    mSortList[position].id = "1"
                }
            } else {
                if (-1 != selectSortPosition) {
                    mSortList[selectSortPosition].isSelect = false
                    mSortList[selectSortPosition].id = "1"
                }
                mSortList[position].isSelect = true
            }
            sortItemClick(position)
        }


        // Search scope adapter over mSearchList; only the text color marks the selected scope.
        mSearchAdapter =
            object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                R.layout.item_popwindow_customer_data_search,
                mSearchList
            ) {
                override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                    if (item?.isSelect == true) {
                        helper?.setText(
                            R.id.tv_item_popwindow_customer_data_search_name,
                            item.name
                        )
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_customer_data_search_name,
                            resources.getColor(R.color.colorPrimary)
                        )
                    } else {
                        helper?.setText(
                            R.id.tv_item_popwindow_customer_data_search_name,
                            item?.name
                        )
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_customer_data_search_name,
                            resources.getColor(R.color.font_dark_light)
                        )
                    }
                }
            }


        // Picking a scope changes only which field the next confirm fills; it sends no request on
        // its own.
        mSearchAdapter.setOnItemClickListener { adapter, view, position ->
            searchItemClick(position)
        }
        // The popups and option lists must exist before the first request, because its filter data
        // is passed to customerDataPopupWindow.
        initPopupWindows()
        //请求
        presenter.commonPoolData(
            companyKey,
            accountId,
            jopNum,
            userJopId,
            clueType,
            confirmStatu,
            clueLevel,
            clueState,
            personId,
            section,
            personIdOld,
            creator,
            creatTimeStart,
            creatTimeEnd,
            modifyTimeStart,
            modifyTimeEnd,
            followTimeStart,
            followTimeEnd,
            poolTimeStart,
            poolTimeEnd,
            source,
            nameSort,
            creatTimeSort,
            modifySort,
            followTimeSort,
            turnInto,
            allQry,
            clueId,
            clueName,
            cluePhone,
            remark,
            pageSize,
            pageNum,
            searchlist,
            null
        )
    }


    /**
     * 点击
     */
    private fun searchItemClick(position: Int) {
        // Moves the single highlighted scope from selectSearchPosition to position and shows its
        // name in the search bar. closeDialog then dismisses every popup, including this one.
        mSearchList[selectSearchPosition].isSelect = false
        mSearchList[position].isSelect = true
        selectSearchPosition = position
        mSearchAdapter.notifyDataSetChanged()
        mTvSearchBarFilterName.text = mSearchList[selectSearchPosition].name
        closeDialog()
    }

    /**
     * 初始化动画
     */
    private fun initAnimation() {
        // Slides the view down from one of its own heights above (-1 on the Y axis) into place
        // over 500 ms; onClick starts it when the search bar opens.
        mShowAction = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        mShowAction.duration = 500

        // The reverse path: from its place up by one of its own heights, also over 500 ms.
        mHiddenAction = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
        )
        mHiddenAction.duration = 500
    }

    /**
     * 重置筛选条件
     */
    private fun resetFilterConditions() {
        //将之前的条件变为初始值
        clueLevel = ""//		C #客户类别
        // Sets to empty each filter field that saxValue can write. The sort, search and page
        // fields stay as they are, and no request is sent, so the list keeps its rows until the
        // next reload.
        clueState = ""//		C #客户状态
        personId = ""//		C #负责人
        section = ""//		C #所属部门
        personIdOld = ""//		C #前负责人
        creator = ""//		C #创建人
        creatTimeStart = ""//		C #创建时间(开始值)
        creatTimeEnd = ""//		C #创建时间(结束值)
        modifyTimeStart = ""//		C #更新于(开始值)
        modifyTimeEnd = ""//		C #更新于(结束值)
        followTimeStart = ""//		C #最新跟进时间(开始值)
        followTimeEnd = ""//		C #最新跟进时间(结束值)
        poolTimeStart = ""//		C #最新转入时间(开始值)
        poolTimeEnd = ""//		C #最新转入时间(结束值)
        source = ""//		C #线索来源
    }

    /**
     * 初始化弹窗
     */
    private fun initPopupWindows() {
        // Creates the three popups and fills the sort and search option lists; the filter popup's
        // groups arrive later through initFilterList.
        customerDataPopupWindow = CustomerDataPopupWindow(this)
        customerDataPopupWindow?.setOnCustomerDataPopupWindowClickListener(object :
            CustomerDataPopupWindow.OnCustomerDataPopupWindowClickListener {
            // Restores the header filter label and icon that onClick turned blue when it opened
            // this popup.
            override fun onDismiss() {
                mTvFilter.setTextColor(resources.getColor(R.color.font_dark_light))
                mIvFilter.setImageResource(R.drawable.icon_customer_filter_black)
            }

            // changeMap maps a group index in mFilterList to an option index inside that group.
            // For example, {0 to 2, 6 to 3} sets clueLevel from the second level option after the
            // unlimited row, and runs option id 4 of the creation-time group through getQueryTime.
            // Groups missing from the map keep their earlier values, and an empty map still
            // reloads.
            override fun onOkClick(changeMap: MutableMap<Int, Int>) {
                if (changeMap.size > 0) {
                    for (key in changeMap.keys) {
                        val pos = changeMap[key]
                        if (pos != null) {
                            val rightFilterBean = mFilterList[key].list[pos]
                            if (rightFilterBean != null) {
                                saxValue(mFilterList[key], rightFilterBean)
                            }
                        }
                    }
                }
                mData.clear()
                mAdapter.notifyDataSetChanged()
                mSmartRefresh.setNoMoreData(false)
                pageNum = 1
                changeMode()
            }

            // Reset only clears the fields; the list is reloaded by the next OK or by any other
            // reload.
            override fun onReset() {
                resetFilterConditions()
            }


        })

        //创建排序弹窗
        createSortPopupWindow()
        // Sort row names must equal the SORT_ constants, because both the sort adapter's convert
        // and sortItemClick branch on the name; every row starts at order "1".
        val nameDefaultPickBean = DefaultPickBean().apply {
            id = "1"
            name = SORT_NAME
        }
        val createTimeDefaultPickBean = DefaultPickBean().apply {
            id = "1"
            name = SORT_CREATE_TIME
        }
        val updateTimeDefaultPickBean = DefaultPickBean().apply {
            id = "1"
            name = SORT_UPDATE_TIME
        }
        val factFollowTimeDefaultPickBean = DefaultPickBean().apply {
            id = "1"
            name = SORT_FACT_FOLLOW_TIME
        }
        val newFollowTimeDefaultPickBean = DefaultPickBean().apply {
            id = "1"
            name = SORT_NEW_FOLLOW_TIME
        }
        mSortList.add(nameDefaultPickBean)
        mSortList.add(createTimeDefaultPickBean)
        mSortList.add(updateTimeDefaultPickBean)
        mSortList.add(factFollowTimeDefaultPickBean)
        mSortList.add(newFollowTimeDefaultPickBean)
        // The adapter is handed the same list object these rows were added to.
        mSortAdapter.setNewData(mSortList)
        //创建搜索弹窗
        createSearchPopupWindow()
        // The scope rows are added in this order so that index 0, where selectSearchPosition
        // starts, is SEARCH_ALL.
        val allDefaultPickBean = DefaultPickBean().apply {
            name = SEARCH_ALL
        }
        val clueNameDefaultPickBean = DefaultPickBean().apply {
            name = SEARCH_NAME
        }
        val remarkDefaultPickBean = DefaultPickBean().apply {
            name = SEARCH_BACKUP
        }
        mSearchList.add(allDefaultPickBean)
        mSearchList.add(clueNameDefaultPickBean)
        mSearchList.add(remarkDefaultPickBean)
        mSearchAdapter.setNewData(mSearchList)
    }

    /**
     * 创建排序弹窗
     */
    private fun createSortPopupWindow() {
        // The width matches the parent and the height wraps the list. The background drawable,
        // together with outside-touchable and focusable, lets a touch outside the window or the
        // back key dismiss it. The dimmed area view also closes it.
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_sort, null, false)
        mSortPopupWindow = PopupWindow(this)
        mSortPopupWindow?.contentView = contentView
        mSortPopupWindow?.width = RecyclerView.LayoutParams.MATCH_PARENT
        mSortPopupWindow?.height = RecyclerView.LayoutParams.WRAP_CONTENT
        mSortPopupWindow?.setBackgroundDrawable(BitmapDrawable())
        mSortPopupWindow?.isOutsideTouchable = true
        mSortPopupWindow?.isFocusable = true
        val rvSort = contentView.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_sort)
        val tvBg = contentView.findViewById<TextView>(R.id.tv_popwindow_customer_data_sort_bg)
        tvBg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeDialog()
            }
        })
        rvSort.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        rvSort.adapter = mSortAdapter
        // Restores the header sort label and icon that onClick turned blue when it opened this
        // popup.
        mSortPopupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                mTvSort.setTextColor(resources.getColor(R.color.font_dark_light))
                mIvSort.setImageResource(R.drawable.icon_customer_sort_black)
            }
        })
    }

    /**
     * The direction icon is visible only on the selected row, so this flips the active order and
     * applies it through sortItemClick; it leaves isSelect and the other rows unchanged.
     */
    private fun sortChildClick(v: View, position: Int) {
        when (v.id) {
            R.id.ll_item_popwindow_customer_data_sort_icon -> {
                if ("1" == mSortList[position].id) {
                    mSortList[position].id = "2"
                } else {
                    mSortList[position].id = "1"
                }
                sortItemClick(position)
            }
        }
    }

    /**
     * 点击
     */
    private fun sortItemClick(position: Int) {
        // Turns the row's name and id into request fields: the matching sort field takes the id
        // and the other four become empty. For example, create time at "2" sends creatTimeSort "2"
        // with the rest empty. A row with a null name skips the field update but still reloads.
        val bean = mSortList[position]
        val name = bean.name
        if (name != null) {
            when (name) {
                SORT_NAME -> {
                    nameSort = bean.id
                    creatTimeSort = ""
                    modifySort = ""
                    followTimeSort = ""
                    turnInto = ""
                }

                SORT_CREATE_TIME -> {
                    creatTimeSort = bean.id
                    nameSort = ""
                    modifySort = ""
                    followTimeSort = ""
                    turnInto = ""
                }


                SORT_UPDATE_TIME -> {
                    modifySort = bean.id
                    creatTimeSort = ""
                    nameSort = ""
                    followTimeSort = ""
                    turnInto = ""
                }

                SORT_FACT_FOLLOW_TIME -> {
                    followTimeSort = bean.id
                    creatTimeSort = ""
                    modifySort = ""
                    nameSort = ""
                    turnInto = ""
                }
                SORT_NEW_FOLLOW_TIME -> {
                    turnInto = bean.id
                    creatTimeSort = ""
                    modifySort = ""
                    followTimeSort = ""
                    nameSort = ""
                }


            }
        }

        // After the fields are set it records the selection, rebinds the popup rows, clears mData,
        // resets paging, closes the popups and sends the request.
        selectSortPosition = position
        mSortAdapter.notifyDataSetChanged()

        mData.clear()
        mAdapter.notifyDataSetChanged()
        mSmartRefresh.setNoMoreData(false)
        pageNum = 1
        closeDialog()
        changeMode()
    }

    /**
     * Uses the same window setup as the sort popup; its dismiss listener does nothing, since
     * opening it changes no header styling.
     */
    private fun createSearchPopupWindow() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_search, null, false)
        mSearchPopupWindow = PopupWindow(this)
        mSearchPopupWindow?.contentView = contentView
        mSearchPopupWindow?.width = RecyclerView.LayoutParams.MATCH_PARENT
        mSearchPopupWindow?.height = RecyclerView.LayoutParams.WRAP_CONTENT
        mSearchPopupWindow?.setBackgroundDrawable(BitmapDrawable())
        mSearchPopupWindow?.isOutsideTouchable = true
        mSearchPopupWindow?.isFocusable = true
        val tvBg = contentView.findViewById<TextView>(R.id.tv_popwindow_customer_data_search_bg)
        tvBg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeDialog()
            }
        })
        val rvSearch = contentView.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_search)
        rvSearch.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        rvSearch.adapter = mSearchAdapter
        mSearchPopupWindow?.setOnDismissListener { }
    }

    /**
     * 关闭弹窗
     */
    private fun closeDialog() {
        // Dismisses every popup and the confirm dialog; each reference is reached with ?., so
        // windows not yet created are skipped.
        customerDataPopupWindow?.dismiss()
        mSortPopupWindow?.dismiss()
        mSearchPopupWindow?.dismiss()
        confirmCancelDialog?.closeDialog()
    }

    /**
     * Closes any popup or dialog still showing when the activity goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    /**
     * Shows the message. Only while a load-more is running does it undo that load's pageNum
     * increment and end the load as failed; errors during a refresh or the first load leave
     * pageNum alone.
     */
    override fun onError(msg: String?) {
        showToast(msg)
        if (mSmartRefresh.isLoading) {
            pageNum--
            mSmartRefresh.finishLoadMore(false)
        }
    }

    /**
     * The filter titles must equal the group titles set in initFilterList, since saxValue
     * dispatches on lf.title; the sort and search names must equal the rows built in
     * initPopupWindows.
     */
    companion object {
        private const val FILTER_LEADING = "负责人"
        private const val FILTER_OFFICE = "所属部门"
        private const val FILTER_EX_LEADING = "前负责人"
        private const val FILTER_CREATOR = "创建人"
        private const val FILTER_CREATE_TIME = "创建时间"
        private const val FILTER_UPDATE_TIME = "更新于"
        private const val FILTER_FACT_FOLLOW_TIME = "最新跟进时间"
        private const val FILTER_TRANSFER_INTO_TIME = "最新转入时间"
        private const val FILTER_SOURCE = "来源"
        private const val FILTER_LEVEL = "客户类别"

        private const val SORT_NAME = "姓名"
        private const val SORT_CREATE_TIME = "创建时间"
        private const val SORT_UPDATE_TIME = "更新于"
        private const val SORT_FACT_FOLLOW_TIME = "最新跟进时间"
        private const val SORT_NEW_FOLLOW_TIME = "最新转入时间"

        private const val SEARCH_ALL = "全部"
        private const val SEARCH_NAME = "客户名称"
        private const val SEARCH_BACKUP = "备注"

        private const val FILTER_STATUS = "客户状态"
        /**
         * Title of the first option in every filter group; saxValue sets the group's fields to
         * empty when this option is chosen.
         */
        private const val FILTER_UNLIMITED = "不限"
        /**
         * Keys of the map returned by getQueryTime.
         */
        private const val KEY_START_TIME = "timeStart"
        private const val KEY_END_TIME = "timeEnd"
    }

    /**
     * 处理选择的结果
     */
    private fun saxValue(lf: CustomerDataLeftFilterBean, rb: CustomerDataRightFilterBean) {
        // Writes the chosen option of one group into the request fields. The leading, ex-leading
        // and level groups take rb.name, which initFilterList fills with the person id or the
        // level name; the other groups take rb.title. The time groups turn the option id into a
        // start and end date through getQueryTime.
        when (lf.title) {
            FILTER_STATUS -> if (rb.title == FILTER_UNLIMITED) {
                clueState = ""
            } else {
                clueState = "" + rb.title
            }

            FILTER_LEADING -> if (rb.title == FILTER_UNLIMITED) {
                personId = ""
            } else {
                personId = "" + rb.name
            }

            FILTER_OFFICE -> if (rb.title == FILTER_UNLIMITED) {
                section = ""
            } else {
                section = "" + rb.title
            }

            FILTER_EX_LEADING -> if (rb.title == FILTER_UNLIMITED) {
                personIdOld = ""
            } else {
                personIdOld = "" + rb.name
            }

            FILTER_CREATOR -> if (rb.title == FILTER_UNLIMITED) {
                creator = ""
            } else {
                creator = "" + rb.title
            }

            FILTER_CREATE_TIME ->
                if (rb.title == FILTER_UNLIMITED) {
                    creatTimeStart = ""
                    creatTimeEnd = ""
                } else {
                    // Each time group passes the option id; for example, id 2 puts today's date
                    // into both the start field and the end field.
                    val queryTime = getQueryTime(rb.id)
                    creatTimeStart = "" + queryTime[KEY_START_TIME]
                    creatTimeEnd = "" + queryTime[KEY_END_TIME]
                }

            FILTER_UPDATE_TIME ->
                if (rb.title == FILTER_UNLIMITED) {
                    modifyTimeStart = ""
                    modifyTimeEnd = ""
                } else {
                    val queryTime = getQueryTime(rb.id)
                    modifyTimeStart = "" + queryTime[KEY_START_TIME]
                    modifyTimeEnd = "" + queryTime[KEY_END_TIME]
                }

            FILTER_FACT_FOLLOW_TIME ->
                if (rb.title == FILTER_UNLIMITED) {
                    followTimeStart = ""
                    followTimeEnd = ""
                } else {
                    val queryTime = getQueryTime(rb.id)
                    followTimeStart = "" + queryTime[KEY_START_TIME]
                    followTimeEnd = "" + queryTime[KEY_END_TIME]
                }

            FILTER_TRANSFER_INTO_TIME ->
                if (rb.title == FILTER_UNLIMITED) {
                    poolTimeStart = ""
                    poolTimeEnd = ""
                } else {
                    val queryTime = getQueryTime(rb.id)
                    poolTimeStart = "" + queryTime[KEY_START_TIME]
                    poolTimeEnd = "" + queryTime[KEY_END_TIME]
                }

            FILTER_SOURCE -> if (rb.title == FILTER_UNLIMITED) {
                source = ""
            } else {
                source = "" + rb.title
            }

            FILTER_LEVEL -> if (rb.title == FILTER_UNLIMITED) {
                clueLevel = ""
            } else {
                clueLevel = "" + rb.name
            }
        }
    }

    /**
     * 参数解释:
     * @param id 时间筛选项的id
     * @return 起止日期 yyyy-MM-dd格式
     */
    private fun getQueryTime(id: Int): Map<String, String> {
        // Maps a time option id to a yyyy-MM-dd start and end date. Ids outside 2 to 8, including
        // 1 for the unlimited row, leave both values empty. For example, id 2 uses today's date
        // for both, and id 8 runs from the DateUtils start date for offset 2 up to today.
        val map: MutableMap<String, String> = HashMap()
        var startTime = ""
        var endTime = ""
        when (id) {
            1 -> {}
            2 -> { //当天
                startTime = DateUtils.getGMT8Date(DateUtils.FORMAT_YYYY_MM_DD, Date())
                endTime = DateUtils.getGMT8Date(DateUtils.FORMAT_YYYY_MM_DD, Date())
            }

            3 -> { //昨天
                startTime = DateUtils.getYesterday(DateUtils.FORMAT_YYYY_MM_DD)
                endTime = DateUtils.getYesterday(DateUtils.FORMAT_YYYY_MM_DD)
            }

            4 -> { //本周
                startTime = DateUtils.getMondayOfThisWeek(DateUtils.FORMAT_YYYY_MM_DD, Date())
                endTime = DateUtils.getSundayOfThisWeek(DateUtils.FORMAT_YYYY_MM_DD, Date())
            }

            5 -> { //上周
                startTime = DateUtils.getLastWeekMonday(DateUtils.FORMAT_YYYY_MM_DD)
                endTime = DateUtils.getLastWeekSunday(DateUtils.FORMAT_YYYY_MM_DD)
            }

            6 -> { //本月
                startTime = DateUtils.getMinMonthDate(DateUtils.FORMAT_YYYY_MM_DD)
                endTime = DateUtils.getMaxMonthDate(DateUtils.FORMAT_YYYY_MM_DD)
            }

            7 -> { //上月
                startTime = DateUtils.getLastMinMonthDate(DateUtils.FORMAT_YYYY_MM_DD, 1)
                endTime = DateUtils.getLastMaxMonthDate(DateUtils.FORMAT_YYYY_MM_DD)
            }

            8 -> {  //最近三月
                startTime = DateUtils.getLastMonthDateStartWithToday(DateUtils.FORMAT_YYYY_MM_DD, 2)
                endTime = DateUtils.getGMT8Date(DateUtils.FORMAT_YYYY_MM_DD, Date())
            }
        }
        // Both keys are always present, so saxValue's lookups never return null.
        map[KEY_START_TIME] = startTime
        map[KEY_END_TIME] = endTime
        return map
    }

    /**
     * 处理筛选结果
     * @param data
     */
    private fun initFilterList(data: CustomerDataScreenClueDataBean.DataBean) {
        //客户状态
        val stateLeftFilterBean = CustomerDataLeftFilterBean().apply {
            // Builds the eleven filter groups from the server's filter data, each starting with an
            // unlimited option, and fills the pick lists that the intents carry. It appends to
            // mFilterList and to those lists without clearing them first.
            isSelect = false
            title = "客户状态"
        }
        val stateOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 0
            isSelect = false
            title = "不限"
        }
        stateOptions.add(allRightFilterBean)
        // Each state becomes a filter option and also a name-only entry in stateList.
        if (data.states != null) {
            if (data.states!!.size > 0) {
                data.states?.let {
                    for (i in it) {
                        val rightFilterBean = CustomerDataRightFilterBean().apply {
                            isSelect = false
                            title = i.name
                        }
                        stateOptions.add(rightFilterBean)
                        val defaultPickBean = DefaultPickBean().apply {
                            name = i.name
                        }
                        stateList.add(defaultPickBean)
                    }
                }
            }
        }
        stateLeftFilterBean.list = stateOptions

        //负责人
        val stateLeadingFilterBean = CustomerDataLeftFilterBean().apply {
            title = "负责人"
            isSearch = true
        }
        val stateLeadingOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateLeadingRightFilterBean = CustomerDataRightFilterBean().apply {
            isSelect = false
            title = "不限"
        }
        stateLeadingOptions.add(allStateLeadingRightFilterBean)
        if (data.person_section != null) {
            if (data.person_section!!.size > 0) {
                data.person_section?.let {
                    for (i in it) {
                        val rightFilterBean = CustomerDataRightFilterBean().apply {
                            isSelect = false
                            // name carries the person id and title the person's name; saxValue
                            // sends name for this group.
                            name = i.personId
                            title = i.personName
                        }
                        stateLeadingOptions.add(rightFilterBean)
                    }
                    personList.addAll(it)
                }
            }
        }
        stateLeadingFilterBean.list = stateLeadingOptions
        //所属部门
        val stateOfficeFilterBean = CustomerDataLeftFilterBean().apply {
            title = "所属部门"
            isSearch = true
        }
        val stateOfficeOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateOfficeRightFilterBean = CustomerDataRightFilterBean().apply {
            isSelect = false
            title = "不限"
        }
        stateOfficeOptions.add(allStateOfficeRightFilterBean)
        // The set drops repeated sections, so a section shared by many people appears once, in the
        // order of its first occurrence.
        val officeData = mutableSetOf<String>()
        if (data.person_section != null) {
            if (data.person_section!!.size > 0) {
                data.person_section?.let {
                    for (i in it) {
                        officeData.add(i.section)
                    }
                }
                for (i in officeData) {
                    val rightFilterBean = CustomerDataRightFilterBean().apply {
                        isSelect = false
                        title = i
                    }
                    stateOfficeOptions.add(rightFilterBean)
                }
            }
        }
        stateOfficeFilterBean.list = stateOfficeOptions
        //前负责人
        val stateExLeadingFilterBean = CustomerDataLeftFilterBean().apply {
            title = "前负责人"
            isSearch = true
        }
        val stateExLeadingOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateExLeadingRightFilterBean = CustomerDataRightFilterBean().apply {
            isSelect = false
            title = "不限"
        }
        stateExLeadingOptions.add(allStateExLeadingRightFilterBean)
        // The ex-leading options are built from the same person entries as the leading options.
        if (data.person_section != null) {
            if (data.person_section!!.size > 0) {
                data.person_section?.let {
                    for (i in it) {
                        val rightFilterBean = CustomerDataRightFilterBean().apply {
                            isSelect = false
                            name = i.personId
                            title = i.personName
                        }
                        stateExLeadingOptions.add(rightFilterBean)
                    }
                }
            }
        }
        stateExLeadingFilterBean.list = stateExLeadingOptions

        //创建人
        val stateCreatorFilterBean = CustomerDataLeftFilterBean().apply {
            title = "创建人"
            isSearch = true
        }
        val stateCreatorOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateCreatorRightFilterBean = CustomerDataRightFilterBean().apply {
            isSelect = false
            title = "不限"
        }
        stateCreatorOptions.add(allStateCreatorRightFilterBean)
        if (data.creator != null) {
            data.creator?.let {
                if (it.isNotEmpty()) {
                    for (i in it) {
                        val rightFilterBean = CustomerDataRightFilterBean().apply {
                            isSelect = false
                            title = i.creatorName
                        }
                        stateCreatorOptions.add(rightFilterBean)
                    }
                }
            }
        }
        stateCreatorFilterBean.list = stateCreatorOptions

        //创建时间
        val stateCreatorTimeFilterBean = CustomerDataLeftFilterBean().apply {
            title = "创建时间"
        }
        // Option ids 1 to 8 are the values getQueryTime switches on; id 1 is the unlimited row.
        // The update, follow and transfer groups below repeat this same id list.
        val stateCreatorTimeOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateCreatorTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 1
            isSelect = false
            title = "不限"
        }
        stateCreatorTimeOptions.add(allStateCreatorTimeRightFilterBean)
        val todayStateCreatorTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 2
            isSelect = false
            title = "当天"
        }
        stateCreatorTimeOptions.add(todayStateCreatorTimeRightFilterBean)
        val yesterdayStateCreatorTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 3
            isSelect = false
            title = "昨天"
        }
        stateCreatorTimeOptions.add(yesterdayStateCreatorTimeRightFilterBean)
        val weekStateCreatorTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 4
            isSelect = false
            title = "本周"
        }
        stateCreatorTimeOptions.add(weekStateCreatorTimeRightFilterBean)
        val lastWeekStateCreatorTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 5
            isSelect = false
            title = "上周"
        }
        stateCreatorTimeOptions.add(lastWeekStateCreatorTimeRightFilterBean)
        val monthStateCreatorTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 6
            isSelect = false
            title = "本月"
        }
        stateCreatorTimeOptions.add(monthStateCreatorTimeRightFilterBean)
        val lastMonthStateCreatorTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 7
            isSelect = false
            title = "上月"
        }
        stateCreatorTimeOptions.add(lastMonthStateCreatorTimeRightFilterBean)
        val twoMonthStateCreatorTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 8
            isSelect = false
            title = "最近三月"
        }
        stateCreatorTimeOptions.add(twoMonthStateCreatorTimeRightFilterBean)
        stateCreatorTimeFilterBean.list = stateCreatorTimeOptions


        //更新于
        val stateUpdateTimeFilterBean = CustomerDataLeftFilterBean().apply {
            title = "更新于"
        }
        val stateUpdateTimeOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateUpdateTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 1
            isSelect = false
            title = "不限"
        }
        stateUpdateTimeOptions.add(allStateUpdateTimeRightFilterBean)
        val todayStateUpdateTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 2
            isSelect = false
            title = "当天"
        }
        stateUpdateTimeOptions.add(todayStateUpdateTimeRightFilterBean)
        val yesterdayStateUpdateTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 3
            isSelect = false
            title = "昨天"
        }
        stateUpdateTimeOptions.add(yesterdayStateUpdateTimeRightFilterBean)
        val weekStateUpdateTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 4
            isSelect = false
            title = "本周"
        }
        stateUpdateTimeOptions.add(weekStateUpdateTimeRightFilterBean)
        val lastWeekStateUpdateTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 5
            isSelect = false
            title = "上周"
        }
        stateUpdateTimeOptions.add(lastWeekStateUpdateTimeRightFilterBean)
        val monthStateUpdateTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 6
            isSelect = false
            title = "本月"
        }
        stateUpdateTimeOptions.add(monthStateUpdateTimeRightFilterBean)
        val lastMonthStateUpdateTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 7
            isSelect = false
            title = "上月"
        }
        stateUpdateTimeOptions.add(lastMonthStateUpdateTimeRightFilterBean)
        val twoMonthStateUpdateTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 8
            isSelect = false
            title = "最近三月"
        }
        stateUpdateTimeOptions.add(twoMonthStateUpdateTimeRightFilterBean)
        stateUpdateTimeFilterBean.list = stateUpdateTimeOptions

        //最新跟进时间
        val stateFollowTimeFilterBean = CustomerDataLeftFilterBean().apply {
            title = "最新跟进时间"
        }
        val stateFollowTimeOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateFollowTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 1
            isSelect = false
            title = "不限"
        }
        stateFollowTimeOptions.add(allStateFollowTimeRightFilterBean)
        val todayStateFollowTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 2
            isSelect = false
            title = "当天"
        }
        stateFollowTimeOptions.add(todayStateFollowTimeRightFilterBean)
        val yesterdayStateFollowTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 3
            isSelect = false
            title = "昨天"
        }
        stateFollowTimeOptions.add(yesterdayStateFollowTimeRightFilterBean)
        val weekStateFollowTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 4
            isSelect = false
            title = "本周"
        }
        stateFollowTimeOptions.add(weekStateFollowTimeRightFilterBean)
        val lastWeekStateFollowTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 5
            isSelect = false
            title = "上周"
        }
        stateFollowTimeOptions.add(lastWeekStateFollowTimeRightFilterBean)
        val monthStateFollowTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 6
            isSelect = false
            title = "本月"
        }
        stateFollowTimeOptions.add(monthStateFollowTimeRightFilterBean)
        val lastMonthStateFollowTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 7
            isSelect = false
            title = "上月"
        }
        stateFollowTimeOptions.add(lastMonthStateFollowTimeRightFilterBean)
        val twoMonthStateFollowTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 8
            isSelect = false
            title = "最近三月"
        }
        stateFollowTimeOptions.add(twoMonthStateFollowTimeRightFilterBean)
        stateFollowTimeFilterBean.list = stateFollowTimeOptions

        //最新转入时间
        val stateTransferTimeFilterBean = CustomerDataLeftFilterBean().apply {
            title = "最新转入时间"
        }
        val stateTransferTimeOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateTransferTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 1
            isSelect = false
            title = "不限"
        }
        stateTransferTimeOptions.add(allStateTransferTimeRightFilterBean)
        val todayStateTransferTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 2
            isSelect = false
            title = "当天"
        }
        stateTransferTimeOptions.add(todayStateTransferTimeRightFilterBean)
        val yesterdayStateTransferTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 3
            isSelect = false
            title = "昨天"
        }
        stateTransferTimeOptions.add(yesterdayStateTransferTimeRightFilterBean)
        val weekStateTransferTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 4
            isSelect = false
            title = "本周"
        }
        stateTransferTimeOptions.add(weekStateTransferTimeRightFilterBean)
        val lastWeekStateTransferTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 5
            isSelect = false
            title = "上周"
        }
        stateTransferTimeOptions.add(lastWeekStateTransferTimeRightFilterBean)
        val monthStateTransferTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 6
            isSelect = false
            title = "本月"
        }
        stateTransferTimeOptions.add(monthStateTransferTimeRightFilterBean)
        val lastMonthStateTransferTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 7
            isSelect = false
            title = "上月"
        }
        stateTransferTimeOptions.add(lastMonthStateTransferTimeRightFilterBean)
        val twoMonthStateTransferTimeRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 8
            isSelect = false
            title = "最近三月"
        }
        stateTransferTimeOptions.add(twoMonthStateTransferTimeRightFilterBean)
        stateTransferTimeFilterBean.list = stateTransferTimeOptions

        //来源
        val stateSourceFilterBean = CustomerDataLeftFilterBean().apply {
            title = "来源"
        }
        val stateSourceOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateSourceRightFilterBean = CustomerDataRightFilterBean().apply {
            id = 1
            isSelect = false
            title = "不限"
        }
        stateSourceOptions.add(allStateSourceRightFilterBean)
        if (data.source != null) {
            if (data.source!!.size > 0) {
                data.source?.let {
                    for (i in it) {
                        val rightFilterBean = CustomerDataRightFilterBean().apply {
                            isSelect = false
                            title = i.name
                        }
                        stateSourceOptions.add(rightFilterBean)
                    }
                }
            }
        }
        stateSourceFilterBean.list = stateSourceOptions
        //客户类别
        val stateLevelFilterBean = CustomerDataLeftFilterBean().apply {
            // The level group is the only group built pre-selected with its unlimited option
            // selected, and it is added to mFilterList first.
            isSelect = true
            title = "客户类别"
        }
        val stateLevelOptions: MutableList<CustomerDataRightFilterBean> = mutableListOf()
        val allStateLevelRightFilterBean = CustomerDataRightFilterBean().apply {
            isSelect = true
            title = "不限"
        }
        stateLevelOptions.add(allStateLevelRightFilterBean)
        if (data.level != null) {
            if (data.level!!.size > 0) {
                data.level?.let {
                    for (i in it) {
                        val rightFilterBean = CustomerDataRightFilterBean().apply {
                            isSelect = false
                            name = i.name
                            title = i.name
                        }
                        stateLevelOptions.add(rightFilterBean)
                        val defaultPickBean = DefaultPickBean().apply {
                            name = i.name
                            title = i.name
                        }
                        levelList.add(defaultPickBean)
                    }
                }
            }
        }
        stateLevelFilterBean.list = stateLevelOptions
        // This order fixes the group indexes that onOkClick receives: 0 level, 1 state, 2 leading,
        // 3 office, 4 ex-leading, 5 creator, 6 to 9 the four time groups, 10 source.
        mFilterList.add(stateLevelFilterBean)
        mFilterList.add(stateLeftFilterBean)
        mFilterList.add(stateLeadingFilterBean)
        mFilterList.add(stateOfficeFilterBean)
        mFilterList.add(stateExLeadingFilterBean)
        mFilterList.add(stateCreatorFilterBean)
        mFilterList.add(stateCreatorTimeFilterBean)
        mFilterList.add(stateUpdateTimeFilterBean)
        mFilterList.add(stateFollowTimeFilterBean)
        mFilterList.add(stateTransferTimeFilterBean)
        mFilterList.add(stateSourceFilterBean)
        customerDataPopupWindow?.setNewData(mFilterList)

        // Contacts and contactor names only go into the pick lists for other screens; they add no
        // filter group.
        if (data.contacts != null) {
            if (data.contacts!!.size > 0) {
                data.contacts?.let {
                    for (i in it) {
                        val defaultPickBean = DefaultPickBean().apply {
                            name = i.name
                        }
                        contactsList.add(defaultPickBean)
                    }
                }
            }
        }
        //联系人
        if (data.contactor != null) {
            if (data.contactor!!.size > 0) {
                data.contactor?.let {
                    for (i in it) {
                        val defaultPickBean = DefaultPickBean().apply {
                            name = i.name
                        }
                        contactorList.add(defaultPickBean)
                    }
                }
            }
        }
    }

    /**
     * Handles every view registered with this listener in initView; any other id falls through to
     * the empty else branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Collects every selected row into CustomerDataGrabBean items carrying the clue id and
            // modifyTime; an empty selection shows a toast and opens nothing.
            R.id.tv_activity_customer_line_manager_pool_bottom_turn -> {
                //转移
                val clueIds = mutableListOf<CustomerDataGrabBean>()
                for (i in mData) {
                    if (i.isSelect) {
                        clueIds.add(
                            CustomerDataGrabBean().apply {
                                clueId = i.clueId
                                modifyTime = i.modifyTime
                            }
                        )
                    }
                }
                if (clueIds.size == 0) {
                    showToast("选择的线索不能为空！")
                } else {
                    startActivity(
                        Intent(this, CustomerDataChoosePersonActivity::class.java)
                            .putExtra("key", 4)
                            .putExtra(
                                "customerDataJmpAccountBean",
                                customerDataJmpAccountBean
                            ).putExtra("personList", personList)
                            .putParcelableArrayListExtra(
                                "data",
                                clueIds as java.util.ArrayList<out Parcelable>
                            )
                    )
                }
            }

            // Highlights the filter header and drops the filter popup below the header bar; its
            // dismiss listener restores the header.
            R.id.ll_activity_customer_line_manager_pool_filter -> {
                mTvFilter.setTextColor(resources.getColor(R.color.colorPrimary))
                mIvFilter.setImageResource(R.drawable.icon_customer_filter_blue)
                customerDataPopupWindow?.showAsDropDown(mLlFilterBar)
            }

            R.id.ll_activity_customer_line_manager_pool_sort -> {
                mTvSort.setTextColor(resources.getColor(R.color.colorPrimary))
                mIvSort.setImageResource(R.drawable.icon_customer_sort_blue)
                mSortPopupWindow?.showAsDropDown(mLlFilterBar)
            }

            // Opening starts the slide-in animation and then makes the bar visible; closing hides
            // it at once. The flag flips after either branch.
            R.id.ll_activity_customer_line_manager_pool_search -> {
                if (isShowSearch) {
                    mIvSearch.setImageResource(R.drawable.icon_customer_search_black)
                    mLlSearchBar.visibility = View.GONE
                } else {
                    mIvSearch.setImageResource(R.drawable.icon_customer_search_blue)
                    mLlSearchBar.startAnimation(mShowAction)
                    mLlSearchBar.visibility = View.VISIBLE
                }
                isShowSearch = !isShowSearch
            }

            R.id.ll_activity_customer_line_manager_pool_search_bar_filter -> {
                // The scope popup drops below the search bar, not the header bar.
                mSearchPopupWindow?.showAsDropDown(mLlSearchBar)
            }

            R.id.tv_activity_customer_line_manager_pool_search_bar_filter_confirm -> {
                //搜索
                val value = if (!StringUtils.isEmpty(mEtSearchBarFilter)) {
                    mEtSearchBarFilter.text.toString()
                } else {
                    ""
                }
                // The active scope decides which single field carries the text; the other two text
                // fields are set to empty so that an earlier search does not linger.
                when (mSearchList[selectSearchPosition].name) {
                    SEARCH_NAME -> {
                        clueName = value
                        allQry = ""
                        remark = ""
                        searchlist.clear()
                    }

                    SEARCH_BACKUP -> {
                        remark = value
                        clueName = ""
                        allQry = ""
                        searchlist.clear()
                    }

                    SEARCH_ALL -> {
                        allQry = value
                        clueName = ""
                        remark = ""
                        searchlist.add("clueName")
                        searchlist.add("remark")
                    }
                }

                // Like the filter and sort handlers, it clears the rows, resets the no-more-data
                // flag and restarts from page 1 before sending.
                mData.clear()
                mAdapter.notifyDataSetChanged()
                mSmartRefresh.setNoMoreData(false)
                pageNum = 1
                changeMode()
            }

            R.id.iv_activity_customer_line_manager_pool_search_bar_filter_clear -> {
                mEtSearchBarFilter.setText("")
            }

            R.id.tvTvRight -> {//切换批量操作
                // Leaving batch mode clears every row's selection, so the next batch starts empty;
                // entering it only shows the bottom bar and rebinds.
                if (isEdit) {
                    isEdit = false
                    mTvRight.text = "批量操作"
                    mLlBottom.visibility = View.GONE
                    for (i in 0 until mData.size) {
                        mData[i].isSelect = false
                    }
                    mAdapter.notifyDataSetChanged()
                } else {
                    isEdit = true
                    mTvRight.text = "完成"
                    mLlBottom.visibility = View.VISIBLE
                    mAdapter.notifyDataSetChanged()
                }
            }
            else -> {
            }
        }
    }


    /**
     * Shown after a grab succeeds. The message and the detail action both use
     * mData[selectPosition], the row tapped for the grab. One action opens
     * CustomerPeopleListDetailActivity with the pick lists; the other closes the dialog and
     * autoRefresh reloads from page 1.
     */
    private fun openConfirmDialog() {
        confirmCancelDialog = ConfirmCancelDialog(this, true)
        confirmCancelDialog?.setParameter(
            "", false,
            "恭喜！你抢到了客户：${mData[selectPosition].clueName}", true,
            "查看客户", true,
            "继续抢", true
        )
        confirmCancelDialog?.setOnConfirmCancelClickListener(object :
            ConfirmCancelDialog.OnConfirmCancelClickListener {
            override fun onCancel() {
                startActivity(
                    Intent(this@CustomerDataSeaActivity, CustomerPeopleListDetailActivity::class.java)
                        .putExtra("key", mData[selectPosition].clueId)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("levelList", levelList)
                        .putExtra(
                            "customerDataJmpAccountBean",
                            customerDataJmpAccountBean
                        )
                )
                closeDialog()
            }

            override fun onConfirm() {
                closeDialog()
                //刷新界面
                mSmartRefresh.autoRefresh()
            }
        })
        confirmCancelDialog?.guideColor(false)
        confirmCancelDialog?.show()
    }

    override fun showBChatPubscribe(dataBean: PubscribeDataBean) {

    }

    override fun showCInfoDeDupClue(bean: CustomerDataDeDupClueDataBean) {

    }

    override fun showCInfoPostClue(bean: CommonBean) {

    }

    override fun showCInfoToMember(bean: CommonBean) {

    }

    override fun showCInfoToSea(bean: CommonBean) {

    }

    override fun showCInfoUpdateCustomerClue(bean: CommonBean) {

    }

    /**
     * Appends one page to mData and ends the load-more. For example, with pageSize 20 and pageNum
     * 3 the count is 60; if the total is 55, no further load-more is offered. A null data field
     * leaves everything untouched, including the loading indicator.
     */
    override fun showCPoolCluePool(bean: CustomerPoolListDataBean) {
        if (bean.data != null) {
            mData.addAll((bean.data?.list)!!)
            // The adapter already holds mData, so this rebinds from the same list object.
            mAdapter.setNewData(mData)
            mSmartRefresh.finishLoadMore()
            var allCount = pageSize
            allCount *= pageNum
            if (allCount >= (bean.data?.total)!!) {
                mSmartRefresh.finishLoadMoreWithNoMoreData()
            }
            setEmptyView()
        }
    }


    override fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean) {

    }

    /**
     * A successful grab opens the confirm dialog for the row recorded in selectPosition.
     */
    override fun showCPoolGrabClue(bean: CommonBean) {
        openConfirmDialog()
    }

    override fun showClueDeleClue(bean: CommonBean) {

    }

    /**
     * A null data field keeps the account bean that is already stored.
     */
    override fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean) {
        if (bean.data != null) {
            customerDataJmpAccountBean = bean.data
        }
    }

    override fun showClueLevelList(bean: CustomerDataClueLevelDataBean) {

    }

    override fun showClueModifyClue(bean: CommonBean) {

    }

    override fun showClueModifyClueContact(bean: CommonBean) {

    }

    override fun showClueModifyClueCooperation(bean: CommonBean) {

    }

    override fun showCluePostClue(bean: CommonBean) {

    }

    override fun showClueToCustomer(bean: CommonBean) {

    }

    override fun showClueToOther(bean: CommonBean) {

    }

    override fun showClueToPool(bean: CommonBean) {

    }

    override fun showCrClueCommonBean(bean: CommonClueListDataZipBean) {

    }

    override fun showCrClueDetail(bean: CustomerDataDetailDataBean) {

    }

    override fun showCrClueInfo(bean: CustomerDataClueListDataBean) {

    }

    override fun showCrClueIntoFollow(bean: CommonBean) {

    }

    override fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean) {

    }

    override fun showCrClueQuickFollowInfo(bean: CustomerDataQuickFollowDataBean) {

    }

    /**
     * Handles a combined result in three parts, in order: the pool list, the account bean and the
     * filter data. In each part, error code "-6" calls onTokenInvalid and returns, skipping the
     * later parts. Any other code than "0" with null data reports msg through onError and returns.
     * A code other than "0" that still has data is processed like a success.
     */
    override fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean) {
        if (bean.customerPoolListDataBean != null) {
            if ("-6" == bean.customerPoolListDataBean?.error_code) {
                onTokenInvalid(R.string.token_invalid_prompt)
                return
            }

            if ("0" != bean.customerPoolListDataBean?.error_code) {
                if (bean.customerPoolListDataBean?.data == null) {
                    onError(bean.customerPoolListDataBean!!.msg)
                    return
                }
            }

            if (bean.customerPoolListDataBean != null) {
                if (bean.customerPoolListDataBean!!.data != null) {
                    // The list part appends rows and checks the end of the list the same way
                    // showCPoolCluePool does.
                    mData.addAll((bean.customerPoolListDataBean!!.data?.list)!!)
                    mAdapter.setNewData(mData)
                    mSmartRefresh.finishLoadMore()
                    var allCount = pageSize
                    allCount *= pageNum
                    if (allCount >= (bean.customerPoolListDataBean!!.data?.total)!!) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            // Runs whenever the list part is present, even when its data is null.
            setEmptyView()
        }

        if (bean.customerDataJmpAccountDataBean != null) {
            if ("-6" == bean.customerDataJmpAccountDataBean?.error_code) {
                onTokenInvalid(R.string.token_invalid_prompt)
                return
            }

            if ("0" != bean.customerDataJmpAccountDataBean?.error_code) {
                if (bean.customerDataJmpAccountDataBean?.data == null) {
                    onError(bean.customerDataJmpAccountDataBean!!.msg)
                    return
                }
            }

            if (bean.customerDataJmpAccountDataBean != null) {
                if (bean.customerDataJmpAccountDataBean!!.data != null) {
                    // The account part is stored through showClueGetJmpAccount.
                    showClueGetJmpAccount(bean.customerDataJmpAccountDataBean)
                }
            }
        }

        if (bean.customerDataScreenClueDataBean != null) {
            if ("-6" == bean.customerDataScreenClueDataBean?.error_code) {
                onTokenInvalid(R.string.token_invalid_prompt)
                return
            }

            if ("0" != bean.customerDataScreenClueDataBean?.error_code) {
                if (bean.customerDataScreenClueDataBean?.data == null) {
                    onError(bean.customerDataScreenClueDataBean!!.msg)
                    return
                }
            }

            if (bean.customerDataScreenClueDataBean != null) {
                if (bean.customerDataScreenClueDataBean!!.data != null) {
                    // The filter part builds the filter groups and pick lists.
                    initFilterList(bean.customerDataScreenClueDataBean?.data!!)
                }
            }
        }
    }

    override fun showCrHomeIndex(bean: CustomerIndexDataBean) {

    }

    /**
     * Coming back to this screen calls autoRefresh, which runs onRefresh and reloads page 1 with
     * the current fields.
     */
    override fun onRestart() {
        super.onRestart()
        mSmartRefresh.autoRefresh()
    }

    /**
     * Attaches the empty view only when there are no rows; once attached, the adapter shows it
     * whenever its data is empty.
     */
    private fun setEmptyView() {
        if (mData.size == 0) {
            mAdapter.emptyView = mEmptyView
        }
    }

    /**
     * Sends the current query fields with pageNum and pageSize, the same fields as the initial
     * request except userJopId. Callers reset the rows and paging first when needed; this method
     * only issues the request.
     */
    private fun changeMode() {
        presenter.cCPoolCluePool(
            companyKey,
            accountId,
            jopNum,
            clueType,
            confirmStatu,
            clueLevel,
            clueState,
            personId,
            section,
            personIdOld,
            creator,
            creatTimeStart,
            creatTimeEnd,
            modifyTimeStart,
            modifyTimeEnd,
            followTimeStart,
            followTimeEnd,
            poolTimeStart,
            poolTimeEnd,
            source,
            nameSort,
            creatTimeSort,
            modifySort,
            followTimeSort,
            turnInto,
            allQry,
            clueId,
            clueName,
            cluePhone,
            remark,
            pageSize,
            pageNum,
            searchlist,
            null
        )
    }


}
