/*
 * Uploads log files to Qiniu cloud storage and prunes old ones. uploadLogFiles sets isUploadLog,
 * builds the shared uploadManager through initQiniu if it is not yet set, then uploads every file
 * in the log directory off the main thread. initQiniu also starts deleteOldLogs, which removes
 * files dated seven or more days back.
 */
package com.elmeren.jqz.tools

import com.elmeren.engine.util.SPUtils
import com.elmeren.engine.view.runCatch
import com.fenvinix.base.tools.MyLogger
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.util.Auth
import java.io.File
import java.util.Calendar

lateinit var uploadManager: UploadManager

var isUploadLog: Boolean = false

fun initQiniu() {
    // While the flag is false, uploadManager stays uninitialized.
    if (!isUploadLog) return
    val config = Configuration.Builder()
        .connectTimeout(90)  // 链接超时
        .useHttps(true)  // 是否使用https上传域名
        .useConcurrentResumeUpload(true)  // 使用并发上传
        .concurrentTaskCount(3)  // 并发上传线程数量为3
        .responseTimeout(90)  // 服务器响应超时
        .zone(FixedZone.zone2)  // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
        .build()
    uploadManager = UploadManager(config)
    MyLogger.e("uploadManager: $uploadManager")
    deleteOldLogs()
}

fun deleteOldLogs() {
    io {
        val dir = File(getLogDir().absolutePath)
        MyLogger.e("exists: ${dir.exists()}")
        MyLogger.e("exists: ${dir.absolutePath}")
        if (!dir.exists()) return@io
        // Cutoff is the current moment minus seven days.
        val sevenDayAhead = Calendar.getInstance().apply {
            add(Calendar.DATE, -7)
        }.time.time
        dir.listFiles()?.forEach { file ->
            runCatch {
                // Log file names start with "MM?dd"
                val month = file.name.substring(0, 2)
                // For a name starting "03-02" and run on Mar 10, this gives Mar 2 of the current
                // year at the current time of day, which falls before the Mar 3 cutoff. A short or
                // non-numeric name throws inside runCatch.
                val day = file.name.substring(3, 5)
                Calendar.getInstance().apply {
                    set(Calendar.DATE, day.toInt())
                    set(Calendar.MONTH, month.toInt() - 1)
                }.time.time.run {
                    if (this <= sevenDayAhead) {
                        file.delete().run { MyLogger.e("result: $this") }
                    }
                }
            }
        }
    }
}

fun uploadLogFiles() {
    // The "uploadLog" push is what turns the upload on.
    isUploadLog = true
    // Builds the manager only on the first call, so repeated calls reuse it.
    if (!::uploadManager.isInitialized) initQiniu()
    val token = Auth.create(
        "YOUR_QINIU_ACCESS_KEY",
        "YOUR_QINIU_SECRET_KEY"
    ).uploadToken("jqz-android-log")
    val logFileDir = getLogDir()
    MyLogger.e("logDir: ${logFileDir.listFiles()?.size}")
    runCatch {
        io {
            logFileDir.listFiles()?.forEach {
                // syncPut blocks, so the files upload one after another on the io thread.
                uploadLog(it, uploadManager, token)
            }
            deleteLogs()
        }
    }
}

private fun uploadLog(file: File?, uploadManager: UploadManager, token: String) {
    MyLogger.e("file: $file")
    if (file != null) {
        // The stored key adds the saved phone number to the file name.
        val key = "${file.name}-${SPUtils.phone}"
        val info = uploadManager.syncPut(file, key, token, null)
        if (info != null && info.isOK()) {
            MyLogger.e("qiniu", "Upload Success")
        } else {
            MyLogger.e("qiniu", "Upload Fail")
        }
        MyLogger.e("qiniu", "$key,\r\n $info")
    }
}
