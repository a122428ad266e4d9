/*
 * Handles an uncaught exception by logging the app version, OS, device and the full stack trace,
 * including each cause, through MyLogger. It then passes the exception to a stored default
 * handler, or kills the current process if there is none. The single instance is reached through
 * the companion's instance field. uncaughtException calls writeToSDcard first, and that method
 * reads package info from mContext, so mContext must hold a Context before any crash reaches it.
 */
package com.elmeren.jqz.tools

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import com.fenvinix.base.tools.MyLogger
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    companion object {
        val instance: CrashHandler = CrashHandler()
        private var mDefaultCrashHandler: Thread.UncaughtExceptionHandler? = null
    }

    private lateinit var mContext: Context


    fun init(context: Context) {
    }


    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // Only IOException and NameNotFoundException from the logging step are caught here, so
        // after either one control still reaches the delegation below.
        try {
            writeToSDcard(ex)
        } catch (e1: IOException) {
            e1.printStackTrace()
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }

        ex.printStackTrace()

        // Handing the exception to the stored handler lets it finish crash handling; without one,
        // the process ends here instead of staying alive after the uncaught exception.
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler?.uncaughtException(thread, ex)
        } else {
            Process.killProcess(Process.myPid())
        }
    }

    @Throws(IOException::class, PackageManager.NameNotFoundException::class)
    private fun writeToSDcard(e: Throwable) {
        // 获取手机硬件信息
        val pm = mContext.packageManager
        // Throws NameNotFoundException if the package is not installed; only versionName and
        // versionCode are read from the result.
        val pi = pm.getPackageInfo(mContext.packageName, PackageManager.GET_ACTIVITIES)
        MyLogger.e(
            "App Version:"
                    + pi.versionName
                    + "_"
                    + pi.versionCode
        )
        MyLogger.e("OS version:" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT)
        MyLogger.e("Vendor:" + Build.MANUFACTURER)
        MyLogger.e("Model:" + Build.MODEL)
        MyLogger.e("CPU ABI:" + Build.CPU_ABI)
        // 获取项目崩溃信息
        val elements = e.stackTrace
        for (element in elements) {
        }

        // 获取所有异常信息
        val info = StringWriter()
        val printWriter = PrintWriter(info)
        e.printStackTrace(printWriter)
        // After the top-level trace, each cause is printed again as its own full trace, until a
        // cause is null.
        var cause: Throwable? = e.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        // Closing flushes the writer, so the StringWriter holds all output before toString.
        printWriter.close()
        var stacks = info.toString()
        MyLogger.e("stacktrace:\r\n$stacks")

    }
}
