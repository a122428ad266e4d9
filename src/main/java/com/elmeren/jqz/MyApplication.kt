/*
 * Application entry point that sets up routing, back-home handling, message-service binding, crash
 * reporting and other SDK helpers, in a fixed order on each process start. After those steps, it
 * hands a block to io, which waits 10000 ms and then fills in the image cache path and screen
 * metrics, installs the two Glide-backed image loaders and the parameter callback, and sets the
 * hidden-API warning flag. The companion object holds process-wide state: the application
 * instance, the cache path and the screen size. That state stays null or zero until the matching
 * step has run.
 */
package com.elmeren.jqz

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.Process

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tordatro.table.listener.ImageLoad
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.flutter.initBoost
import com.elmeren.jqz.service.MyMessageService
import com.elmeren.jqz.tools.CrashHandler
import com.elmeren.jqz.tools.CropCircleTransformation
import com.elmeren.jqz.tools.ImageLoadListener
import com.elmeren.jqz.tools.ImageLoader
import com.elmeren.jqz.tools.MyPreferences
import com.elmeren.jqz.tools.initBackHome
import com.elmeren.jqz.tools.initQiniu
import com.elmeren.jqz.tools.initUmeng
import com.elmeren.jqz.tools.io
import com.fenvinix.base.BaseApplication
import com.fenvinix.base.IMessage
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.isTestMode
import com.fenvinix.base.config.BaseAppConstant
import com.fenvinix.base.config.ParamCallBack
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.BasePhoneApplication
import com.tencent.bugly.crashreport.CrashReport

import android.widget.ImageView

import kotlinx.coroutines.delay

import org.litepal.LitePalApplication

class MyApplication : BasePhoneApplication()  {
    private val className = javaClass.name

    companion object {
        const val TAG = "MyApplication"
        /**
         * Set at the start of onCreate and null before it.
         */
        var myApplication: MyApplication? = null
        /**
         * Null until the delayed block in onCreate runs, about 10 seconds after start.
         */
        var  imageCachePath: String? = null
        /**
         * Only screenWidth is a plain static field for Java callers; screenHeight and
         * screenDensity are reached through Companion accessors. All three stay 0 until
         * initScreenSize runs.
         */
        @JvmField
        var screenWidth = 0
        var screenHeight = 0
        var screenDensity = 0f
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    override val tagId: Int
        get() = R.string.app_name

    /**
     * A new MessageImpl is built on every read of this property.
     */
    override val messageImpl: IMessage?
        get() = MessageImpl()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate so that classes in secondary dex files can be loaded during
        // start-up; on runtimes with built-in multidex support it does nothing.
        MultiDex.install(this)
    }


    override fun onCreate() {
        super.onCreate()
        // Set before any of the init calls below run.
        myApplication = this
        initARouter()
        initBackHome()
        initUmeng()
        // Binds only when running in the main process.
        initBindService()
        CrashHandler.instance
            .init(this)
        // Does nothing in test mode or until the privacy agreement has been accepted.
        initBugly()
        initQiniu()
        initBoost()
        io {
            // Everything below waits 10 seconds, so early callers of the image loaders or the
            // screen size see them unset.
            delay(10000)
            // Built with a trailing slash so that callers can append a file name directly.
            imageCachePath = (getExternalFilesDir(null).toString() + "/mypics/photos/")

            initScreenSize()

            initImageLoad()

            disableIncompatibleDialog()

        }
    }

    private fun initARouter() {
        // ARouter finds the route tables by scanning the dex files, or its build plugin registers
        // them. A host with neither (a JVM) gets the committed tables here, and ARouter's own
        // (its interceptor and autowired services, which init looks up); loading them again where
        // they were found already changes nothing.
        val groups = HashMap<String, Class<out IRouteGroup>>()
        // Both root tables write into one map, so a group name present in both keeps the class
        // from the second table.
        `ARouter$$Root$$app`().loadInto(groups)
        `ARouter$$Root$$arouterapi`().loadInto(groups)
        // Each group class is built through its public no-argument constructor, and the instance
        // is registered before ARouter.init runs.
        groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.getConstructor().newInstance()) }
        ARouter.init(this)
    }


    //删除顶部提示
    private fun disableIncompatibleDialog() {
        // The flag exists from API 28 on; older versions return at once.
        if (Build.VERSION.SDK_INT < 28) return
        try {
            val c = Class.forName("android.app.ActivityThread")
            val m = c.getDeclaredMethod("currentActivityThread")
            m.isAccessible = true
            // The target is a static method, so it is invoked with a null receiver.
            val currentActivityThread = m.invoke(null)
            val f = c.getDeclaredField("mHiddenApiWarningShown")
            f.isAccessible = true
            // Marks the hidden-API warning as already shown on the current ActivityThread.
            f.setBoolean(currentActivityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let { MyLogger.e(it) }
            CrashReport.postCatchedException(e)
        }
    }


    private fun initBindService() {
        if (isAppProcess()) {
            var serviceIntent = Intent(this, MyMessageService::class.java)
            bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Stays null until onServiceConnected runs, and therefore always stays null outside the main
     * process.
     */
    var mService: MyMessageService?=null

    private var mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast requires the service to return its own MyBinder from onBind.
            val binder: MyMessageService.MyBinder = service as MyMessageService.MyBinder
            mService = binder.service
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
        }
    }

    private fun initImageLoad() {
        // Glide loads table images with a default placeholder, showing the same icon on error and
        // cropping the result to a circle.
        var imageLoad = ImageLoad.get()
        imageLoad.setImageLoadView(object : ImageLoad.ImageLoadView {
            override fun load(context: Context?, imageView: ImageView?, path: String?) {
                // A null context skips the load; inside the block, this refers to the context.
                context?.run {
                    Glide.with(this)
                        .load(path)
                        .apply(
                            RequestOptions.placeholderOf(R.drawable.table_icon_default)
                                .error(R.drawable.table_icon_default)
                                .transform(CropCircleTransformation(LitePalApplication.getContext()))
                        )
                        .into(imageView!!)
                }
            }
        })

        var imageLoader = ImageLoader.getInstance()
        imageLoader.setImageLoadListener(object : ImageLoadListener {
            override fun load(context: Context?, imageView: ImageView?, path: String?) {
                // Logs every path at error level before loading it.
                MyLogger.e("setImageLoadListener", "$path")

                Glide.with(context!!)
                        .load(path)
                        .apply(
                                RequestOptions.placeholderOf(R.drawable.icon_default_photo)
                                        .error(R.drawable.icon_default_photo)
                        )
                        .into(imageView!!)
            }
        })
        // For a stored companyKey of abc, getImageUrl returns BASE_URL + IMAGE_URL +
        // "companyKey=abc". The key is read again on every call, so a change to the stored key is
        // picked up.
        Single.get().setParamCallBack(object : ParamCallBack {
            override fun getImageUrl(): String {
                return BaseAppConstant.BASE_URL + BaseAppConstant.IMAGE_URL +
                        "companyKey=${SPUtils.getString(
                                LitePalApplication.getContext(),
                                "companyKey",
                                ""
                        )}"
            }

            override fun getJopLoginName(): String {
                return SPUtils.getString(LitePalApplication.getContext(), "user_jop_id_default", "")
            }

        })
    }

    private fun initScreenSize() {
        // Pixel sizes are taken once, for the orientation current at that moment.
        val displayMetrics = applicationContext.resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        screenDensity = displayMetrics.density
    }

    private fun isAppProcess(): Boolean {
        // 获取包名
        val selfPackageName: String = packageName
        // 获取当前进程名
        val processName: String = getProcessNames() ?: return false
        // The main process is named after the package, so secondary processes fail this check.
        return processName == selfPackageName
    }

    private fun getProcessNames(): String? {
        val runningApps = (applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        val pid = Process.myPid()

        // Scans for the entry with this process's pid and returns the first match.
        for (procInfo in runningApps) {
            try {
                if (procInfo.pid == pid) {
                    return procInfo.processName
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
        }
        return null
    }

    fun initBugly() {
        if (isTestMode()) {
            return
        }
        val context: Context = this
        if (!MyPreferences.getInstance(context).hasAgreePrivacyAgreement()) {
            return
        }
        val applicationContext = getApplicationContext()
        val packageName = applicationContext.packageName
        val processName: String? = BaseApplication.getProcessName(Process.myPid())

        val strategy = CrashReport.UserStrategy(applicationContext)
        // Only the main process uploads reports; if the process name can't be found, this process
        // uploads as well.
        strategy.isUploadProcess =
            processName == null || processName == packageName // 设置是否为上报进程
        strategy.appVersion = BaseApplication.getVersionCode(context)
        strategy.appPackageName = BaseApplication.getPackageName(context)

        // Adds the stored phone and companyKey to each crash report; the LinkedHashMap keeps them
        // in that order.
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): MutableMap<String, String>? {
                val map: MutableMap<String, String> = LinkedHashMap()
                map["phone"] = SPUtils.getPhone()
                map["companyKey"] = SPUtils.getCompanyKey()
                return map
            }
        })

        val id = getString(R.string.bugly_id)
        // The false argument keeps Bugly's debug logging off.
        CrashReport.initCrashReport(getApplicationContext(), id, false, strategy)
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false) // true代表App处于测试阶段
    }
}
