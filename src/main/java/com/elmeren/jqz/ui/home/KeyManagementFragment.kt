/*
 * Shows a list of key authorizations and passes every user action to an injected
 * KeyManagementContract presenter, which calls back through the View methods to fill the list, the
 * counters and the refresh state. initView wires the empty view, pull-to-refresh and load-more,
 * the search and clear controls, and an "editKeySuccess" handler that reloads the list. initRvMain
 * must run before setAdapterNewData, updateItem and setEmptyView, because those act on mAdapter
 * through safe calls and do nothing while it is null. Item taps go back to the presenter as
 * positions, and the presenter answers with showEditAuthActivity or showDetails carrying the
 * chosen item.
 */
package com.elmeren.jqz.ui.home

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.system.EditKeyAuthActivity
import com.elmeren.jqz.ui.system.KeyAuthAdapter
import com.elmeren.jqz.ui.system.KeyAuthDetailsActivity
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.BottomSheetDialog
import com.elmeren.jqz.widgets.dialog.StopKeyDialog
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.activitiy.onSearch
import com.fenvinix.base.fragment.start
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import com.fenvinix.store.system.keyAuth.list.KeyManagementContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class KeyManagementFragment : BaseDIFragment(), KeyManagementContract.View {

    companion object {
        fun newInstance(): KeyManagementFragment {
            return KeyManagementFragment()
        }
    }

    private var mAdapter: KeyAuthAdapter? = null
    private var mEmptyView: EmptyView? = null

    // 停用秘钥弹窗
    private var stopKeyDialog: StopKeyDialog? = null

    /**
     * Resolved lazily from Koin with this fragment as its parameter, so the presenter gets this
     * view to call back into; getPresenter hands the same instance to the base class.
     */
    private val keyPresenter: KeyManagementContract.Presenter by inject {
        parametersOf(
            this
        )
    }

    override fun getPresenter(): BaseDIPresenter<*, *>? {
        return keyPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_key_management
    }

    override fun initView(rootView: View) {
        initEmptyView()
        initRefreshLayout()
        initClickListeners()
        registerEditSuccessEvent()
    }

    private fun registerEditSuccessEvent() {
        // Reloads the whole list with no keyword, so a search filter in effect before editing is
        // not kept.
        register("editKeySuccess") {
            keyPresenter.requestKeyAuthList()
        }
    }

    private fun initClickListeners() {
        // Only empties the keyword field; it does not request a new list by itself.
        requireView().findViewById<RelativeLayout>(R.id.iv_clear)?.onClick {
            requireView().findViewById<EditText>(R.id.ed_keyword).setText("")
        }

        // The value from the search action is sent to the presenter as the keyword for a filtered
        // reload.
        requireView().findViewById<EditText>(R.id.ed_keyword)?.onSearch {
            keyPresenter.requestKeyAuthList(it)
        }

        requireView().findViewById<TextView>(R.id.btn_stop)?.onClick {
            showBottomSheet()
        }
    }

    private fun initEmptyView() {
        mEmptyView = EmptyView(activity)
        mEmptyView?.setMessage(R.string.text_no_data)
    }

    override fun initRvMain(mList: ArrayList<KeyAuthorizeDataBean.DataBean.DataListBean>) {
        val mRvStoreList = requireView().findViewById<RecyclerView>(R.id.rvKey)
        // Each call builds a new adapter around the given list and replaces the previous one on
        // the RecyclerView.
        mAdapter =
            KeyAuthAdapter(mList, keyPresenter)
        // Dispatches by the tapped child's id and passes only the position, so the presenter must
        // resolve the item from its own list.
        mAdapter?.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.btn_edit -> {
                        keyPresenter.onEdit(position)
                    }
                    R.id.content -> {
                        keyPresenter.showDetails(position)
                    }
                }
            }
        mRvStoreList.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mRvStoreList.adapter = mAdapter
    }

    /**
     * Each counter shows part over total, for example online 3 and count 10 gives "3/10", a null
     * online gives "0/10", and a null count sets both counters to "0/0" whatever the other values
     * are.
     */
    override fun initCounts(online: Int?, enable: Int?, count: Int?) {
        if (count != null) {
            if (online != null) {
                requireView().findViewById<TextView>(R.id.tv_online_count).text =
                    "$online" + "/" + "$count"
            } else {
                requireView().findViewById<TextView>(R.id.tv_online_count).text = "0/" + "$count"
            }
            if (enable != null) {
                requireView().findViewById<TextView>(R.id.tv_normal_count).text =
                    "$enable" + "/" + "$count"
            } else {
                requireView().findViewById<TextView>(R.id.tv_normal_count).text = "0/" + "$count"
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_online_count).text = "0/0"
            requireView().findViewById<TextView>(R.id.tv_normal_count).text = "0/0"
        }
    }

    override fun showEditAuthActivity(item: KeyAuthorizeDataBean.DataBean.DataListBean) {
        start(put(EditKeyAuthActivity::class.java, "item", item))
    }

    override fun showDetails(item: KeyAuthorizeDataBean.DataBean.DataListBean) {
        start(put(KeyAuthDetailsActivity::class.java, "item", item))
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_activity_key_authorize)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    keyPresenter.onLoadMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    keyPresenter.onRefresh()
                }
            })
    }

    override fun setAdapterNewData(mList: ArrayList<KeyAuthorizeDataBean.DataBean.DataListBean>) {
        mAdapter?.setNewData(mList)
    }

    /**
     * Ends load-more at once as successful and marks that there is no more data, so further
     * load-more pulls are not offered.
     */
    override fun showNoMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_activity_key_authorize)
            ?.finishLoadMore(0, true, true)
    }

    /**
     * Ends both states, so whichever gesture started the request stops its indicator.
     */
    override fun finishRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_activity_key_authorize)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_activity_key_authorize)?.finishLoadMore()
    }

    /**
     * Refreshes the selected row and then the range of size rows starting at it.
     */
    override fun updateItem(selectPosition: Int, size: Int) {
        mAdapter?.notifyItemChanged(selectPosition)
        mAdapter?.notifyItemRangeChanged(selectPosition, size)
    }

    override fun setEmptyView(mList: ArrayList<KeyAuthorizeDataBean.DataBean.DataListBean>) {
        // The adapter shows this view in place of rows when its data is empty; the list argument
        // is not read here.
        mAdapter?.setEmptyView(mEmptyView)
    }

    override fun showKeyAuthAdd(bean: CommonBean) {
        // Starts a refresh after a 1000 ms delay, which reaches the presenter through onRefresh
        // and reloads the list.
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_activity_key_authorize)
            ?.autoRefresh(1000)
    }

    /**
     * 展示底部弹窗
     */
    private fun showBottomSheet() {
        activity?.let {
            // The dialog is created once and reused on later taps while the fragment lives.
            if (stopKeyDialog == null) {
                val style1: BottomSheetDialog.SheetItemTextStyle =
                    BottomSheetDialog.SheetItemTextStyle()
                style1.setTextSize(15)
                style1.setTextColor(Color.BLACK)

                val style2: BottomSheetDialog.SheetItemTextStyle =
                    BottomSheetDialog.SheetItemTextStyle()
                style2.setTextSize(15)
                style2.setTextColor(Color.RED)
                stopKeyDialog = StopKeyDialog(it)
            }
            // The first callback runs disableAll and the second runs enableAll on the presenter.
            stopKeyDialog?.show({
                //全部停用
                keyPresenter.disableAll()
            }, {
                //全部启用
                keyPresenter.enableAll()
            })

        }
    }

}
