/*
 * Calendar screen that shows three months of a member's chat and lets the user pick a day that has
 * messages. initView stores the openid on the injected presenter and asks for chat dates.
 * showQueryChatDate then shows either an empty view or the month grids. Tapping a day asks the
 * presenter for that day's messages, and showChatDetail posts the first message's id on the
 * default EventBus, returns RESULT_OK and closes.
 */
package com.elmeren.jqz.ui.memberManagement.chatSearch

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.searchDate.SearchDateAdapter
import com.elmeren.jqz.widgets.searchDate.SearchDateBean
import com.elmeren.jqz.widgets.searchDate.SearchDateChildBean
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.memberManagement.chatSearch.ChatSearchContract
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatMessageBean
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatSearchDataEvent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ChatSearchDateActivity : BaseDIActivity(), ChatSearchContract.View {

    override fun getLayoutId(): Int = R.layout.activity_chat_search_date

    private val mList = mutableListOf<SearchDateBean>()
    private var mAdapter: SearchDateAdapter? = null
    /**
     * Month offset from the current month. It is decremented before each month is built and never
     * reset, so each initList call reaches three months further back.
     */
    private var currentMothPage: Int = 1
    private var mEmptyView: EmptyView? = null
    override fun getPresenter(): BaseDIPresenter<*, *> = chatPresenter

    private val chatPresenter: ChatSearchContract.Presenter by inject { parametersOf(this@ChatSearchDateActivity) }

    override fun initView() {
        asTitle("日期")
        // The "key" extra is required here, and the !! throws if it is absent.
        chatPresenter.setOpenid(intent.getStringExtra("key")!!)
        mEmptyView = EmptyView(this)
        mEmptyView?.setMessage("没有更多消息")
        initAdapter()
        chatPresenter.queryChatDate()
    }

    /**
     * Starting from 1, the loop builds offsets 0, -1 and -2. Inserting each month at index 0 puts
     * the oldest month first and the current month last.
     */
    private fun initList(chatDateList: MutableList<String>) {
        (1..3).forEach { index ->
            currentMothPage--
            val itemList = getDayListOfMonth(chatDateList = chatDateList)
            mList.addAll(0, itemList)
        }
        mAdapter!!.setNewData(mList)
        // Scrolling to the end brings the current month into view.
        findViewById<RecyclerView>(R.id.rv_activity_chat_search_date).scrollToPosition(mList.size)
    }

    private fun initAdapter() {
        mAdapter = SearchDateAdapter()
        findViewById<RecyclerView>(R.id.rv_activity_chat_search_date).apply {
            layoutManager = LinearLayoutManager(this@ChatSearchDateActivity, RecyclerView.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.rv_activity_chat_search_date).adapter = mAdapter
        mAdapter?.onSearchDateAdapterDayClickListener = object : SearchDateAdapter.OnSearchDateAdapterDayClickListener {
            override fun onDayClick(day: Long, isSelect: Boolean) {
                // A query goes out only for taps reported as selected. The day is formatted by
                // DateUtils.stampToDate before it reaches the presenter.
                if (isSelect) {
                    chatPresenter.chatDetail("date", DateUtils.stampToDate(day, null))
                }
            }
        }
    }

    private val simpleDateFormatMonth = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    private val simpleDateFormatDay = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    /**
     * 获取指定月份的天
     */
    private fun getDayListOfMonth(chatDateList: MutableList<String>): MutableList<SearchDateBean> {

        // The returned list always holds exactly one month.
        val list = mutableListOf<SearchDateBean>()
        val calendar = Calendar.getInstance(Locale.CHINA)
        // Setting day 1 after moving the month keeps the month right. Calendar.add clamps the day,
        // so on the 31st, going back to a 30-day month lands on the 30th, then day 1.
        calendar.add(Calendar.MONTH, currentMothPage)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        //一个月的第一天是星期几
        val dayInWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val searchDateBean = SearchDateBean().apply {
            timeMills = simpleDateFormatMonth.parse("$year-$month").time
        }
        // Sunday is 1 in DAY_OF_WEEK, so dayInWeek-1 blank cells come first: a month that starts
        // on Wednesday (4) gets three.
        val childList = mutableListOf<SearchDateChildBean>()
        (1 until dayInWeek).forEach { index ->
            childList.add(SearchDateChildBean(timeMills = null, isSelect = false))
        }

        (1..maxDay).forEach { day ->
            val date = "$year-${if (month.toString().length == 1) "0$month" else month}-${if (day.toString().length == 1) "0$day" else day}"
            // Month and day are zero-padded, so month 3, day 7 gives "-03-07". chatDateList must
            // use this same yyyy-MM-dd shape for isSelect to be true.
            childList.add(SearchDateChildBean(timeMills = simpleDateFormatDay.parse(date).time, isSelect = chatDateList.contains(date)))
        }
        searchDateBean.childList = childList
        list.add(searchDateBean)

        return list
    }

    override fun showChatDetail(list: MutableList<ChatMessageBean>) {
        // An empty result leaves the screen open and posts nothing.
        if (list.isNotEmpty()) {
            val eventBus = ChatSearchDataEvent()
            eventBus.msgId = list[0].msgId
            EventBus.getDefault().post(eventBus)
            // RESULT_OK makes ChatSearchActivity, which starts this screen with code 273, finish
            // too.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    override fun showQueryChatDate(list: MutableList<String>?) {
        // A null or empty date list shows the empty view with its "no more messages" text.
        if (list.isNullOrEmpty()) {
            setEmptyView()
        } else {
            initList(list)
        }
    }

    override fun noMoreData(isTrue: Boolean) {

    }

    override fun showGotoPage(intent: Intent) {

    }

    private fun setEmptyView() {
        mAdapter?.setEmptyView(mEmptyView)
    }

}
