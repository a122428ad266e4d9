/*
 * Shows a company's profile, its keys and its apps on one screen, built as a vertical RecyclerView
 * whose three rows are pre-inflated section views. initView inflates the sections, sets up the two
 * nested lists and then asks the presenter for online data. The data comes back through
 * showOnlineCompanyInfo, which fills the profile text fields and both nested lists. Tapping a key
 * builds a popup dialog holding that key's details. closeDialog dismisses the dialog currently
 * held, including when the activity is destroyed.
 */
package com.elmeren.jqz.ui.jewelQuery

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.TitleBarHome
import com.elmeren.jqz.widgets.dialog.PopupDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.companyInfo.CompanyInfoDataBean
import com.fenvinix.store.system.companyInfo.CompanyInfoContract

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/*
 * 公司信息：公司资料、密钥列表、应用列表
 */
class CompanyInfoActivity : BaseDIActivity(), CompanyInfoContract.View {

    /**
     * Holds exactly the three section views (top, middle, bottom) in display order; it is the
     * outer adapter's data.
     */
    private val mList = ArrayList<View>()
    private lateinit var mRecyclerView: RecyclerView
    private var mAdapter: BaseQuickAdapter<View, BaseViewHolder>? = null

    private lateinit var mTvName: TextView
    private lateinit var mTvNo: TextView
    private lateinit var mTvPhone: TextView
    private lateinit var mTvDate: TextView

    private lateinit var mRvKeyNo: RecyclerView
    private var keyAdapter: BaseQuickAdapter<CompanyInfoDataBean.DataBean.KeyInfoBean, BaseViewHolder>? = null
    private val keyList: ArrayList<CompanyInfoDataBean.DataBean.KeyInfoBean> = ArrayList()

    private lateinit var mRvApp: RecyclerView
    private var appAdapter: BaseQuickAdapter<CompanyInfoDataBean.DataBean.ApplistBean, BaseViewHolder>? = null
    private val appList: ArrayList<CompanyInfoDataBean.DataBean.ApplistBean> = ArrayList()

    private var mDialog: PopupDialog? = null
    private lateinit var tvDialogNo: TextView
    private lateinit var tvDialogVersion: TextView
    private lateinit var tvDialogModule: TextView

    /**
     * Resolved lazily through Koin, with this activity passed as the constructor parameter.
     */
    private val presenter: CompanyInfoContract.Presenter by inject { parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter as BaseDIPresenter<*, *>

    override fun getLayoutId(): Int {
        return R.layout.activity_company_info
    }

    override fun initView() {
        TitleBarHome(this, "公司信息")
        mRecyclerView = findViewById(R.id.rv_activity_company_info)
        val topView = layoutInflater.inflate(R.layout.layout_activity_company_info_top, null)
        val middleView = layoutInflater.inflate(R.layout.layout_activity_company_info_middle, null)
        val bottomView = layoutInflater.inflate(R.layout.layout_activity_company_info_bottom, null)

        mTvName = topView.findViewById(R.id.tv_activity_company_info_name)
        mTvNo = topView.findViewById(R.id.tv_activity_company_info_no)
        mTvPhone = topView.findViewById(R.id.tv_activity_company_info_phone)
        mTvDate = topView.findViewById(R.id.tv_activity_company_info_date)

        mRvKeyNo = middleView.findViewById(R.id.rv_activity_company_info_key_no)
        mRvApp = bottomView.findViewById(R.id.rv_activity_company_info_app)

        mList.apply {
            add(topView)
            add(middleView)
            add(bottomView)
        }
        mAdapter = object : BaseQuickAdapter<View, BaseViewHolder>(
            R.layout.item_common_layout, mList
        ) {
            // A view can have only one parent, so the section is detached from any earlier
            // container before being added; without this, rebinding it into another holder makes
            // addView throw IllegalStateException. The container is cleared first so each row
            // shows only its own section.
            override fun convert(helper: BaseViewHolder?, item: View?) {
                val container = helper?.getView<LinearLayout>(R.id.ll_item_common_layout)
                container?.removeAllViews()
                (item?.parent as? ViewGroup)?.removeView(item)
                container?.addView(item)
            }
        }

        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.adapter = mAdapter


        keyAdapter = object :
            BaseQuickAdapter<CompanyInfoDataBean.DataBean.KeyInfoBean, BaseViewHolder>(
                R.layout.item_activity_company_info_key_no, keyList
            ) {
            override fun convert(
                helper: BaseViewHolder?,
                item: CompanyInfoDataBean.DataBean.KeyInfoBean?
            ) {
                // position is the 1-based number assigned in showOnlineCompanyInfo; for a null
                // item, toString() yields the text "null".
                helper?.setText(
                    R.id.tv_activity_company_info_key_no_item_no,
                    item?.position.toString()
                )
                helper?.setText(R.id.tv_activity_company_info_key_no_item_code, item?.sid)
            }
        }
        // The dialog's text views are lateinit and only bound inside openDialog, so openDialog
        // must run before they are assigned.
        keyAdapter?.setOnItemClickListener { _, _, position ->
            openDialog()
            tvDialogNo.text = keyList[position].sid
            tvDialogVersion.text = keyList[position].version
            tvDialogModule.text = "扩展模块：" + keyList[position].menuAuthName
            mDialog!!.show()
        }
        // Keys are laid out two per row.
        mRvKeyNo.layoutManager = GridLayoutManager(this, 2)
        mRvKeyNo.adapter = keyAdapter




        appAdapter =
            object : BaseQuickAdapter<CompanyInfoDataBean.DataBean.ApplistBean, BaseViewHolder>(
                R.layout.item_activity_company_info_app, appList
            ) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: CompanyInfoDataBean.DataBean.ApplistBean
                ) {
                    helper.setText(R.id.tv_activity_company_info_app_item_app_no, item.companyKey)
                    // Every name is followed by two spaces, so names A and B give "A  B  " with
                    // trailing spaces; a null appNameList leaves the text empty.
                    val appName = StringBuilder()
                    item.appNameList?.let {
                        for (i in 0 until it.size) {
                            appName.append(it[i].appName).append("  ")
                        }
                    }
                    helper.setText(R.id.tv_activity_company_info_app_item_app, appName.toString())
                }
            }
        mRvApp.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRvApp.adapter = appAdapter


        presenter.onlineCompanyInfo()
    }

    /**
     * Each call inflates a fresh dialog and rebinds the three text fields to it. The OK button
     * dismisses whichever dialog mDialog refers to when it is tapped.
     */
    private fun openDialog() {
        mDialog = PopupDialog(this, R.layout.dialog_activity_company_info, true)
        tvDialogNo = mDialog!!.findViewById(R.id.tv_dialog_activity_company_info_no)
        tvDialogVersion = mDialog!!.findViewById(R.id.tv_dialog_activity_company_info_version)
        tvDialogModule = mDialog!!.findViewById(R.id.tv_dialog_activity_company_info_module)
        mDialog!!.findViewById<TextView>(R.id.tv_dialog_activity_company_info_ok)
            .setOnClickListener {
                closeDialog()
            }
    }

    /**
     * A response whose data is null changes nothing on screen.
     */
    override fun showOnlineCompanyInfo(bean: CompanyInfoDataBean) {
        if (bean.data != null) {
            bean.data?.companyInfo?.let {
                mTvName.text = bean.data?.companyInfo?.customerName
                mTvNo.text = bean.data?.companyInfo?.customerBh
                mTvPhone.text = StringUtils.hiddenPhoneNo(bean.data?.companyInfo?.mobile)
                mTvDate.text = bean.data?.companyInfo?.endTime
            }

            // count starts at 0 and is pre-incremented, so the first key gets 1 and the third gets
            // 3. keyList is only appended to, so on a repeated call numbering restarts at 1 while
            // the earlier entries stay in the list.
            var count = 0
            bean.data?.keyInfo?.let {
                for (item in it) {
                    item.position = ++count
                    keyList.add(item)
                }
            }
            // Passes the same list the adapter was created with, so the adapter shows the
            // accumulated keys.
            keyAdapter!!.setNewData(keyList)

            val appArray = bean.data?.applist
            appArray?.let {
                appList.addAll(it)
            }
            // The adapter is given the response's own list rather than appList, so it shows only
            // this response's apps.
            appAdapter!!.setNewData(appArray)

        }
    }

    override fun onError(msg: String?) {
        showToast(msg)
    }

    /**
     * Dismisses any open dialog when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    /**
     * Does nothing when no dialog has been opened yet.
     */
    fun closeDialog() {
        mDialog?.let {
            it.dismiss()
        }
    }
}
