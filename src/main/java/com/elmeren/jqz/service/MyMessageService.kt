/*
 * Bound service acting as the view side of MessageServiceContract. Its injected presenter, built
 * with this service as a parameter, processes incoming UMessages. The presenter calls back here to
 * post EventBus events, forward extras to Flutter, set the Huawei badge, upload logs, refresh
 * permissions or raise a chat notification. Binders hand clients the service instance so they can
 * call setOpenId and messageArrive directly. Notifications are shown only while the app counts at
 * least one activity. Tapping one opens either the sale-authorization detail for a bill number or
 * the main screen, each through a PendingIntent with its own request code.
 */
package com.elmeren.jqz.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.elmeren.engine.view.runCatch
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.invokeFlutterMethod
import com.elmeren.jqz.tools.uploadLogFiles
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.jewelApp.saleauthorize.SaleAuthorizeDetailsActivity
import com.fenvinix.base.BaseApplication
import com.fenvinix.base.tools.BadgeNumUtils
import com.fenvinix.base.tools.MIUIUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.toJson
import com.fenvinix.store.data.model.cloudChat.ChatNoticeEvent
import com.fenvinix.store.data.model.cloudChat.ReceiveMessageInfo
import com.fenvinix.store.messageService.ExhibitionOrderCountChangedEvent
import com.fenvinix.store.messageService.MessageServiceContract
import com.fenvinix.store.mipush.JqzMainViewModel
import com.umeng.message.entity.UMessage
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Date

class MyMessageService : Service(), MessageServiceContract.View {

    companion object {
        const val TAG = "MyMessageService"
    }

    private val viewModel: JqzMainViewModel by inject()
    /**
     * Incremented before each PendingIntent is built, so the first one uses 2. Because each
     * notification gets a different code, FLAG_UPDATE_CURRENT does not overwrite the extras of an
     * earlier notification's PendingIntent.
     */
    var requestCode = 1

    private val mBinder = MyBinder(this)

    /**
     * Koin resolves this lazily with the service passed as a parameter. The first access happens
     * in onCreate.
     */
    private val presenter: MessageServiceContract.Presenter by inject { parametersOf(this) }


    /**
     * Gives binding clients a direct reference to the running service.
     */
    class MyBinder(val service: MyMessageService) : Binder()


    override fun onCreate() {
        super.onCreate()
        /**
         * Starts the presenter's work once the service is created. This is also the first access,
         * so the presenter is built here.
         */
        presenter.onStart()
    }

    override fun refreshPermissions() {
        MyLogger.e("refreshPermissions")
        // The result lands in the view model's permission data; nothing here consumes it.
        viewModel.getFunctionPermissions()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }


    /**
     * 聊天通知重要数据
     */
    fun setOpenId(openId: String?) {
        presenter.chatOpenId(openId)
    }


    override fun getMvpContext(): Context {
        return this
    }

    override fun showLoading() {
    }

    override fun showLoading(msg: String) {
    }

    override fun hideLoading() {
    }

    override fun onError(msg: String) {
    }

    override fun showToast(msg: String) {
    }

    override fun showToast(stringId: Int) {
    }

    override fun onTokenInvalid(msg: String) {
    }

    override fun onTokenInvalid(stringId: Int) {
    }

    override fun sendExtraToFlutter(extra: Map<String, Any>) {
        MyLogger.e("extra: $extra")
        // The extras map is serialised to JSON and sent to the Flutter side under the
        // "notification_center" method.
        val json = extra.toJson()
        MyLogger.e("json: $json")
        invokeFlutterMethod("notification_center", json)
    }

    fun messageArrive(msg: UMessage) {
        presenter.sendMyNotification(msg)
    }

    override fun invokeRefreshMemberListMethod() {
        invokeFlutterMethod("member_list_refresh")
    }

    override fun postEvent(event: ChatNoticeEvent) {
        EventBus.getDefault().post(event)
    }

    override fun postOrderCountChangedEvent(event: ExhibitionOrderCountChangedEvent) {
        EventBus.getDefault().post(event)
    }

    override fun sendMessageToChat(msgInfo: ReceiveMessageInfo) {
        EventBus.getDefault().post(msgInfo)
    }

    override fun setHUAWEIIconBadgeNum(notReadCount: Int) {
        BadgeNumUtils.setHUAWEIIconBadgeNum(notReadCount, this)
    }

    override fun uploadLogs() {
        uploadLogFiles()
    }

    override fun showUpdateMessageStatus() {
    }


    private fun isRunningForeground(): Boolean {
        // A count of zero means no activity is currently counted as started. The !! throws if the
        // application instance was never set.
        return BaseApplication.instance!!.activityCount != 0
    }


    /**
     * 发送聊天的通知
     * @param title
     * @param content
     */
    override fun sendMyNotification(title: String, content: String, count: Int, billNo: String?, msgType: String?) {
        val runningForeground = isRunningForeground()
        Log.e(TAG, "notificationOnForeground:$runningForeground")
        // 不在前台时不发送通知
        if (!runningForeground) {
            return
        }
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android O a notification needs a channel, so the channel-aware builder is used
        // there.
        val myNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotification26("channel_chat", "聊天通知", nm, title, content, billNo)
        } else {
            getNotification(title, content, billNo, "channel_chat")
        }
        if (MIUIUtils.isMIUI) {//小米MIUI特殊处理
            setNotificationCount(myNotification, count)
        }
        // The id has one-second resolution. Example: timestamps of 5001 ms and 5999 ms both give
        // id 5, so a second notification within the same second replaces the first.
        val id = ((Date().time) / 1000).toInt()//以秒级时间戳作为通知id
        nm.notify(id, myNotification)


    }

    // 通过反射设置MIUI通知的消息数
    private fun setNotificationCount(myNotification: Notification, count: Int) {

        runCatch {
            // Looks up a declared field named extraNotification on the notification. When its
            // value is non-null, setMessageCount(int) is invoked on it with the unread count.
            val field = myNotification.javaClass.getDeclaredField("extraNotification")
            val o = field[myNotification]
            if (o != null) {
                val method = o.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
                method.invoke(o, count)
            }
        }
    }

    private fun getNotification(title: String, content: String, billNo: String?, id: String): Notification {
        // Pre-O path. The channel id is attached but only has meaning on newer systems, and the
        // default sound is requested through setDefaults.
        val builder = NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.icon_logo)
                .setOngoing(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setChannelId(id)
                .setContentIntent(initPendingIntent(billNo))
                .setAutoCancel(true)
        val notification = builder.build()
        return notification
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getNotification26(id: String, name: String, notificationManager: NotificationManager, title: String, content: String, billNo: String?): Notification {
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Created on every call with the same id. After the first creation, Android keeps the
        // channel's existing importance instead of applying the new value.
        val mChannel = NotificationChannel(id, name, importance)
        Log.i(TAG, mChannel.toString())
        notificationManager.createNotificationChannel(mChannel)
        val notification = Notification.Builder(this, id)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.icon_logo)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(initPendingIntent(billNo))
                .setAutoCancel(true)
                .build()
        return notification
    }

    /**
     * 初始化通知的跳转事件
     */
    private fun initPendingIntent(billNo: String?): PendingIntent {

        var mIntent: Intent? = null
        // A bill number judged empty by StringUtils.isEmpty opens the main screen. Any other value
        // opens the sale-authorization detail for that bill, with data "0".
        if (StringUtils.isEmpty(billNo)) {
            mIntent = Intent(this, MainActivity::class.java)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ++requestCode
        } else {
            mIntent = Intent(this, SaleAuthorizeDetailsActivity::class.java)
            mIntent.putExtra("key", billNo)
            mIntent.putExtra("data", "0")
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ++requestCode
        }
        // The PendingIntent is immutable. FLAG_UPDATE_CURRENT only affects an earlier
        // PendingIntent with the same request code, which the counter above avoids.
        return PendingIntent.getActivity(this, requestCode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }


}
