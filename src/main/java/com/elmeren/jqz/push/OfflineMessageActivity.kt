/*
 * Routes a tapped offline push to the right screen once the user's function permissions are known.
 * It registers an observer on the view model's permission result before requesting it, so the
 * routing inside the observer always reads freshly loaded FunctionPermissionHelper flags. The
 * observer parses the "data" extra as a UMessage and hands it to saxMsg. saxMsg picks a target by
 * the keys in the message's extra map, storing it in mIntent. It falls back to MainActivity when
 * no target was set, then finishes this activity.
 */
package com.elmeren.jqz.push

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.CloudChatMainActivity
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.jewelApp.saleauthorize.SaleAuthorizeDetailsActivity
import com.elmeren.jqz.ui.memberManagement.MemberManagementActivity
import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthRequestDataBean
import com.fenvinix.store.mipush.JqzMainViewModel
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.message.entity.UMessage
import org.koin.android.ext.android.inject

class OfflineMessageActivity : AppCompatActivity() {

    private val mViewModel by inject<JqzMainViewModel>()
    /**
     * Target chosen by saxMsg or showSalesAuthDetails. It stays null when no branch applies, which
     * triggers the MainActivity fallback.
     */
    var mIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mipush)
        // Parsing and navigation run only inside this observer, so nothing happens until the
        // permission request answers. A null data field skips FunctionPermissionHelper.init but
        // still routes.
        mViewModel.permissionEntity.observe(this, Observer {
            it.data?.let {
                FunctionPermissionHelper.init(it)
            }
            val msgStr: String? = this.intent.extras?.getString("data")
            var umsg: UMessage? = null

            msgStr?.let {
                try {
                    // If parsing throws, umsg stays null and saxMsg goes straight to the
                    // MainActivity fallback.
                    umsg = Single.fromJson(msgStr, UMessage::class.java)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    MyLogger.e("fromJson---Json解析异常：" + msgStr)
                    // 将捕获的非fatal错误上传到bugly后台
                }
            }
            saxMsg(umsg)
        })
        mViewModel.getFunctionPermissions()
    }


    private fun saxMsg(msg: UMessage?) {

        val extraMap = msg?.extra
        Log.d("OfflineMessageActivity:", msg?.extra.toString())

        // A null message or a message without extras skips every branch below.
        if (extraMap != null) {
            when {
                extraMap.containsKey("saleAuth") -> {//处理销售单通知
                    showSalesAuthDetails(extraMap)
                }
                extraMap.containsKey("chat") -> {//处理聊天通知
                    // Member management takes priority over cloud service. With neither
                    // permission, mIntent stays null and the user lands on MainActivity.
                    if (FunctionPermissionHelper.isMemberManagement) {
                        mIntent = Intent(this, MemberManagementActivity::class.java)

                    } else if (FunctionPermissionHelper.isCloudCService) { //没有会员管理权限时就点进云客服

                        mIntent = Intent(this, CloudChatMainActivity::class.java)

                    }
                }

                // 处理商城订单通知，没有跳转
                extraMap.containsKey("JQZWholesaleOrderQuantity") -> {
                }

                // 处理上传本地log通知，没有跳转
                extraMap.containsKey("uploadLog") -> {
                }

                else -> {//其他类型的消息
                    Log.d("OfflineMessageActivity：", "其他类型的消息")
                }
            }
        }

        // The order-quantity, uploadLog and unrecognised branches set nothing, so they also end up
        // here.
        if (mIntent == null) {
            mIntent = Intent(this, MainActivity::class.java)
        }

        startActivity(mIntent)
        finish()
    }



    /**
     * Sets mIntent only when the saleAuth JSON yields a non-null billNo and the sale-authorize
     * permission is held; otherwise mIntent is left as it was. Example: billNo "A1" with
     * permission opens SaleAuthorizeDetailsActivity with key "A1" and data "0".
     */
    private fun showSalesAuthDetails(extraMap: Map<String, String>) {
        val extraValue = Single.fromJson(extraMap["saleAuth"], SaleAuthRequestDataBean::class.java)
        extraValue?.also {
            extraValue.billNo?.let {
                if (FunctionPermissionHelper.isSale_authorize) {//有权限时跳转到销售单详情页面
                    mIntent = Intent(this, SaleAuthorizeDetailsActivity::class.java)
                    mIntent!!.putExtra("key", extraValue.billNo)
                    mIntent?.putExtra("data", "0")
                    mIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }
    }

}
