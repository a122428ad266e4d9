/*
 * A duplicate check screen: the user types a query, the presenter looks it up for the stored
 * company key, and a matching record comes back to showCInfoDeDupClue. That method fills a single
 * result row and keeps the record's id, name and status. Tapping the row opens a detail screen
 * chosen by that status and by the stored type flag. A two-tab strip and a two-page pager are kept
 * in step with each other, and each page has an add button that opens an add screen. The pick
 * lists received from the launching intent are passed on to every screen opened from here.
 */
package com.elmeren.jqz.ui.customerData

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.MyPagerAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.customerDataRepeatCheck.CustomerDataRepeatCheckContract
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
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean

import java.io.Serializable
import java.util.Date

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Serves as both the contract's View and the single click listener for every clickable view, so
 * all taps go through onClick and are told apart by view id.
 */
class CustomerDataRepeatCheckActivity : BaseDIActivity(), CustomerDataRepeatCheckContract.View, View.OnClickListener {

    /**
     * These view fields are bound in initView and read with !!, so any callback that runs before
     * initView would throw.
     */
    private var mLlClear: LinearLayout? = null
    private var mTvConfirm: TextView? = null
    private var mEtSearch: EditText? = null

    /**
     * Tab positions 0 and 1 match the pager pages in viewList at the same indexes.
     */
    private var mTlTab: TabLayout? = null
    private var mPager: ViewPager? = null

    //账号信息
    private var customerDataJmpAccountBean: CustomerDataJmpAccountBean? = null
    /**
     * Koin resolves this lazily and passes this activity as the view, so the presenter is built on
     * its first use, through getPresenter or onClick.
     */
    private val presenter: CustomerDataRepeatCheckContract.Presenter by inject { parametersOf(this) }
    /**
     * Holds exactly two pages in tab order: the customer page at index 0 and the clue page at
     * index 1.
     */
    private var viewList: MutableList<View> = ArrayList()
    /**
     * Read from SPUtils in initView, defaulting to an empty string, and sent as the first argument
     * of every duplicate lookup.
     */
    private var companyKey = ""
    /**
     * Read from the "isCm_set_manager" preference with a default of 0; a value of 0 versus any
     * other value picks which detail screen or mode a tapped result opens.
     */
    private var type = 0
    private var mLlResult: LinearLayout? = null
    private var mLlResultItem: LinearLayout? = null
    private var mTvName: TextView? = null
    private var mTvPerson: TextView? = null
    private var mTvDate: TextView? = null
    /**
     * The clue fields start empty and are set only by a successful lookup; while clueStatu matches
     * no branch in onClick, tapping the result row does nothing.
     */
    private var clueId: String? = ""
    private var clueName: String? = ""
    private var clueStatu: String? = ""
    /**
     * Each list is replaced in initView by the launching intent's extra of the same key and is
     * forwarded unchanged to the screens opened from here.
     */
    private var contactsList = arrayListOf<DefaultPickBean>()
    private var contactorList = arrayListOf<DefaultPickBean>()
    private var stateList = arrayListOf<DefaultPickBean>()
    private var customerStatusList = arrayListOf<DefaultPickBean>()
    private var levelList = arrayListOf<DefaultPickBean>()
    private var personList = arrayListOf<CustomerDataPersonSectionBean>()


    override fun getLayoutId(): Int {
        return R.layout.activity_customer_data_repeat_check
    }

    override fun initView() {
        // Builds the shared title bar for this screen; the home icon below is an extra view in
        // that bar.
        TitleBarHome(this@CustomerDataRepeatCheckActivity, "查重")
        // These keys must match the ones the launching screen used, because each list is read back
        // by name.
        customerStatusList = intent.getParcelableArrayListExtra("customerStatusList")
        contactsList = intent.getParcelableArrayListExtra("contactsList")
        stateList = intent.getParcelableArrayListExtra("stateList")
        personList = intent.getParcelableArrayListExtra("personList")
        contactorList = intent.getParcelableArrayListExtra("contactorList")
        levelList = intent.getParcelableArrayListExtra("levelList")
        customerDataJmpAccountBean = intent.getParcelableExtra("customerDataJmpAccountBean")

        val ivTileBarHome = findViewById<ImageView>(R.id.ivTileBarHome)
        ivTileBarHome.visibility = View.VISIBLE
        ivTileBarHome.setImageResource(R.drawable.icon_customer_data_home)
        ivTileBarHome.setOnClickListener {
            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing CustomerDataActivity and closes
            // everything above it, and finish() then also closes this screen.
            startActivity(
                Intent(
                    applicationContext,
                    CustomerDataActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
        companyKey = SPUtils.getString(this, "companyKey", "")
        type = SPUtils.get(this, "isCm_set_manager", 0) as Int
        mEtSearch = findViewById(R.id.et_activity_customer_data_repeat_check_search)
        mLlClear = findViewById(R.id.ll_activity_customer_data_repeat_check_clear)
        mTvConfirm = findViewById(R.id.tv_activity_customer_data_repeat_check_confirm)
        mTlTab = findViewById(R.id.tb_activity_customer_data_repeat_check)
        mPager = findViewById(R.id.vp_activity_customer_data_repeat_check)
        mTvName = findViewById(R.id.tv_activity_customer_data_repeat_check_name)
        mTvPerson = findViewById(R.id.tv_activity_customer_data_repeat_check_person)
        mTvDate = findViewById(R.id.tv_activity_customer_data_repeat_check_date)
        mLlResult = findViewById(R.id.ll_activity_customer_data_repeat_check_result)
        mLlResultItem = findViewById(R.id.ll_activity_customer_data_repeat_check_result_item)
        // All three listeners point at this activity, so their behaviour lives in the matching
        // onClick branches.
        mLlClear!!.setOnClickListener(this)
        mTvConfirm!!.setOnClickListener(this)
        mLlResultItem!!.setOnClickListener(this)
        // Tabs are created before the pager listener is attached, so adding them does not trigger
        // a page change.
        initTabs()
        initViewPager()
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }


    /**
     * The tab listener is attached after both tabs exist, so the automatic selection of the first
     * tab does not move the pager.
     */
    private fun initTabs() {
        mTlTab!!.addTab(mTlTab!!.newTab().setText("客户"))
        mTlTab!!.addTab(mTlTab!!.newTab().setText("线索"))
        mTlTab!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Setting the pager here fires onPageSelected, which selects the same tab again;
                // that lands in the empty onTabReselected, so the two listeners do not loop.
                mPager!!.currentItem = mTlTab!!.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Each page is inflated without a parent, and its add button is routed to onClick, where its
     * own id picks the add screen.
     */
    private fun initViewPager() {
        val customerStatus = LayoutInflater.from(this)
            .inflate(R.layout.layout_customer_data_repeat_check_customer, null)
        val customerStatusAdd =
            customerStatus.findViewById<TextView>(R.id.tv_layout_customer_data_repeat_check_customer_add)
        customerStatusAdd.setOnClickListener(this)
        val customerLine = LayoutInflater.from(this)
            .inflate(R.layout.layout_customer_data_repeat_check_line, null)
        val customerLineAdd =
            customerLine.findViewById<TextView>(R.id.tv_layout_customer_data_repeat_check_line_add)
        customerLineAdd.setOnClickListener(this)
        viewList.add(customerStatus)
        viewList.add(customerLine)
        mPager!!.adapter = MyPagerAdapter(viewList)
        mPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // A swipe moves the tab strip to match. That tab's listener then sets the pager to the
            // page it already shows, which ends the exchange.
            override fun onPageSelected(position: Int) {
                animateToTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * getTabAt returns null for a position outside the tab list, so the null check skips such a
     * position instead of failing.
     */
    fun animateToTab(position: Int) {
        val tab = mTlTab!!.getTabAt(position)
        if (tab != null) {
            tab.select()
        }
    }


    /**
     * A non-null data object means a match: the row is shown with the name, the person and the
     * creation time formatted as "yyyy-MM-dd HH:mm", and an empty field is shown as blank text.
     * Without data, the result area is hidden and the returned message is shown as a toast.
     */
    override fun showCInfoDeDupClue(bean: CustomerDataDeDupClueDataBean) {
        if (bean.data != null) {
            mLlResult!!.visibility = View.VISIBLE
            mLlResultItem!!.visibility = View.VISIBLE
            mTvName!!.text = if (StringUtils.isEmpty(bean.data!!.clueName)) {
                ""
            } else bean.data!!.clueName
            mTvPerson!!.text = if (StringUtils.isEmpty(
                    bean.data!!.person
                )
            ) "" else bean.data!!.person
            mTvDate!!.text =
                if (StringUtils.isEmpty(bean.data!!.creatTime)) "" else DateUtils.stampToDate(
                    bean.data!!.creatTime,
                    "yyyy-MM-dd HH:mm",
                    Date()
                )
            // Kept for the row's click handler, which routes by clueStatu and passes clueId on as
            // "key".
            clueId = bean.data!!.clueId
            clueName = bean.data!!.clueName
            clueStatu = bean.data!!.clueStatu
        } else {
            // Only the outer result container is hidden here, which also hides the item row inside
            // it, so an earlier result cannot be tapped.
            mLlResult!!.visibility = View.GONE
            showToast(bean.msg)
        }
    }

    /**
     * The shared contract requires these callbacks, but on this screen only showCInfoDeDupClue and
     * onError react to results; the rest are intentionally empty.
     */
    override fun showBChatPubscribe(dataBean: PubscribeDataBean) {}

    override fun showCInfoPostClue(bean: CommonBean) {}

    override fun showCInfoToMember(bean: CommonBean) {}

    override fun showCInfoToSea(bean: CommonBean) {}

    override fun showCInfoUpdateCustomerClue(bean: CommonBean) {}

    override fun showCPoolCluePool(bean: CustomerPoolListDataBean) {}

    override fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean) {}

    override fun showCPoolGrabClue(bean: CommonBean) {}

    override fun showClueDeleClue(bean: CommonBean) {}

    override fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean) {}


    override fun showClueLevelList(bean: CustomerDataClueLevelDataBean) {}

    override fun showClueModifyClue(bean: CommonBean) {}

    override fun showClueModifyClueContact(bean: CommonBean) {}

    override fun showClueModifyClueCooperation(bean: CommonBean) {}

    override fun showCluePostClue(bean: CommonBean) {}

    override fun showClueToCustomer(bean: CommonBean) {}

    override fun showClueToOther(bean: CommonBean) {}

    override fun showClueToPool(bean: CommonBean) {}

    override fun showCrClueCommonBean(bean: CommonClueListDataZipBean) {}

    override fun showCrClueDetail(bean: CustomerDataDetailDataBean) {}

    override fun showCrClueInfo(bean: CustomerDataClueListDataBean) {}

    override fun showCrClueIntoFollow(bean: CommonBean) {}

    override fun showCrCluePeopleCommonBean(bean: CommonClueListPeopleDataZipBean) {}

    override fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean) {}

    override fun showCrClueQuickFollowInfo(bean: CustomerDataQuickFollowDataBean) {}

    override fun showCrHomeIndex(bean: CustomerIndexDataBean) {}

    /**
     * A failed lookup hides any earlier result before showing the error message.
     */
    override fun onError(msg: String?) {
        mLlResult!!.visibility = View.GONE
        showToast(msg)
    }

    /**
     * Dispatches on view id for the title-bar-free controls bound in initView and the two add
     * buttons on the pager pages.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_activity_customer_data_repeat_check_clear -> {
                mEtSearch!!.setText("")
            }

            R.id.tv_activity_customer_data_repeat_check_confirm -> {
                // An empty query shows a toast and returns before any request is sent to the
                // presenter.
                if (StringUtils.isEmpty(mEtSearch!!)) {
                    showToast("查询内容不能为空！")
                    return
                }
                // The reply arrives later through showCInfoDeDupClue or onError.
                presenter.cCInfoDeDupClue(companyKey, mEtSearch!!.text.toString())
            }

            // Both add branches read customerDataJmpAccountBean with !!, so they need the
            // launching intent to have supplied that extra.
            R.id.tv_layout_customer_data_repeat_check_customer_add -> {
                startActivity(
                    Intent(this, CustomerPeopleAddLineActivity::class.java)
                        .putExtra("data", customerDataJmpAccountBean!!.jmpAccountName)
                        .putExtra("key", 0)
                        .putExtra("customerStatusList", customerStatusList as Serializable)
                        .putExtra("stateList", stateList as Serializable)
                        .putExtra("contactorList", contactorList as Serializable)
                        .putExtra("levelList", levelList as Serializable)
                        .putExtra("cooperateList", personList as Serializable)
                        .putExtra("personList", personList as Serializable)
                )
            }

            // The clue page's add screen receives only the state and person lists along with key 0
            // and the account name.
            R.id.tv_layout_customer_data_repeat_check_line_add -> {
                startActivity(
                    Intent(this, CustomerDataAddLineActivity::class.java)
                        .putExtra("key", 0)
                        .putExtra("data", customerDataJmpAccountBean!!.jmpAccountName)
                        .putExtra("stateList", stateList as Serializable)
                        .putExtra("personList", personList as Serializable)
                )
            }

            // Routes by the status text of the last result: "客户" opens the customer detail, "客户公海"
            // opens the sea detail, "客资线索" opens the clue detail and "线索池线索" opens a pool detail.
            // Any other value, including the initial empty string, opens nothing.
            R.id.ll_activity_customer_data_repeat_check_result_item -> {
                when (clueStatu) {
                    "客户" -> {
                        startActivity(
                            Intent(this, CustomerPeopleListDetailActivity::class.java)
                                .putExtra("contactsList", contactsList as Serializable)
                                .putExtra("stateList", stateList as Serializable)
                                .putExtra("personList", personList as Serializable)
                                .putExtra("contactorList", contactorList as Serializable)
                                .putExtra("levelList", levelList as Serializable)
                                .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                                .putExtra("key", clueId)
                        )
                    }
                    "客户公海" -> {
                        // The sea detail screen is the same in both branches; only the "data"
                        // extra differs, 0 when type is 0 and 1 otherwise.
                        if (type == 0) {
                            startActivity(
                                Intent(this, CustomerDataSeaDetailActivity::class.java)
                                    .putExtra("data", 0)
                                    .putExtra("contactsList", contactsList as Serializable)
                                    .putExtra("stateList", stateList as Serializable)
                                    .putExtra("personList", personList as Serializable)
                                    .putExtra("contactorList", contactorList as Serializable)
                                    .putExtra("levelList", levelList as Serializable)
                                    .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                                    .putExtra("key", clueId)
                            )
                        } else {
                            startActivity(
                                Intent(this, CustomerDataSeaDetailActivity::class.java)
                                    .putExtra("data", 1)
                                    .putExtra("contactsList", contactsList as Serializable)
                                    .putExtra("stateList", stateList as Serializable)
                                    .putExtra("personList", personList as Serializable)
                                    .putExtra("contactorList", contactorList as Serializable)
                                    .putExtra("levelList", levelList as Serializable)
                                    .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                                    .putExtra("key", clueId)
                            )
                        }
                    }
                    "客资线索" -> {
                        // Unlike the customer branches, this one does not forward levelList.
                        startActivity(
                            Intent(this, CustomerLineListDetailActivity::class.java)
                                .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                                .putExtra("contactsList", contactsList as Serializable)
                                .putExtra("stateList", stateList as Serializable)
                                .putExtra("personList", personList as Serializable)
                                .putExtra("contactorList", contactorList as Serializable)
                                .putExtra("key", clueId)
                        )
                    }
                    "线索池线索" -> {
                        // The type flag also picks the screen here: a type of 0 opens the pool
                        // detail with the clue name, and any other type opens the manage-pool
                        // detail.
                        if (type == 0) {
                            startActivity(
                                Intent(this, CustomerLinePoolDetailActivity::class.java)
                                    .putExtra("contactsList", contactsList as Serializable)
                                    .putExtra("stateList", stateList as Serializable)
                                    .putExtra("personList", personList as Serializable)
                                    .putExtra("contactorList", contactorList as Serializable)
                                    .putExtra("clueName", clueName)
                                    .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                                    .putExtra("key", clueId)
                            )
                        } else {
                            // This screen receives only the account bean, the person list and the
                            // clue id.
                            startActivity(
                                Intent(this, CustomerLineManagePoolDetailActivity::class.java)
                                    .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                                    .putExtra("personList", personList as Serializable)
                                    .putExtra("key", clueId)
                            )
                        }
                    }
                }
            }
        }
    }
}
