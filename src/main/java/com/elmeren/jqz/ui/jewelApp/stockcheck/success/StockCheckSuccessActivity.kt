/*
 * Shows the stock check completion screen. When the "key" extra is 2, it reads four barcode lists
 * and a total from the intent, shows the success and failure counts, and builds a dialog listing
 * the four failure groups. The look button opens that dialog, the ok button finishes, and the go
 * button posts a go_home event before finishing.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.success

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.TitleBarHome
import com.elmeren.jqz.widgets.dialog.PopupDialog
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.stockCheck.StockCheckItemBean

import kotlinx.android.synthetic.main.activity_stock_check_success.*

/**
 * 盘点完成
 */
class StockCheckSuccessActivity : BaseActivity(), View.OnClickListener {

    // Read from the "key" extra in initView; only the value 2 builds the result list.
    private var type: Int? = 0
    private val mList = mutableListOf<StockCheckItemBean>()
    private var mAdapter: StockCheckSuccessAdapter? = null
    private var mDialog: PopupDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_stock_check_success
    }

    override fun initView() {
        TitleBarHome(this, "盘点完成")

        type = intent.extras?.getInt("key", 0)
        initClickListeners()

        MyLogger.e("type: $type")

        when (type){
            2-> setAdapterData()
        }
    }

    private fun initClickListeners(){
        tv_activity_stock_check_success_ok.setOnClickListener(this)
        tv_activity_stock_check_success_look!!.setOnClickListener(this)
        tv_activity_stock_check_success_go.setOnClickListener(this)
    }

    /**
     * 结果列表数据
     */
    private fun setAdapterData(){
        // If any of the five extras is missing the method returns early, so the info text and look
        // button are not made visible and no dialog is built.
        var addExistList = intent.getStringArrayListExtra("addExistList")?:return
        var notExistList = intent.getStringArrayListExtra("notExistList")?:return
        var checkFailList = intent.getStringArrayListExtra("checkFailList")?:return
        var addFailList = intent.getStringArrayListExtra("addFailList")?:return
        val total = intent.extras?.getInt("total")?:return

        // Every listed barcode counts as a failure; for example, a total of 10 with lists of 1, 2,
        // 0 and 1 shows 6 succeeded and 4 failed.
        var failNum = addExistList.size + notExistList.size + checkFailList.size + addFailList.size

        val info = "本次提交成功(${total-failNum})，失败(${failNum})"
        tv_activity_stock_check_success_info.text = info

        tv_activity_stock_check_success_info.visibility = View.VISIBLE
        tv_activity_stock_check_success_look.visibility = View.VISIBLE

        // The adapter and the dialog list share mList, and the four groups are added in this fixed
        // order.
        mAdapter = StockCheckSuccessAdapter(mList)
        val addExist = StockCheckItemBean()
        addExist.title = "盘盈已经存在:"
        addExist.list = addExistList

        val notExist = StockCheckItemBean()
        notExist.title = "条码不存在:"
        notExist.list = notExistList

        val checkFail = StockCheckItemBean()
        checkFail.title = "盘点更新失败:"
        checkFail.list = checkFailList

        val addFail = StockCheckItemBean()
        addFail.title = "盘盈更新失败:"
        addFail.list = addFailList

        mList.add(addExist)
        mList.add(notExist)
        mList.add(checkFail)
        mList.add(addFail)

        mAdapter?.setNewData(mList)

        // The dialog exists only after this path, so for other types the look button's
        // mDialog?.show() does nothing.
        initDialog()
    }

    private fun initDialog(){
        mDialog = PopupDialog(this, R.layout.dialog_activity_stock_check_success, true)
        val mDialogOk = mDialog?.findViewById<View>(R.id.tv_dialog_activity_stock_check_success_ok) as TextView
        val mDialogRecycler = mDialog?.findViewById<View>(R.id.rv_dialog_activity_stock_check_success) as RecyclerView
        mDialogRecycler.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,false)
        mDialogRecycler.adapter = mAdapter

        mDialogOk.setOnClickListener {
            closeDialog()
        }
    }

    override fun onClick(v: View) {
        when (v.id){
            R.id.tv_activity_stock_check_success_ok-> {
                finish()
            }
            R.id.tv_activity_stock_check_success_look-> {
                mDialog?.show()
            }
            R.id.tv_activity_stock_check_success_go-> {
                post("go_home")
                finish()
            }
        }
    }

    private fun closeDialog(){
        mDialog?.dismiss()
    }

    // Dismissing here keeps the dialog from outliving the destroyed activity.
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

}
