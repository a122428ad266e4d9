/*
 * Switches the main screen between six fragments that this helper creates once and keeps. Each
 * switch shows one fragment through the activity, hides the other five, and marks the matching
 * bottom-bar item: its icon is activated and its label enabled. In onClick, home and news taps
 * switch directly, while application, mine, key-management and stock-check taps go to the
 * activity's presenter. showPlatform, showMine, showKeyManagement and showStockCheck are public so
 * other code can trigger those switches. Permission flags and bell/message state are passed
 * straight to the held fragments, so they act on the same instances that the switching shows.
 */
package com.elmeren.jqz.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elmeren.jqz.R
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskBean

/**
 * Indices accepted by showFragmentAtIndex. Key management and stock check have no index and are
 * reached only through showKeyManagement and showStockCheck.
 */
const val POSITION_HOME = 0
const val POSITION_PLATFORM = 1
const val POSITION_NEWS = 2
const val POSITION_MINE = 3

/**
 * 首页切换Fragment的辅助类
 */
class HomeFragmentHelper(private val activity: MainActivity) {

    /**
     * Public and mutable. Every switch method reads this property at call time, so if it is
     * replaced, the new instance is the one shown or hidden and the old one is no longer touched
     * here.
     */
    var homeFragment = HomeFragment.newInstance()

    private var mPlatformFragment: PlatformFragment = PlatformFragment.newInstance()
    private val mNewsFragment: NewsFragment = NewsFragment.newInstance()

    //用于管理权限中的密钥授权和库存盘点2个功能
    private val mKeyManagementFragment: HomeKeyManagementFragment = HomeKeyManagementFragment()
    private val mStockCheckFragment: HomeStockCheckFragment = HomeStockCheckFragment.newInstance()

    var mMineFragment: MineFragment = MineFragment.newInstance()

    fun showPlatform() {
        showFragmentAtIndex(POSITION_PLATFORM)
    }

    fun showMine() {
        showFragmentAtIndex(POSITION_MINE)
    }

    /**
     * 显示对应选项Fragment
     *
     * @param position 选项的index
     */

    fun showFragmentAtIndex(position: Int) {
        when (position) {
            POSITION_HOME -> showHomeFragment()
            POSITION_PLATFORM -> showPlatformFragment()
            POSITION_NEWS -> showNewsFragment()
            POSITION_MINE -> showMineFragment()
        }
    }

    /**
     * Resets all six bottom-bar pairs so each show method can then highlight exactly one. The icon
     * uses the activated state and the label uses the enabled state. Every view is looked up again
     * on each call rather than cached.
     */
    private fun disableIcons() {
        activity.findViewById<ImageView>(R.id.iv_activity_main_home).isActivated = false
        activity.findViewById<ImageView>(R.id.ivApplication).isActivated = false
        activity.findViewById<ImageView>(R.id.ivNews).isActivated = false
        activity.findViewById<ImageView>(R.id.ivMine).isActivated = false

        activity.findViewById<ImageView>(R.id.ivKeyManagement).isActivated = false
        activity.findViewById<ImageView>(R.id.ivCheckStock).isActivated = false


        activity.findViewById<TextView>(R.id.tv_activity_main_home).isEnabled = false
        activity.findViewById<TextView>(R.id.tvApplication).isEnabled = false
        activity.findViewById<TextView>(R.id.tvNews).isEnabled = false
        activity.findViewById<TextView>(R.id.tvMine).isEnabled = false

        activity.findViewById<TextView>(R.id.tvKeyManagement).isEnabled = false
        activity.findViewById<TextView>(R.id.tvCheckStock).isEnabled = false
    }

    private fun showHomeFragment() {
        // Clearing first removes the previous highlight whichever tab was active before.
        disableIcons()
        activity.findViewById<ImageView>(R.id.iv_activity_main_home).isActivated = true
        activity.findViewById<TextView>(R.id.tv_activity_main_home).isEnabled = true
        // Shows the target before hiding the rest. All five others are hidden explicitly because
        // the helper does not record which fragment was visible.
        activity.showFragment(homeFragment)
        activity.hideFragment(mPlatformFragment)
        activity.hideFragment(mKeyManagementFragment)
        activity.hideFragment(mStockCheckFragment)
        activity.hideFragment(mNewsFragment)
        activity.hideFragment(mMineFragment)
    }

    private fun showPlatformFragment() {
        disableIcons()
        activity.findViewById<ImageView>(R.id.ivApplication).isActivated = true
        activity.findViewById<TextView>(R.id.tvApplication).isEnabled = true
        activity.showFragment(mPlatformFragment)
        activity.hideFragment(homeFragment)
        activity.hideFragment(mNewsFragment)
        activity.hideFragment(mKeyManagementFragment)
        activity.hideFragment(mStockCheckFragment)
        activity.hideFragment(mMineFragment)
    }

    private fun showNewsFragment() {
        disableIcons()
        activity.findViewById<ImageView>(R.id.ivNews).isActivated = true
        activity.findViewById<TextView>(R.id.tvNews).isEnabled = true
        activity.showFragment(mNewsFragment)
        activity.hideFragment(homeFragment)
        activity.hideFragment(mPlatformFragment)
        activity.hideFragment(mKeyManagementFragment)
        activity.hideFragment(mStockCheckFragment)
        activity.hideFragment(mMineFragment)
    }

    private fun showMineFragment() {
        disableIcons()
        activity.findViewById<ImageView>(R.id.ivMine).isActivated = true
        activity.findViewById<TextView>(R.id.tvMine).isEnabled = true
        activity.showFragment(mMineFragment)
        activity.hideFragment(homeFragment)
        activity.hideFragment(mPlatformFragment)
        activity.hideFragment(mKeyManagementFragment)
        activity.hideFragment(mStockCheckFragment)
        activity.hideFragment(mNewsFragment)
    }


    /**
     * Home and news switch immediately. The other four buttons only notify the presenter, so those
     * screens change only if the presenter calls back into this helper. An id that matches no
     * branch is ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            //首页
            R.id.btnHome -> {
                showFragmentAtIndex(POSITION_HOME)
            }
            //应用
            R.id.btnApplication -> {
                activity.presenter.onShowPlatform()
            }
            //资讯
            R.id.btnExplore -> {
                showFragmentAtIndex(POSITION_NEWS)

            }
            //我的
            R.id.btnMine -> {
                activity.presenter.onShowMine()
            }
            //密钥管理
            R.id.btnKeyManagement -> {

                activity.presenter.onShowKeyManagement()

            }
            //库存盘点
            R.id.btnCheckStock -> {

                activity.presenter.onCheckStock()

            }
        }
    }


    /**
     * 设置服务权限
     */
    fun setPermissions(isOldDbVersion: Boolean) {
        // Home and platform receive the database flag; the mine fragment is only told to refresh
        // its permissions, without the flag.
        homeFragment.setPermissions(isOldDbVersion)
        mPlatformFragment.setPermissions(isOldDbVersion)

        mMineFragment.updatePermissions()
    }

    /**
     * Not covered by the index constants, so this method is the only way here to show key
     * management. It follows the same clear, highlight, show, hide-the-rest sequence as the
     * private show methods.
     */
    fun showKeyManagement() {

        disableIcons()
        activity.findViewById<ImageView>(R.id.ivKeyManagement).isActivated = true
        activity.findViewById<TextView>(R.id.tvKeyManagement).isEnabled = true
        activity.showFragment(mKeyManagementFragment)
        activity.hideFragment(homeFragment)
        activity.hideFragment(mPlatformFragment)
        activity.hideFragment(mNewsFragment)
        activity.hideFragment(mStockCheckFragment)
        activity.hideFragment(mMineFragment)

    }

    fun showStockCheck() {

        disableIcons()
        activity.findViewById<ImageView>(R.id.ivCheckStock).isActivated = true
        activity.findViewById<TextView>(R.id.tvCheckStock).isEnabled = true
        activity.showFragment(mStockCheckFragment)
        activity.hideFragment(homeFragment)
        activity.hideFragment(mPlatformFragment)
        activity.hideFragment(mNewsFragment)
        activity.hideFragment(mKeyManagementFragment)
        activity.hideFragment(mMineFragment)

    }


    /**
     * This and the bell, message count, message list and task dialog calls below always go to
     * homeFragment, even while another tab is shown.
     */
    fun hideBell() {
        homeFragment.hideBell()
    }

    fun hideMessageCount() {
        homeFragment.hideMessageCount()
    }

    fun showBell() {
        homeFragment.showBell()
    }

    /**
     * count is passed on unchanged.
     */
    fun setMessageList(messageList: List<MessageTaskBean>, count: Int) {
        homeFragment.setMessageList(messageList, count)
    }

    fun updateMessageCount(count: String) {
        homeFragment.updateMessageCount(count)
    }

    fun showTaskDialog() {
        homeFragment.showTaskDialog()
    }


}
