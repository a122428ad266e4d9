/*
 * Sets up the push SDK for the application and wires its callbacks. Inside the block given to
 * main, initUmeng returns early in test mode or before the privacy agreement is accepted.
 * Otherwise it initialises UMConfigure, registers the device, installs the arrival and click
 * handlers, and registers each vendor channel whose ROM check matches. Arriving messages go to the
 * application's mService, and the registration token is saved under deviceToken. A notification
 * click whose extra holds saleAuth is parsed into SaleAuthRequestDataBean and opens
 * SaleAuthorizeDetailsActivity.
 */
package com.elmeren.jqz.tools

import android.content.Context
import android.content.Intent
import android.app.Notification

import anet.channel.util.Utils

import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.MyApplication
import com.elmeren.jqz.service.MyMessageService
import com.elmeren.jqz.ui.jewelApp.saleauthorize.SaleAuthorizeDetailsActivity
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.isTestMode
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.RomUtil
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthRequestDataBean
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

/**
 * 友盟推送初始化
 * Umeng Push
 */
fun MyApplication.initUmeng() {
    main {
        //测试环境中不初始化
        if(isTestMode())
            // return@main leaves only this block, so the SDK stays uninitialised for this run.
            return@main

        // Checked before any SDK call, so nothing is configured or registered until the agreement
        // flag is set.
        if(!MyPreferences.getInstance(this@initUmeng).hasAgreePrivacyAgreement()) return@main
        //参数一：当前上下文context；
        //参数二：应用申请的Appkey（需替换）；
        //参数三：渠道名称；
        //参数四：设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机；
        //参数五：Push推送业务的secret (需替换)
        //log output
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(this@initUmeng, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_MESSAGE_SECRET")
        //获取消息推送实例
        val pushAgent = PushAgent.getInstance(this@initUmeng)
        // 应用在前台时，消息不弹出通知
        pushAgent.setNotificaitonOnForeground(false)
        //注册推送服务，每次调用register方法都会回调该接口
        registerRegisterUmengCallback(pushAgent)
        // 消息到达回调
        pushAgent.messageHandler = getUmengMessageHandler(this@initUmeng)
        // 通知栏最多显示的通知条数
        pushAgent.displayNotificationNumber = 5
        //设置消息点击回调
        pushAgent.notificationClickHandler = getNotificationClickHandler(this@initUmeng)

        //小米通道
            if(RomUtil.isMiui()){
                // The ROM checks are independent ifs, so a device matching several checks
                // registers each matching channel.
                MiPushRegistar.register(this@initUmeng, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                MyLogger.d("PushInitializer:","isMiui")
            }
            //oppo通道
            //oppo通道，appKey、appSecret填写您在oppo开发者中心注册应用时自动生成；
            if(RomUtil.isOppo()){
                OppoRegister.register(
                    this@initUmeng,
                    "YOUR_OPPO_APP_KEY",
                    "YOUR_OPPO_APP_SECRET"
                )
                MyLogger.d("PushInitializer:","isOppo")
            }
            //华为通道
            if(RomUtil.isEmui()){
                HuaWeiRegister.register(this@initUmeng)
                MyLogger.d("PushInitializer:","isEmui")
            }
            //vivo通道
            if(RomUtil.isVivo()){
                VivoRegister.register(this@initUmeng)
                MyLogger.d("PushInitializer:","isVivo")
            }
        MyLogger.e("PushInitializer:","initUmeng")
    }
}

/**
 * 注册推送服务，每次调用register方法都会回调该接口
 */
private fun registerRegisterUmengCallback(mPushAgent: PushAgent) {
    // On success the token is stored via SPUtils under the key deviceToken. A failure is only
    // logged, which leaves any earlier stored token in place.
    mPushAgent.register(object : IUmengRegisterCallback {
        override fun onSuccess(deviceToken: String) {
            //注册成功会返回device token
            MyLogger.i("注册成功：deviceToken：-------->  $deviceToken")
            SPUtils.putString(AppContextUtils.getContext(),"deviceToken",deviceToken)
        }

        override fun onFailure(s: String, s1: String) {
            MyLogger.e("注册失败：-------->  s:$s,s1:$s1")
        }
    })
}

/**
 * Both callbacks capture the application, so mService is read when a message arrives, not at
 * setup.
 */
private fun getUmengMessageHandler(application: MyApplication): UmengMessageHandler {
    return object : UmengMessageHandler() {
        /*
            @description: 通知消息回调
        */
        override fun getNotification(context: Context, msg: UMessage): Notification? {
            // Forwards the message and returns null, so this handler supplies no custom
            // Notification of its own.
            MyLogger.e(
                "MyMessageService",
                "UMessage getNotification：message arrive"
            )
            // If the application holds no service, the message goes no further than the log.
            application.mService?.messageArrive(msg)
            // Points anet's Utils.context at the application context each time a notification
            // message arrives.
            Utils.context = AppContextUtils.getContext()
            //点击由notificationClickHandler处理
            return null
        }

        /*
         * @description: 自定义消息回调
         */
        override fun dealWithCustomMessage(context: Context, msg: UMessage) {
            MyLogger.e("MyMessageService", "msg: $msg")
            // Custom messages take the same path into mService as notification messages.
            application.mService?.messageArrive(msg)
        }
    }
}

private fun getNotificationClickHandler(clickContext: Context): UmengNotificationClickHandler {
    return object : UmengNotificationClickHandler() {
        /*
            @description: 通知点击回调
        */
        override fun dealWithCustomAction(context: Context, msg: UMessage) {
            MyLogger.e("UMessage notificationClickHandler：" + msg.text)
            MyLogger.e("UMessage notificationClickHandler：" + msg.extra)
            //这里获取到的就是推送时自定义的数据
            val extraMap = msg.extra
            // Only clicks whose extra map has a saleAuth key open a screen; any other custom
            // action is just logged.
            if (extraMap.containsKey("saleAuth")) {
                clickContext.showSalesAuthDetails(extraMap)
            }
        }
    }
}

private fun Context.showSalesAuthDetails(extraMap: MutableMap<String, String>) {
    MyLogger.e("click:" + extraMap["saleAuth"])
    // Parses the saleAuth JSON string into SaleAuthRequestDataBean; a null result logs instead of
    // navigating.
    val dataAdapter =
        Single.fromJson(extraMap["saleAuth"], SaleAuthRequestDataBean::class.java)

    if (dataAdapter != null) {
        // clickContext is the application, and starting an activity from a non-Activity context
        // requires FLAG_ACTIVITY_NEW_TASK. The bill number goes under key and the literal "0"
        // under data.
        startActivity(
            Intent(
                AppContextUtils.getContext(),
                SaleAuthorizeDetailsActivity::class.java
            ).putExtra("key", dataAdapter.billNo)
                .putExtra("data", "0")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } else {
        MyLogger.e("saleAuth没有跳转")
    }
}
