/*
 * Screen listing batch-sent message records. It extends the shared records activity with its own
 * adapter, a four-way type filter, an optional salesperson picker and, when the presenter asks for
 * it, a two-tab switch between own and store records. User actions are forwarded to the injected
 * presenter, which drives the view back through the contract callbacks. The salesperson popup
 * exists only after the presenter supplies its list. Tapping an image record opens it in an
 * enlarged-image dialog that is created on first use.
 */
package com.elmeren.jqz.ui.memberManagement.batchSendMessageRecords

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.tordatro.table.Util
import com.google.android.material.tabs.TabLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.onItemChildClicked
import com.elmeren.jqz.tools.onTabSelected
import com.elmeren.jqz.ui.memberManagement.memberFollowUpRecords.BigImageHelper
import com.elmeren.jqz.ui.memberManagement.timingMessageRecords.BaseMessageRecordAdapter
import com.elmeren.jqz.ui.memberManagement.timingMessageRecords.BaseMessageRecordsActivity
import com.elmeren.pop.PopupUtils
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsPresenter
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchMessageRecordsContract
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BatchMessageRecordsActivity : BaseMessageRecordsActivity(), BatchMessageRecordsContract.View {
    /**
     * Koin builds the presenter with this activity as its parameter, so the presenter can call
     * back into the view.
     */
    private val presenter: BatchMessageRecordsContract.Presenter by inject { parametersOf(this) }
    override fun getRecordsPresenter(): BaseMessageRecordsPresenter<*, *> = presenter
    private var mSalerPopup: PopupUtils? = null

    override fun initView() {
        super.initView()
        initClickListeners()
    }

    private fun initTabLayout() {
        // Visibility doubles as an already-initialised flag; without it, repeated showTags calls
        // would add duplicate tabs and listeners.
        if (findViewById<TabLayout>(R.id.tabLayout).visibility == View.VISIBLE){
            return
        }
        findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("我的"))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("门店"))
        findViewById<TabLayout>(R.id.tabLayout).onTabSelected {
            // Tabs are matched by their label text, so a renamed tab label must also be changed
            // here.
            when(it?.text){
                "我的" -> {
                    presenter.onMineClicked()
                }
                "门店" -> {
                    presenter.onStoreClicked()
                }
            }
        }
    }

    override fun hideSalerOption() {
        findViewById<RelativeLayout>(R.id.rl_saler).visibility = View.GONE
    }

    override fun showSalerOption() {
        findViewById<RelativeLayout>(R.id.rl_saler).visibility = View.VISIBLE
    }

    private fun initClickListeners() {
        findViewById<RelativeLayout>(R.id.rl_saler).onClick {
            // The popup is null until initSalerListPopup runs, and until then the tap does
            // nothing.
            mSalerPopup?.show4(findViewById<RelativeLayout>(R.id.rl_saler))
        }
        findViewById<RelativeLayout>(R.id.rl_type_all).onClick { changeQueryType(findViewById<RelativeLayout>(R.id.rl_type_all)) }
        findViewById<RelativeLayout>(R.id.rl_wechat).onClick { changeQueryType(findViewById<RelativeLayout>(R.id.rl_wechat)) }
        findViewById<RelativeLayout>(R.id.rl_sms).onClick { changeQueryType(findViewById<RelativeLayout>(R.id.rl_sms)) }

        findViewById<RelativeLayout>(R.id.rlImage).onClick { changeQueryType(findViewById<RelativeLayout>(R.id.rlImage)) }
    }

    override fun showTags() {
        initTabLayout()
    }

    private fun changeQueryType(view: View) {
        // All four labels are disabled first so that only the tapped one ends up enabled. An id
        // outside the four leaves all of them disabled and calls no presenter method.
        findViewById<TextView>(R.id.tv_type_all).isEnabled = false
        findViewById<TextView>(R.id.tv_type_wechat).isEnabled = false
        findViewById<TextView>(R.id.tv_type_sms).isEnabled = false
        findViewById<TextView>(R.id.tvTypeImage).isEnabled= false
        when (view.id) {
            R.id.rl_type_all -> {
                findViewById<TextView>(R.id.tv_type_all).isEnabled = true
                presenter.onTypeAllClicked()
            }
            R.id.rl_wechat -> {
                findViewById<TextView>(R.id.tv_type_wechat).isEnabled = true
                presenter.onTypeWechatClicked()
            }
            R.id.rl_sms -> {
                findViewById<TextView>(R.id.tv_type_sms).isEnabled = true
                presenter.onTypeSmsClicked()
            }
            R.id.rlImage -> {
                findViewById<TextView>(R.id.tvTypeImage).isEnabled = true
                presenter.onTypeImageClicked()
            }
        }
    }

    override fun initSalerListPopup(data: MutableList<String>) {
        // The popup width is 250 dp converted to pixels for this screen's density.
        mSalerPopup = PopupUtils(this, Util.dip2px(this, 250F).toInt(), object : PopupUtils.OnPopupListener {
            override fun onDismissListener() {}
            override fun onItemClickListener(pos: Int, item: String) {
                // The chosen name is passed to the presenter and also shown in tv_saler.
                presenter.onSalerSelected(item)
                findViewById<TextView>(R.id.tv_saler).text = item
            }
        })
        // Each call builds a new popup, replacing the one mSalerPopup held before.
        mSalerPopup?.setData(data, 0)
    }

    override fun getAdapter(): BaseMessageRecordAdapter {
        return BatchMessageRecordAdapter().apply {
            // Only taps on a row's image view open the enlarged view; other child clicks are
            // ignored.
            this.onItemChildClicked { item, view ->
                if (view.id == R.id.imageView){
                    showBigImage(item)
                }
            }
        }
    }

    private var bigImageHelper : BigImageHelper? = null
    private fun showBigImage(item: BatchSendMessageRecordListDataBean.Item) {
        val imageUrl = item.content
        // Records with no content have no image to show.
        if (imageUrl == null)return
        if (bigImageHelper == null){
            bigImageHelper = BigImageHelper()
        }
        // The dialog gets a one-element array and starts at index 0.
        bigImageHelper?.showImageDialog(supportFragmentManager, mutableListOf(imageUrl).toTypedArray(),0,"",false)
    }

    override fun getToolbarTitle(): String = "批量消息记录"
}
