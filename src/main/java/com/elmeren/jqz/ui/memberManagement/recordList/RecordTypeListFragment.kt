/*
 * Shows the record types in a RecyclerView that is covered by a skeleton until data arrives, and
 * opens a record screen when a type is tapped. Koin injects the presenter with this view as its
 * parameter. The presenter is told of every onResume and returns the list through updateList,
 * which hides the skeleton and replaces the adapter data. The item's flag picks the destination:
 * some flags start native activities, and others open FlutterBoost pages, each on a new engine.
 */
package com.elmeren.jqz.ui.memberManagement.recordList

import com.fenvinix.base.fragment.start
import android.view.View
import android.widget.TextView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.batchSendMessageRecords.BatchMessageRecordsActivity
import com.elmeren.jqz.ui.memberManagement.salesmanStatisticsRecord.SalesmanStatisticsRecordActivity
import com.elmeren.jqz.ui.memberManagement.timingMessageRecords.TimingMessageRecordsActivity
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListContract
import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListDataBean
import kotlinx.android.synthetic.main.fragment_record_type_list.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * These are the page URLs given to FlutterBoost's url(...) when building a Flutter activity
 * intent.
 */
const val FLUTTER_PAGE_URL_FOLLOW_UP_RECORD_LIST = "follow_up_record_list"
const val FLUTTER_PAGE_URL_BATCH_SEND_RECORD = "batch_send_record"

class RecordTypeListFragment : BaseDIFragment(), RecordTypeListContract.View {

    private var skeletonScreen: RecyclerViewSkeletonScreen? = null
    /**
     * Koin resolves the presenter lazily on first access and passes this fragment as its view
     * parameter.
     */
    private val presenter by inject<RecordTypeListContract.Presenter> { parametersOf(this) }
    private var mAdapter: RecordTypeAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_record_type_list
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    override fun initView(rootView: View) {
        // The safe call leaves the title unset if the layout has no tvTitle view.
        rootView.findViewById<TextView>(R.id.tvTitle)?.text = "记录"

        mAdapter = RecordTypeAdapter()
        rv_type.adapter = mAdapter

        // The tapped item is cast from the adapter by position. Flags outside "1" to "6" match no
        // branch, so the tap does nothing.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as RecordTypeListDataBean.Bean
            when (item.flag) {
                "1" -> {
                    showFollowupRecords()
                }
                "2" -> {//批量消息
                    showBatchSendMessageRecords()
                }
                "3" -> {//定时消息
                    showSentTimingMessageRecords()
                }
                "4" -> {//营业员营销统计
                    showSalesmanStatisticsRecords()
                }
                "5" -> {//转移记录
                    showTransferRecordRecords()
                }
                "6" -> {

                    showBatchSendRecords()
                }
            }

        }

        // The skeleton shows item_skeleton_news placeholder rows in rv_type, and mAdapter is put
        // back once the skeleton is hidden.
        skeletonScreen = Skeleton.bind(rv_type)
                .adapter(mAdapter)
                .load(R.layout.item_skeleton_news)
                .show()

    }

    override fun onResume() {
        super.onResume()
        // Every resume is passed on to the presenter, including returns from the record screens
        // opened here.
        presenter.onResume()
    }

    override fun updateList(typeList: MutableList<RecordTypeListDataBean.Bean>) {
        // The skeleton is hidden before setNewData, so mAdapter is back in place when the whole
        // list is replaced.
        skeletonScreen?.hide()
        mAdapter?.setNewData(typeList)
    }

    private fun showSalesmanStatisticsRecords() {
        start(SalesmanStatisticsRecordActivity::class.java)
    }

    private fun showTransferRecordRecords() {
        // This uses the literal route "transfer_record" with an opaque background and builds the
        // intent from the activity's application context.
        val intent = BoostFlutterActivity.withNewEngine().url("transfer_record").backgroundMode(BoostFlutterActivity.BackgroundMode.opaque).build(requireActivity().applicationContext)
        startActivity(intent)
    }

    private fun showBatchSendRecords() {
        val intent = BoostFlutterActivity.withNewEngine().url(FLUTTER_PAGE_URL_BATCH_SEND_RECORD).backgroundMode(BoostFlutterActivity.BackgroundMode.opaque).build(requireActivity().applicationContext)
        MyLogger.e("intent: $intent")
        startActivity(intent)
    }

    private fun showFollowupRecords() {
        // Unlike the other two Flutter routes, this intent is built with
        // AppContextUtils.getContext() and not the activity's application context.
        val intent = BoostFlutterActivity.withNewEngine().url(FLUTTER_PAGE_URL_FOLLOW_UP_RECORD_LIST).backgroundMode(BoostFlutterActivity.BackgroundMode.opaque).build(AppContextUtils.getContext())
        MyLogger.e("intent: $intent")
        startActivity(intent)
    }

    private fun showSentTimingMessageRecords() {
        start(TimingMessageRecordsActivity::class.java)
    }

    private fun showBatchSendMessageRecords() {
        start(BatchMessageRecordsActivity::class.java)
    }


}
