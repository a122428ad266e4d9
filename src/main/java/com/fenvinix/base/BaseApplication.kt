/*
 * Sets up process-wide services when the app starts and keeps static handles to the application
 * for the rest of the code. onCreate runs a fixed sequence: image loading, the static context and
 * instance, activity counting, the shared Single settings, disk logging, Glide's tag id, crash
 * handling, the shared OkHttp client, the tablet flag and the message implementation. A lifecycle
 * callback keeps a started-minus-stopped count, which activityCount exposes. The companion holds
 * the static handles, refresh-layout defaults set at class load, process and package lookups, and
 * a name-keyed map of activities that destroyActivity finishes together. Subclasses supply tagId
 * and messageImpl.
 */
package com.fenvinix.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.HandlerThread
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.bumptech.glide.request.target.ViewTarget
import com.elmeren.engine.data.remote.RequestHeaderInterceptor
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.network.LogInterceptor
import com.fenvinix.base.network.NoNetInterceptor
import com.fenvinix.base.network.OkHttpUtils
import com.fenvinix.base.tools.ImageUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.MyWriteHandler
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.app.AppUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.DiskLogStrategy
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.litepal.LitePalApplication

abstract class BaseApplication : LitePalApplication() {
    /**
     * Number of activities currently between onStart and onStop, so 0 means none is visible; for
     * example, A starts, B starts, A stops gives 1.
     */
    val activityCount: Int
        get() = mActivityCount
    private var mActivityCount = 0
    /**
     * Subclasses override this to supply the implementation passed to InterfaceManager at the end
     * of onCreate; the base returns null.
     */
    open val messageImpl: IMessage?
        get() = null
    private fun registerActivityCount() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                MyLogger.d("$TAG: onActivityCreated")
            }

            override fun onActivityStarted(activity: Activity) {
                // Counting starts and stops rather than resumes keeps a paused but still visible
                // activity in the count.
                mActivityCount++
                MyLogger.d("$TAG: onActivityStarted")
            }

            override fun onActivityResumed(activity: Activity) {
                MyLogger.d("$TAG: onActivityResumed")
            }

            override fun onActivityPaused(activity: Activity) {
                MyLogger.d("$TAG: onActivityPaused")
            }

            override fun onActivityStopped(activity: Activity) {
                mActivityCount--
                MyLogger.d("$TAG: onActivityStopped")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                MyLogger.d("$TAG: onActivitySaveInstanceState")
            }

            override fun onActivityDestroyed(activity: Activity) {
                MyLogger.d("$TAG: onActivityDestroyed")
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        ImageUtils.getInstance().init1(this)
        context = this.applicationContext
        instance = this
        // Registered before any activity starts, so the count sees every start and stop.
        registerActivityCount()
        AppContextUtils.init(this)
        // Must follow AppContextUtils.init, because Single reads SharedPreferences through
        // AppContextUtils.getContext().
        Single.get().init()
        initLogPrinter()
        // Glide stores its request on views under this resource id instead of the plain view tag,
        // leaving setTag free for app code.
        ViewTarget.setTagId(tagId)
        CrashHandler.getInstance().init(this)
        initOkHttpClient()
        initIsPad()
        InterfaceManager.set(messageImpl)
    }

    /**
     * 本地日志设置
     *
     */
    private fun initLogPrinter() {
        // Console adapter that reports every priority as not loggable, so Logger output goes only
        // to the disk adapter added below.
        Logger.addLogAdapter(object : AndroidLogAdapter() {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
        val formatStrategy = CsvFormatStrategy.newBuilder().logStrategy(logStrategy)
            .build()
        Logger.addLogAdapter(DiskLogAdapter(formatStrategy))
    }

    /**
     * Computed on every read with no backing field, so each access starts a new HandlerThread; it
     * is read once, from initLogPrinter. Files go under cacheDir/logger, and 512 * 1000 = 512000
     * is passed to MyWriteHandler unchanged.
     */
    private val logStrategy: DiskLogStrategy
        private get() {
            val logPath = cacheDir.absolutePath + File.separatorChar + "logger"
            val ht = HandlerThread("AndroidFileLogger.$logPath")
            ht.start()
            val handler: MyWriteHandler =
                MyWriteHandler(ht.looper, logPath, 512 * 1000)
            return DiskLogStrategy(handler)
        }

    open val tagId: Int
        get() = R.string.app_name

    private fun initIsPad() {
        if (AppUtils.isPad2(this)) {
            SPUtils.putString(this, "ispad", "1")
        } else {
            SPUtils.putString(this, "ispad", "0")
        }
    }

    private fun initOkHttpClient() {
        val cacheDirectory = File(cacheDir, "NetworkCache")
        // 10 * 1024 is the Int 10240, and multiplying by 1024L widens it to the Long 10485760
        // bytes.
        val cacheSize = 10 * 1024 * 1024.toLong() // 10MiB
        val cache = Cache(cacheDirectory, cacheSize)
        val logInterceptor = LogInterceptor("OkHttp")
        logInterceptor.setPrintLevel(LogInterceptor.Level.BODY)
        logInterceptor.setColorLevel(Level.INFO)
        // Each timeout is 1 * 60 = 60 seconds. Application interceptors run in the order added, so
        // the log interceptor sees a request after the header and no-network interceptors have
        // passed it on.
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(1 * 60, TimeUnit.SECONDS)
            .writeTimeout(1 * 60, TimeUnit.SECONDS)
            .readTimeout(1 * 60, TimeUnit.SECONDS)
            .addInterceptor(RequestHeaderInterceptor())
            .addInterceptor(NoNetInterceptor())
            .addInterceptor(logInterceptor)
        // This one client is shared through OkHttpUtils for the whole process.
        OkHttpUtils.initClient(builder.build())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // during onCreate on devices without native multidex.
        MultiDex.install(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }


    companion object {
        /**
         * Runs when the class is first loaded, before any application instance exists, so every
         * SmartRefreshLayout created later gets the classic header and footer; the header creator
         * also sets the primary color pair on each layout.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.white) //全局设置主题颜色
                ClassicsHeader(context) //指定为经典Header
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                ClassicsFooter(context)
            }
        }

        const val TAG = "BaseApplication"
        /**
         * Set in onCreate and null before it; only this class can assign it.
         */
        var instance: BaseApplication? = null
            private set
        var context: Context? = null
            private set

        fun getProcessName(pid: Int): String? {
            var reader: BufferedReader? = null
            return try {
                reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                var processName = reader.readLine()
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim { it <= ' ' }
                }
                processName
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                CrashReport.postCatchedException(throwable)
                null
            } finally {
                try {
                    reader?.close()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
        }

        /**
         * Synchronized on the companion; returns the installed package's name, or null if the
         * lookup throws.
         */
        @Synchronized
        fun getPackageName(context: Context): String? {
            try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName, 0
                )
                return packageInfo.packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Returns versionCode as text, or "0" if the lookup throws.
         */
        @Synchronized
        fun getVersionCode(context: Context): String? {
            try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName, 0
                )
                return packageInfo.versionCode.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0.toString()
        }

        /**
         * Activities keyed by a caller-chosen name; adding the same name again replaces the
         * earlier activity.
         */
        private val destroyMap: MutableMap<String, Activity> = HashMap()
        fun addDestroyActivity(activity: Activity, activityName: String) {
            destroyMap[activityName] = activity
        }

        /**
         * Finishes every activity registered through addDestroyActivity; the map keeps its entries
         * afterwards.
         */
        @JvmStatic
        fun destroyActivity() {
            val iterator = destroyMap.values.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                activity.finish()
            }
        }
    }
}
