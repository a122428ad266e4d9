/*
 * Checks whether the app may post notifications and, if it may not, asks the user in a yes/no
 * dialog whether to open the system notification settings. OpenNotificationSetting is the entry
 * point. When notifications are already enabled, it calls the caller's listener directly.
 * Otherwise it builds the dialog, and the confirm button hands off to gotoSet, which opens the
 * settings screen that fits the device's Android version.
 */
package com.fenvinix.base.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.fenvinix.base.R
import com.fenvinix.base.view.PopupDialog

/**
 * 获取通知权限
 */
class NotificationUtil {


    companion object {
        /**
         * The listener runs only when notifications are already on. When the dialog is shown
         * instead, this code never calls the listener, whichever button the user taps.
         */
        fun OpenNotificationSetting(context: Context, mOnNextListener: OnNextListener?) {
            val isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (!isOpened) {
                showSettingDialog(context)
            } else{
                mOnNextListener?.onNext()
            }
        }

        internal fun gotoSet(context: Context) {
            val intent = Intent()
            // API 26 and up pass the package through the standard extra, and API 21 to 25 use the
            // app_package and app_uid extras. Older versions open the app's general details page,
            // addressed by a package: URI.
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0引导
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            } else if (Build.VERSION.SDK_INT >= 21) {
                // android 5.0-7.0
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            } else {
                // 其他
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
            }
            // Starting an activity from a context that is not an Activity requires a new task, and
            // the context passed in here may be the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        private fun showSettingDialog(mContext : Context) {
            val dialog = PopupDialog(mContext, R.layout.dialog_yes_no, true)

            val tvContent = dialog.findViewById<TextView>(R.id.tv_dialog_yes_no_content)
            tvContent.visibility = View.VISIBLE
            tvContent.text = "打开系统通知可以第一时间接收新消息哟~"
            val tvLeft = dialog.findViewById<TextView>(R.id.tv_dialog_yes_no_left)
            tvLeft.text = "暂不设置"
            tvLeft.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dialog.cancel()
                }
            })
            val tvRight = dialog.findViewById<TextView>(R.id.tv_dialog_yes_no_right)
            tvRight.text = "去设置"
            tvRight.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dialog.cancel()
                    gotoSet(mContext)
                }
            })
            dialog.show()

        }

    }

    var mOnNextListener: OnNextListener? = null

    public interface OnNextListener {

        fun onNext()

    }

}
