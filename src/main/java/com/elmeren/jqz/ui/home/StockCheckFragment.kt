package com.elmeren.jqz.ui.home

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.PermissionHelper
import com.elmeren.jqz.ui.jewelApp.stockcheck.NewStockOffLineScanActivity
import com.elmeren.jqz.ui.jewelApp.stockcheck.OnlineStockCheckingActivity
import com.fenvinix.base.fragment.start
import com.fenvinix.base.RxBus
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.BaseFragment

class StockCheckFragment : BaseFragment() {

    private var mHelper: PermissionHelper? = null
    private var mTvOfflineScan: TextView? = null
    private var mTvOnlineScan: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_jewelry_check_stock
    }

    override fun initView(rootView: View) {
        mTvOfflineScan = view?.findViewById(R.id.tv_activity_stock_offline_scan)
        mTvOfflineScan?.onClick {
            blindCheck()
        }
        mTvOnlineScan = view?.findViewById(R.id.tv_activity_stock_online_scan)
        mTvOnlineScan?.onClick {
            scan()
        }
    }

    /**
     * 盲盘
     */
    private fun blindCheck() {
        if (Build.VERSION.SDK_INT >= 23) {
            mHelper = PermissionHelper(this@StockCheckFragment)
            mHelper?.requestPermissions("请授予[读写]权限！", arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                start(NewStockOffLineScanActivity::class.java)
            }
        } else {
            start(NewStockOffLineScanActivity::class.java)
        }
    }

    /**
     * 扫描
     */
    private fun scan() = start(put(OnlineStockCheckingActivity::class.java, "key", 1))


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        mHelper?.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        (RxBus.`$`().unregister("go_home"))
    }

    companion object {

        fun newInstance(): StockCheckFragment {
            val fragment = StockCheckFragment()
            return fragment
        }
    }

}
