/*
 * A chat statistics screen that shows online customer and server counts, a person count and an
 * average duration. Tapping the date row opens a StartAndEndDatePicker, and the chosen range goes
 * to the presenter's onDateChanged, while a pull-down calls onRefresh. The presenter pushes
 * results back through showCommonStatistics, showDialog and updateDate. The isFirstLoad flag keeps
 * the first delivered result from ending a refresh that no pull started.
 */
package com.elmeren.jqz.ui.customerService

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.chatStat.ChatStatContract
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.CommonDataStatisticsZipBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CloudChatStatisticsFragment : BaseDIFragment(), ChatStatContract.View,
    View.OnClickListener {

    /**
     * Injected lazily by Koin with this fragment as the parameter, so the presenter can call the
     * View methods below.
     */
    val chatPresenter: ChatStatContract.Presenter by inject { parametersOf(this) }

    /**
     * This stays null until initView runs, and onClick dereferences it with !!.
     */
    private var startAndEndDatePicker: StartAndEndDatePicker? = null

    /**
     * Starts true and is cleared by the first showCommonStatistics call. Every later call then
     * ends the pull-to-refresh animation.
     */
    private var isFirstLoad = true
    override fun getPresenter(): BaseDIPresenter<*, *> {
       return chatPresenter
    }

    override fun initView(rootView: View) {
        view!!.findViewById<LinearLayout>(R.id.ll_layout_fragment_cloud_chat_statistics_list_date).apply {
            setOnClickListener(this@CloudChatStatisticsFragment)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.sr_layout_fragment_cloud_chat_statistics_list)
            ?.setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.sr_layout_fragment_cloud_chat_statistics_list)
            ?.setOnRefreshListener { chatPresenter.onRefresh() }
        startAndEndDatePicker = StartAndEndDatePicker(activity, 2)
        // The selected start and end times are forwarded to the presenter unchanged.
        startAndEndDatePicker!!.setOnStartAndEndDateSelectedListener { startTime, endTime ->
            chatPresenter.onDateChanged(startTime, endTime)
        }
        view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_statistics_list_date).apply {
            // This label stays until the presenter calls updateDate with a new one.
            text = "本月"
        }
    }


    override fun updateDate(date: String) {
        view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_statistics_list_date).apply {
            text = date
        }
    }

    override fun onClick(v: View) {
        // Only the date row is registered with this listener, so it is the only id handled here.
        when (v.id) {
            R.id.ll_layout_fragment_cloud_chat_statistics_list_date -> {
                startAndEndDatePicker!!.startTimePickerViewShow()
            }
        }
    }
    
    override fun showCommonStatistics(dataBean: CommonDataStatisticsZipBean) {
        // Each pair of counts is written only when its data object is non-null, otherwise the old
        // text stays. String concatenation turns the values into text, so cOnlineNum 12 shows as
        // 12.
        dataBean.diaLineDataBean.data?.apply {
            view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_statistics_list_customer_count)
                .apply {
                    text =
                        "" + dataBean.diaLineDataBean?.data?.cOnlineNum
                }
            view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_statistics_list_server_count)
                .apply {
                    text =
                        "" + dataBean.diaLineDataBean?.data?.bOnlineNum
                }
        }
        dataBean.bChatDialogDataBean.data?.apply {
            view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_statistics_list_person_count)
                .apply {
                    text =
                        "" + dataBean.bChatDialogDataBean?.data?.userNum
                }

            view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_statistics_list_avg)
                .apply {
                    text =
                        "" + dataBean.bChatDialogDataBean?.data?.duration
                }
        }
        // The first result comes from the initial load rather than a pull, so finishRefresh runs
        // only from the second result onward.
        if (isFirstLoad) {
            isFirstLoad = false
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.sr_layout_fragment_cloud_chat_statistics_list)
                .finishRefresh()
        }

    }

    /**
     * Updates the same person-count and average views as showCommonStatistics, without touching
     * the refresh state. A null bean leaves both views unchanged.
     */
    override fun showDialog(dataBean: BChatDialogDataBean.DataBean?) {
        dataBean?.let {
            view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_statistics_list_person_count)
                .apply {
                    text =
                        "" + dataBean.userNum
                }

            view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_statistics_list_avg)
                .apply {
                    text =
                        "" + dataBean.duration
                }
        }

    }

    override fun getLayoutId() = R.layout.layout_fragment_cloud_chat_statistics_list

    companion object {

        /**
         * Creates the fragment with an empty arguments Bundle, since this screen takes no
         * parameters.
         */
        fun newInstance(): CloudChatStatisticsFragment {
            val args = Bundle().apply {
            }
            return CloudChatStatisticsFragment().apply {
                arguments = args
            }
        }
    }

}
