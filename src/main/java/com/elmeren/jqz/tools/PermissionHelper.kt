/*
 * Wraps runtime permission requests for an Activity or androidx Fragment passed in as Any. A
 * request first checks every permission with ContextCompat. If all are granted, the listener's
 * doAfterGrand runs at once. Otherwise it either shows a confirm dialog, when any permission wants
 * a rationale, or asks the system directly. The outcome arrives only when the host forwards its
 * onRequestPermissionsResult to handleRequestPermissionsResult, which reads the permission list
 * and listener stored by the last request, so one helper tracks one pending request at a time
 * under a single request code.
 */
package com.elmeren.jqz.tools

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.fragment.BaseFragment
import com.fenvinix.base.tools.MyLogger

/**
 * 权限请求
 */
class PermissionHelper(private val activity: Any) {
    /**
     * Set by requestPermissions only when a non-null listener is passed, so a call with a null
     * listener keeps reporting to the previous one.
     */
    private var mListener: PermissionListener? = null

    init {
        // Runs at construction, so a host that is neither an Activity nor a Fragment fails with an
        // exception here instead of during a later request.
        checkCallingObjectSuitability(activity)
    }

    private val mContext = activity
    /**
     * Permissions of the latest request; handleRequestPermissionsResult reports this list, not the
     * system's array, and does nothing while it is still null.
     */
    private var mPermissionList: List<String>? = null
    companion object{
        /**
         * handleRequestPermissionsResult acts only on results carrying this code and ignores any
         * other code.
         */
        private const val REQUEST_PERMISSION_CODE = 1000
        /**
         * 判断 Android 版本是否符合申请动态权限的条件
         *
         * @return Android 版本是否符合申请动态权限的条件
         */
        fun isNeedRequest() =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        /**
         * Returns true only if every permission is granted, and an empty perms list also gives
         * true. The check resolves obj to an Activity through getActivity, so obj must be an
         * Activity or an attached Fragment.
         */
        fun hasPermissions(obj: Any, vararg perms: String): Boolean {
            // Always return true for SDK < M, let the system deal with the permissions
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true
            }
            for (perm in perms) {
                val hasPerm = ContextCompat.checkSelfPermission(getActivity(obj)!!, perm) == PackageManager.PERMISSION_GRANTED
                if (!hasPerm)
                    return false

            }
            return true
        }

        /**
         * Any other host type returns false, which sends requestPermissions straight to the system
         * request without the dialog.
         */
        private fun shouldShowRequestPermissionRationale(obj: Any, perm: String): Boolean {
            return when {
                obj is Activity -> ActivityCompat.shouldShowRequestPermissionRationale(obj, perm)
                obj is Fragment -> obj.shouldShowRequestPermissionRationale(perm)
                else -> false
            }
        }

        /**
         * For a Fragment this is its host activity, which is null while the fragment is not
         * attached.
         */
        private fun getActivity(`object`: Any): Activity? {
            return when {
                `object` is Activity ->  // Get activity from activity object
                    `object`
                `object` is Fragment ->  // Get activity from fragment object
                    `object`.activity
                else -> null
            }

        }
    }
    /**
     * 界面请求权限
     * @param hintMessage  请求权限前提示的话
     * @param permissions  请求的权限数组
     * @param action  权限同意后要执行的
     */
    fun requestPermissions(hintMessage: String,permissions: Array<String>, action: () -> Unit) {
        // Adapts the lambda to a listener: a grant runs action, and a denial shows hintMessage as
        // a toast through the host.
        requestPermissions(hintMessage, object : PermissionListener {
            override fun doAfterGrand(permission: Array<String>) {
                action.invoke()
            }

            override fun doAfterDenied(permission: Array<String>) {
                showToast(hintMessage)
            }
        }, *permissions)
    }


    /**
     * 应用Activity中请求权限
     * 请求顺序：
     *  1.hasPermissions(...)验证全部权限是否都已通过；
     *     全部同意->PermissionListener::doAfterGrand()；
     *  2.有权限 shouldShowRequestPermissionRationale() 返回true 时弹框提示 hintMessage；
     *     确定->再次请求权限；
     *     取消->PermissionListener::doAfterDenied()；
     *  3.否则直接请求权限；
     *  4.请求结果需要在 Activity 或 Fragment(androidx) 的 onRequestPermissionsResult 中调用 handleRequestPermissionsResult()，
     *     回调 PermissionListener::doAfterDenied doAfterGrand()；
     *
     * @param hintMessage  请求权限前提示的话
     * @param listener doAfterGrand doAfterDenied回调
     * @param permissions 权限
     */
    fun requestPermissions(hintMessage: CharSequence,listener: PermissionListener?,vararg permissions: String){
        listener?.apply {
            mListener = this
        }

        // Stored before the check so that a later handleRequestPermissionsResult reports against
        // this request.
        mPermissionList = permissions.toList()

        if (hasPermissions(mContext , *permissions)) {
            //无权限需申请
            mListener?.doAfterGrand(arrayOf(*permissions))
        }else {
            //申请前判断是否第一次申请过
            var shouldShow = false
            for (permission in permissions) {
                // ORs the rationale flag across all permissions, so one permission needing an
                // explanation is enough; e.g. for two permissions where only the second returns
                // true, shouldShow ends true.
                shouldShow = shouldShow || shouldShowRequestPermissionRationale(mContext, permission)
            }

            // The positive button sends the system request, while the negative button reports
            // denial of all requested permissions without asking the system.
            if (shouldShow) {
                //之前被拒绝过，先弹框提示
                showMessageOKCancel(hintMessage,
                    DialogInterface.OnClickListener { _, _ ->
                        executePermissionsRequest(mContext, permissions, REQUEST_PERMISSION_CODE)
                    },
                    DialogInterface.OnClickListener { _, _ ->
                        mListener?.doAfterDenied(arrayOf(*permissions))
                    })
            }else {
                //第一次申请
                executePermissionsRequest(mContext, permissions, REQUEST_PERMISSION_CODE)
            }
        }
    }

    private fun showToast(msg: String) {
        // A host that is neither BaseActivity nor BaseFragment shows nothing.
        if (activity is BaseActivity) activity.showToast(msg) else if (activity is BaseFragment) activity.showToast(msg)
    }

    /**
     * 请求权限结果，对应onRequestPermissionsResult()方法。
     */
    fun handleRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSION_CODE -> {
                // Starts true and ANDs in each result, so one denied entry fails the whole
                // request; e.g. [GRANTED, DENIED] gives false. An empty grantResults array leaves
                // it true.
                var allGranted = true
                for (grantResult in grantResults) {
                    allGranted = allGranted && grantResult == PackageManager.PERMISSION_GRANTED
                }
                MyLogger.e("allGranted: " + allGranted.toString())
                if (mPermissionList != null) {
                    if (allGranted) {//已授权
                        // Passes the stored request list rather than the permissions array the
                        // system returned.
                        mListener?.doAfterGrand(mPermissionList!!.toTypedArray())
                    } else {//拒绝授权
                        mListener?.doAfterDenied(mPermissionList!!.toTypedArray())
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Request permissions
     */
    private fun executePermissionsRequest(`object`: Any, perms: Array<out String>, requestCode: Int) {
        // Activities go through ActivityCompat and fragments through their own requestPermissions,
        // so the result reaches that same object's onRequestPermissionsResult.
        when (`object`) {
            is Activity -> ActivityCompat.requestPermissions(`object`, perms, requestCode)
            is Fragment -> `object`.requestPermissions(perms, requestCode)
            else -> {

            }
        }
    }
    /**
     * Check that the object passed to this helper is suitable:
     * - Not null
     * - An [Activity] or an androidx [Fragment]
     *
     * @param `object` [Activity] or [Fragment] requesting permissions.
     */
    private fun checkCallingObjectSuitability(`object`: Any?) {
        if (`object` == null) {
            throw NullPointerException("Activity or Fragment should not be null")
        }
        // Make sure Object is an Activity or Fragment
        val isActivity = `object` is Activity
        val isSupportFragment = `object` is Fragment
        // Throws IllegalArgumentException for any other type, so once constructed the helper
        // always holds an Activity or a Fragment.
        require(
                isSupportFragment || isActivity || (isSupportFragment && isNeedRequest())) { if (isSupportFragment) "Target SDK needs to be greater than 23 if caller is androidx.fragment.app.Fragment" else "Caller must be an Activity or a Fragment." }
    }

    /**
     * 封装显示权限
     * @param message 弹窗的字
     * @param okListener 确定操作
     * @param cancelListener 取消操作
     */
    //弹出对话框
    fun showMessageOKCancel(message: CharSequence, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        // The dialog is built on the host activity, so a Fragment host must be attached when this
        // runs.
        AlertDialog.Builder(getActivity(mContext)!!)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, okListener)
                .setNegativeButton(R.string.cancel, cancelListener)//设置取消按钮
                .create()
                .show()
    }

    /**
     * Every call site passes the full requested list, never only the granted or denied subset.
     */
    interface PermissionListener{
        fun doAfterGrand(permission: Array<String>)
        fun doAfterDenied(permission: Array<String>)
    }


}
