/*
 * Runs the app-update flow for GuideActivity through two dialogs: a version prompt built from
 * VersionBean data, and one SweetAlertDialog that is reused and switched between progress, success
 * and error states. The version prompt's update button calls the presenter's onUpdate.
 * downloadFile starts the transfer through the presenter, and updateProgress, onDownloadResponse
 * and onDownloadError then move that same dialog through its later states. Installing goes through
 * installApk, with an unknown-sources permission step on Android 8 and later. closeDialog nulls
 * both dialogs, after which every dialog call here does nothing.
 */
package com.elmeren.jqz.ui.guide

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.ScreenUtils
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.widgets.dialog.PopupDialog
import com.elmeren.pop.sweetAlert.SweetAlertDialog
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.guide.VersionBean
import com.fenvinix.store.home.guide.APK_NAME
import java.io.File

class DownloadHelper constructor(
  val activity: GuideActivity
) {

  /**
   * Created once with the helper and never recreated, so each state change alters this one
   * instance; it is null only after closeDialog.
   */
  private var mDownloadDialog: SweetAlertDialog? = SweetAlertDialog(activity, SweetAlertDialog
      .WARNING_TYPE)

  /**
   * Confirming dismisses the dialog and also finishes the activity.
   */
  fun showDownloadFailed() {
    mDownloadDialog?.run {
      changeAlertType(SweetAlertDialog.ERROR_TYPE)
      showCancelButton(false)
      setConfirmText("确定")
      titleText = "下载失败"
      contentText = "请插入sd卡!"
      setConfirmClickListener {
        dismiss()
        activity.finish()
      }
    }
  }

  /**
   * Rebuilt on every showVersionDialog call; it is null before the first call and again after
   * closeDialog.
   */
  private var mVersionDialog: PopupDialog? = null
  fun downloadFile(url: String) {
    mDownloadDialog?.run {
      // Cancel is turned off for the progress state; later updates change only the title and
      // progressHelper.progress.
      changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
      showCancelButton(false)
      showContentText(false)
      setCancelable(false)
      progressHelper.barColor = Color.parseColor("#A5DC86")
      titleText = "已下载1%"
      progressHelper.progress = 1f
      progressHelper.stopSpinning()

      // The target path is <app external files dir>/jqz/<packageName>.apk, and the presenter
      // receives it together with the url.
      val savePath = activity.getExternalFilesDir("jqz").toString() + File.separator +
          activity.packageName + ".apk"
      activity.presenter.onDownloadFile(url, savePath)

    }
  }

  fun installProcess() {
    val dir = activity.getExternalFilesDir("jqz").toString() + File.separator + activity.packageName + ".apk"
    val apk = File(dir, APK_NAME)
    // Returns silently, with no dialog, when no file exists at this location.
    if (!apk.exists()) return
    // From Android 8 the app must be allowed to install unknown apps; without that permission the
    // user is sent to settings instead of starting the install.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && !activity.packageManager.canRequestPackageInstalls()) {
      val alertDialog = AlertDialog.Builder(activity)
      alertDialog.setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
      alertDialog.setPositiveButton("确定") { _, _ ->
        startInstallPermissionSettingActivity()
      }
      alertDialog.setNegativeButton("取消") { _, _ ->
      }.create().show()
    } else {
      installApk(apk) // //执行安装
    }
  }

  private fun startInstallPermissionSettingActivity() {
    val packageURI = Uri.parse("package:${activity.packageName}")
    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
    // The settings result comes back to the activity under REQUEST_CODE_INSTALL.
    activity.startActivityForResult(intent, REQUEST_CODE_INSTALL);
  }

  fun onDownloadResponse(response: File) {
    mDownloadDialog?.run {
      changeAlertType(SweetAlertDialog.SUCCESS_TYPE)
      titleText = "下载完成!"
      setConfirmText("安装")
      // In the success state, confirming starts the install but does not dismiss the dialog.
      setConfirmClickListener {
        installApk(response)
      }
    }
  }

  private fun installApk(apk: File) {
    val intent = Intent(Intent.ACTION_VIEW)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
      intent.setDataAndType(getUriFromFile(activity, apk), "application/vnd.android" + "" +
          ".package-archive")
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)//授予读取权限
    } else {
      intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    activity.startActivity(intent)
  }

  fun updateProgress(progress: Float) {
    // progress is a fraction, so 0.456f becomes 45 because toInt truncates, and the title reads
    // 45%.
    val i = (progress * 100f).toInt()
    mDownloadDialog?.run {
      titleText = "已下载$i%"
      progressHelper.progress = progress
    }
  }

  fun onDownloadError() {
    mDownloadDialog?.run {
      changeAlertType(SweetAlertDialog.ERROR_TYPE)
      titleText = "下载失败"
      showCancelButton(false)
      setConfirmText("确定")
      setConfirmClickListener {
        dismiss()
        activity.finish()
      }
    }
  }

  fun show() {
    mDownloadDialog?.run {
      show()
    }
  }

  fun dismiss() {
    mDownloadDialog?.run {
      dismiss()
    }
  }

  fun showVersionDialog(bean: VersionBean.DataBean) {
    initVersionDialog(bean)
    mVersionDialog?.run {
      show()
    }
  }

  private fun initVersionDialog(bean: VersionBean.DataBean) {
    mVersionDialog = PopupDialog(
        activity,
        R.layout.dialog_version_update,
        true
    )
    mVersionDialog?.setCancelable(false)
    mVersionDialog?.findViewById<ImageView>(R.id.iv_dialog_version_update_close)?.onClick {
      closeDialog()
      // When isForce is "0" the main screen is opened before finishing; any other value only
      // finishes the activity.
      if ("0" == bean.isForce) activity.showMain()
      activity.finish()
    }
    mVersionDialog?.findViewById<TextView>(R.id.tv_dialog_version_update_update)?.onClick {
      mVersionDialog?.dismiss()
      activity.presenter.onUpdate()
    }
    val list = ArrayList<String>()
    val mDialogRecyclerView: RecyclerView = mVersionDialog!!.findViewById(R.id.rv_dialog_version_update)
    val mDialogRecyclerViewAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_string_text, list) {
      override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_item_string_text, item)
      }
    }
    mDialogRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    mDialogRecyclerView.adapter = mDialogRecyclerViewAdapter


    if (!StringUtils.isEmpty(bean.remark)) {
      // Remark lines are separated by ';' and trailing empty pieces are dropped, so "a;b;" gives
      // two rows, while "a;;b" keeps an empty middle row.
      list.addAll(bean.remark?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray() ?: emptyArray())
    }
    mDialogRecyclerViewAdapter.setNewData(list)
    val layoutParams = mDialogRecyclerView.layoutParams
    // Each row takes 26dp, capped at four rows (104dp); for example 3 rows give 78dp, and an empty
    // remark gives height 0.
    if (list.size > 4) layoutParams.height = ScreenUtils.dipToPx(activity, 104)
    else layoutParams.height = ScreenUtils.dipToPx(activity, list.size * 26)
    mDialogRecyclerView.layoutParams = layoutParams
  }

  fun closeDialog() {
    mDownloadDialog?.run {
      dismiss()
    }
    mVersionDialog?.run {
      dismiss()
    }
    // Once both are nulled, show(), dismiss() and the progress callbacks have nothing to act on.
    mDownloadDialog = null
    mVersionDialog = null
  }

  companion object {
    /**
     * 根据系统版本获取文件的Uri
     *
     * @param context
     * @param file
     */
    fun getUriFromFile(context: Context, file: File): Uri {
      // Uses the same SDK split as installApk: a content URI from the app's FileProvider authority
      // on Android 7 and later, a plain file URI before that.
      val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(context, "com.elmeren.jqz" + ".fileprovider",
            file)
      } else {
        Uri.fromFile(file)
      }
      return uri
    }
  }

}
