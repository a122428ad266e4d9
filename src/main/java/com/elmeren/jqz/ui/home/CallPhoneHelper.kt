/*
 * Places a phone call after permission checks and a confirmation dialog. On API 23 and above,
 * checkPermissionsAndCall creates a PermissionHelper if none was given and asks for CALL_PHONE and
 * READ_CALL_LOG, then continues to callPhone in its callback; older versions go straight to
 * callPhone. callPhone checks both permissions again, so calling it without them only shows a
 * toast. The owning activity passes permission results on through handleRequestPermissionsResult.
 */
package com.elmeren.jqz.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import com.elmeren.jqz.tools.PermissionHelper
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog
import com.fenvinix.base.activitiy.BaseActivity

//电话工具类
class CallPhoneHelper(private val activity: BaseActivity, private var permissionHelper: PermissionHelper? = null) {

    /**
     * The default title is built from phone, so passing only a number still gives a prompt naming
     * that number.
     */
    fun checkPermissionsAndCall(phone: String = "0755-00000000", title: String = "是否拨打${phone}客服号码？") {
        // 判断是否需要动态申请权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (permissionHelper == null) permissionHelper = PermissionHelper(activity)
            permissionHelper?.requestPermissions("请授予[拨打电话]权限！", arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG)){
                callPhone(phone, title)
            }
        }else {
            // 无需动态申请权限,直接拨打
            callPhone(phone, title)
        }
    }

    fun callPhone(phone: String = "0755-00000000", title: String = "是否拨打${phone}客服号码？") {

        // CALL_PHONE is checked first, so when both are missing only its toast appears.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.showToast("请授予[拨打电话]权限！")
            return
        } else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            activity.showToast("为了此次统计通话时长，请授予[通话记录]权限！")
            return
        }

        val callConfirmCancelDialog = ConfirmCancelDialog(activity, true)
        callConfirmCancelDialog.setParameter(
            "",
            false,
            title,
            true,
            "取消",
            true,
            "确定",
            true
        )
        callConfirmCancelDialog.setOnConfirmCancelClickListener(object : ConfirmCancelDialog.OnConfirmCancelClickListener {
            override fun onCancel() {
                callConfirmCancelDialog.closeDialog()
            }

            override fun onConfirm() {
                callConfirmCancelDialog.closeDialog()
                // Inside ChatActivity, the call is reported through callMobileListener before
                // dialing starts.
                if (activity is ChatActivity) {
                    activity.callMobileListener()
                }
                val intent = Intent(Intent.ACTION_CALL)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // With the default number this gives tel:0755-00000000.
                val data = Uri.parse("tel:$phone")
                intent.data = data
                activity.startActivity(intent)
            }

        })
        callConfirmCancelDialog.show()
    }

    fun handleRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Does nothing until a helper has been passed in or created by checkPermissionsAndCall.
        permissionHelper?.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
