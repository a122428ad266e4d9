/*
 * Shows a list of salespeople with the number of members each one holds, plus a control that
 * toggles the sort order. The injected presenter drives the screen. Taps on the sort label or icon
 * go to presenter.onClickSort, and the presenter calls back through changeClickStatus,
 * setTotalCount, updateList and addDataToList. updateList replaces the adapter contents and
 * addDataToList appends to them. BasePageActivity gets the presenter from getPagePresenter.
 */
package com.elmeren.jqz.ui.memberManagement.salesmanStatisticsRecord

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BasePageActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.SalesmanStatisticsRecordContract
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.bean.SalesmanStatisticsRecordBean

import kotlinx.android.synthetic.main.activity_salesman_statistics_record.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SalesmanStatisticsRecordActivity : BasePageActivity(), SalesmanStatisticsRecordContract.View {
  /**
   * Koin resolves this lazily on first access, passing the activity as the parameter so the
   * presenter can call back into the View.
   */
  private val presenter: SalesmanStatisticsRecordContract.Presenter by inject{parametersOf(this)}

  /**
   * Stays null until initView runs initRvRecord, so any list callback before then is dropped by
   * the safe calls.
   */
  var mAdapter: SalesmanStatisticsRecordAdapter? = null

  override fun getPagePresenter(): BasePagePresenter<*, *, *> {
    return presenter
  }

  override fun initView() {
    asTitle("导购持有会员统计")
    // The label and the icon make the same call, so the whole sort control acts as one tap target;
    // the presenter keeps the direction and reports it back through changeClickStatus.
    onClick(tv_sort){
      presenter.onClickSort()
    }
    onClick(iv_sort){
      presenter.onClickSort()
    }
    initRvRecord()
  }

  private fun initRvRecord() {
    mAdapter = SalesmanStatisticsRecordAdapter()
    rv_activity_salesman_statistics_record.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    rv_activity_salesman_statistics_record.adapter = mAdapter
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_salesman_statistics_record
  }

  override fun setTotalCount(count: Int) {
    tv_activity_salesman_statistics_record_count.text = "当前会员数${count}名"
  }

  override fun updateList(list: List<SalesmanStatisticsRecordBean>?) {
    mAdapter?.setNewData(list)
  }

  override fun addDataToList(list: List<SalesmanStatisticsRecordBean>?) {
    // A null page is ignored rather than clearing the list.
    if (list != null)mAdapter?.addData(list)
  }

  override fun changeClickStatus(sortDescType: Boolean) {
    // True means descending, giving the high-to-low text and the descending icon; false gives the
    // low-to-high pair.
    tv_sort.text = if (sortDescType) "按会员数量从高到低排序" else "按会员数量从低到高排序"
    iv_sort.setImageResource(if (sortDescType) R.drawable.ic_sort_descending else R.drawable.ic_sort_ascending)
  }

}
