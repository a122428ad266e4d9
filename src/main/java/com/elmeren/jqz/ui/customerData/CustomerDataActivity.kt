/*
 * Home screen of customer data management. On start it reads four feature flags and a manager flag
 * from SPUtils, binds four count labels and four entry tiles, and asks the presenter for home
 * index counts using the stored company key and job id. The presenter answers through
 * showCrHomeIndex, which fills the labels. Tapping a tile opens its list screen only when that
 * tile's flag is 1. onRestart repeats the same request so the counts refresh after returning.
 */
package com.elmeren.jqz.ui.customerData

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.customerDataMain.CustomerDataMainContract
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean
import com.fenvinix.store.data.model.customerData.CommonClueListPeopleDataZipBean
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueLevelDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDeDupClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDetailDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean

import org.koin.android.ext.android.inject
import com.fenvinix.base.mvp.BaseDIPresenter
import org.koin.core.parameter.parametersOf

/**
 * 客资管理
 */
class CustomerDataActivity : BaseDIActivity(), CustomerDataMainContract.View, View.OnClickListener {
    /**
     * Koin resolves this lazily on first access and passes this activity as the view; getPresenter
     * hands the same instance to the base class.
     */
    private val presenter: CustomerDataMainContract.Presenter by inject(parameters = { parametersOf(this) })

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    /**
     * Presenter failures surface as a toast showing the given message.
     */
    override fun onError(msg: String?) {
        showToast(msg)
    }

    override fun getLayoutId() = R.layout.layout_fragment_customer_data

    /**
     * Feature flags read in initView. A value of 1 unlocks the matching tile in onClick; 0, which
     * is the default when a key is missing, or any other value keeps the tile locked.
     */
    private var isCm_clue = 0
    private var isCm_clue_pool = 0
    private var isCm_customer = 0
    private var isCm_high_seas = 0

    /**
     * Manager flag from key isCm_set_manager: 0 opens the plain clue pool, and any other value
     * opens the manager pool screen.
     */
    private var type = 0

    override fun initView() {
        TitleBarHome(this, "客资管理")

        // Each flag is cast to Int, so a value stored under these keys with another type would
        // throw here.
        isCm_clue = SPUtils.get(this, "cm_clue", 0) as Int
        MyLogger.e("clue: $isCm_clue")
        isCm_clue_pool = SPUtils.get(this, "cm_clue_pool", 0) as Int
        isCm_customer = SPUtils.get(this, "cm_customer", 0) as Int
        isCm_high_seas = SPUtils.get(this, "cm_high_seas", 0) as Int

        type = SPUtils.get(this, "isCm_set_manager", 0) as Int

        // The views are bound before the first request is sent below.
        mTvLineCount = findViewById(R.id.tv_layout_fragment_customer_data_line_count) as TextView
        mTvCustomerCount = findViewById(R.id.tv_layout_fragment_customer_data_customer_count) as TextView
        mTvWriteCount = findViewById(R.id.tv_layout_fragment_customer_data_write_count) as TextView
        mTvPhoneCount = findViewById(R.id.tv_layout_fragment_customer_data_phone_count) as TextView

        mLlLine = findViewById(R.id.ll_layout_fragment_customer_data_line) as LinearLayout
        mLlLine!!.setOnClickListener(this)

        mLlPool = findViewById(R.id.ll_layout_fragment_customer_data_pool) as LinearLayout
        mLlPool!!.setOnClickListener(this)

        mLlCustomer = findViewById(R.id.ll_layout_fragment_customer_data_customer) as LinearLayout
        mLlCustomer!!.setOnClickListener(this)

        mLlSea = findViewById(R.id.ll_layout_fragment_customer_data_sea) as LinearLayout
        mLlSea!!.setOnClickListener(this)

        // Kept in fields so onRestart can repeat the request with the same arguments; a missing
        // key yields an empty string.
        companyKey = SPUtils.getString(this, "companyKey", "")
        jopName = SPUtils.getString(this, "user_jop_id_default", "")
        presenter.crHomeIndex(companyKey, jopName)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_layout_fragment_customer_data_line -> {
                // Checked before navigating. For example, a stored 2 still shows the permission
                // toast and stays on this screen.
                if (1 != isCm_clue) {
                    showToast("功能权限未开通，请先联系管理员开通！")
                    return
                }
                this.startActivity(Intent(this, CustomerLineListActivity::class.java))
            }
            R.id.ll_layout_fragment_customer_data_pool -> {
                if (1 != isCm_clue_pool) {
                    showToast("功能权限未开通，请先联系管理员开通！")
                    return
                }
                if (type == 0) {
                    this.startActivity(Intent(this, CustomerLinePoolActivity::class.java))
                } else {
                    this.startActivity(Intent(this, CustomerLineManagePoolActivity::class.java))
                }
            }
            R.id.ll_layout_fragment_customer_data_customer -> {
                if (1 != isCm_customer) {
                    showToast("功能权限未开通，请先联系管理员开通！")
                    return
                }
                this.startActivity(Intent(this, TargetCustomerActivity::class.java))
            }
            R.id.ll_layout_fragment_customer_data_sea -> {
                if (1 != isCm_high_seas) {
                    showToast("功能权限未开通，请先联系管理员开通！")
                    return
                }
                this.startActivity(Intent(this, CustomerDataSeaActivity::class.java))
            }
        }
    }

    /**
     * Bound in initView; they are nullable so showCrHomeIndex reaches them through safe calls.
     */
    private var mTvLineCount: TextView? = null
    private var mTvCustomerCount: TextView? = null
    private var mTvWriteCount: TextView? = null
    private var mTvPhoneCount: TextView? = null

    private var mLlLine: LinearLayout? = null
    private var mLlPool: LinearLayout? = null
    private var mLlCustomer: LinearLayout? = null
    private var mLlSea: LinearLayout? = null

    private var companyKey = ""
    private var jopName = ""
    /**
     * Fills the four labels from the home index result: clueNum goes to the line count,
     * customerNum to customers, callNum to phone and followNum to write. When data is null nothing
     * changes and the labels keep their previous text.
     */
    override fun showCrHomeIndex(bean: CustomerIndexDataBean) {
        bean.data?.let {
            // Concatenating with an empty string turns each number into its text form.
            mTvCustomerCount?.text = "" + it.customerNum
            mTvLineCount?.text = "" + it.clueNum
            mTvPhoneCount?.text = "" + it.callNum
            mTvWriteCount?.text = "" + it.followNum
        }
    }

    /**
     * Runs when the activity comes back after being stopped, such as on return from a tile's
     * screen, so the counts reflect changes made there. It reuses the company key and job id
     * cached in initView.
     */
    override fun onRestart() {
        super.onRestart()
        presenter.crHomeIndex(companyKey, jopName)
    }

    /**
     * This and the empty callbacks that follow exist only to satisfy
     * CustomerDataMainContract.View; any result delivered through them is ignored on this screen.
     */
    override fun showCPoolGetJmpPerssion(dataBean: CPoolGetJmpPerssionDataBean) {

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

    override fun showCPoolCluePool(bean: CustomerPoolListDataBean) {

    }

    override fun showCPoolGrabClue(bean: CommonBean) {

    }

    override fun showClueDeleClue(bean: CommonBean) {

    }

    override fun showClueGetJmpAccount(bean: CustomerDataJmpAccountDataBean) {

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

    override fun showCrCluePoolCommonBean(bean: CommonCluePoolDataZipBean) {

    }

    override fun showCrClueQuickFollowInfo(bean: CustomerDataQuickFollowDataBean) {

    }
}
