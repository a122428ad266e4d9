/*
 * Loads one page of my follow-up records from the repository on a background coroutine and
 * publishes the items through LiveData. Paging values come from BasePageViewModel, and the day
 * filter comes from mQueryTime.
 */
package com.fenvinix.store.memberManagement.followUpRecords

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.BasePageView
import com.fenvinix.store.BasePageViewModel
import com.fenvinix.store.BaseResult
import com.fenvinix.store.data.repo.Repository
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean

import java.text.SimpleDateFormat
import java.util.Locale

class FollowUpRecordsViewModel(view: BasePageView, private val repo: Repository) : BasePageViewModel<FollowUpRecordListDataBean.Item>(view) {

    /**
     * Observers get one value per requestRecords call: the page's items, or null after a failure.
     */
    var recordListLiveData = MutableLiveData<List<FollowUpRecordListDataBean.Item>>()
    @SuppressLint("ConstantLocale")
    val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
    @SuppressLint("ConstantLocale")
    private val slashFormatter: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE)


    fun requestRecords() {
        io {
            // Sends the current mPageNum, so a caller must set the page before calling this
            // method.
            val result = repo.requestMineFollowUpRecords(mPageNum, mPageSize, mQueryTime)
            var bean: BasePageDataBean.Bean<FollowUpRecordListDataBean.Item>? = null
            when (result) {
                is BaseResult.Success -> bean = result.data
                is BaseResult.Failure -> handleError(null, result.error)
            }
            // Posted, as this runs off the main thread. On failure bean stays null, so observers
            // receive null after handleError has been called.
            recordListLiveData.postValue(bean?.list)
            MyLogger.e("", "")
        }
    }

    /**
     * The day filter sent with every request. Set it before requestRecords, because it is read
     * when the request is made.
     */
    var mQueryTime: String = ""
}
