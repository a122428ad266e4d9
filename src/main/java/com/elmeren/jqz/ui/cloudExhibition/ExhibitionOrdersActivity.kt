/*
 * Hosts five order-list fragments (all, unconfirmed, assorting, completed and cancelled) in one
 * container and switches between them with a row of tab TextViews. `onSwitchTab` receives a tab
 * view and passes its visible text to `showFragment`, so each tab's text must equal one of the
 * `ORDER_LIST_TAB_*` constants. `showFragment` clears every tab's activated state, then activates
 * the matching tab, shows its fragment and hides the other four. The fragments are created once
 * with the activity and reused, and a registered `refreshExhibitionOrderList` event reloads three
 * of their lists.
 */
package com.elmeren.jqz.ui.cloudExhibition

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtil
import com.elmeren.jqz.ui.cloudExhibition.fragments.AllOrdersFragment
import com.elmeren.jqz.ui.cloudExhibition.fragments.AssortingOrdersFragment
import com.elmeren.jqz.ui.cloudExhibition.fragments.CanceledOrdersFragment
import com.elmeren.jqz.ui.cloudExhibition.fragments.CompletedOrdersFragment
import com.elmeren.jqz.ui.cloudExhibition.fragments.UnconfimedOrdersFragment
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.changeTint
import com.fenvinix.base.activitiy.showFragment

import qiu.niorgai.StatusBarCompat

class ExhibitionOrdersActivity : BaseActivity() {
  override fun getLayoutId() = R.layout.activity_exhibition_orders
  /**
   * All five fragments are created eagerly and kept for the activity's lifetime, so switching tabs
   * reuses each fragment and its loaded list instead of rebuilding it.
   */
  private var allFragment: AllOrdersFragment = AllOrdersFragment()
  private var unconfirmdFragment: UnconfimedOrdersFragment = UnconfimedOrdersFragment()
  private var assortingFragment = AssortingOrdersFragment()
  private var completedFragment = CompletedOrdersFragment()
  private var canceledFragment = CanceledOrdersFragment()

  override fun initView() {
    initStatusBar()
    initTitleBar()
    // Opening the screen selects the all tab and its fragment.
    showFragment(ORDER_LIST_TAB_ALL)
    registerRefreshEvent()
  }

  private fun registerRefreshEvent() {
    // Only the all, unconfirmed and cancelled fragments reload on this event; the assorting and
    // completed fragments keep their current data.
    register("refreshExhibitionOrderList") {
      allFragment.refreshList()
      unconfirmdFragment.refreshList()
      canceledFragment.refreshList()
    }
  }

  override fun initStatusBar() {
    StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.white))
    StatusBarUtil.statusBarLightMode(this)
  }

  private fun initTitleBar() {
    val mIvBack = findViewById<ImageView>(R.id.iv_back)
    mIvBack.changeTint(R.color.black)
    // The title view's id comes from `com.tordatro.table.R`, not from this app's R.
    val tvTitle = findViewById<TextView>(com.tordatro.table.R.id.tvTitle)
    tvTitle.setTextColor(Color.parseColor("#06113F"))
    tvTitle.typeface = Typeface.DEFAULT_BOLD
    asTitle("订单列表")
  }

  fun onSwitchTab(view: View) {
    // Other views are ignored because the tab key is read from the TextView's text.
    if (view !is TextView) return
    // `disableTabs` inside `showFragment` clears this flag again, and it is set back only if the
    // text matches a constant; for example, a label matching none leaves every tab inactive and
    // the shown fragment unchanged.
    view.isActivated = true
    showFragment(view.text.toString())
  }

  private fun disableTabs() {
    findViewById<TextView>(R.id.tvAll).isActivated = false
    findViewById<TextView>(R.id.tvUnconfirmed).isActivated = false
    findViewById<TextView>(R.id.tvAssorting).isActivated = false
    findViewById<TextView>(R.id.tvCompleted).isActivated = false
    findViewById<TextView>(R.id.tvCanceled).isActivated = false
  }

  /**
   * A null or unknown tab still runs `disableTabs` but matches no branch, so nothing is shown or
   * hidden.
   */
  private fun showFragment(tab: String?) {
    disableTabs()
    when (tab) {
      ORDER_LIST_TAB_ALL -> {
        findViewById<TextView>(R.id.tvAll).isActivated = true
        // This `showFragment` is the imported View extension called on the container, not this
        // method, and it receives the fragment to display.
        findViewById<View>(R.id.container).showFragment(allFragment)
        hide(unconfirmdFragment)
        hide(assortingFragment)
        hide(completedFragment)
        hide(canceledFragment)
      }
      ORDER_LIST_TAB_UNCONFIRMED -> {
        findViewById<TextView>(R.id.tvUnconfirmed).isActivated = true
        findViewById<View>(R.id.container).showFragment(unconfirmdFragment)
        hide(allFragment)
        hide(assortingFragment)
        hide(completedFragment)
        hide(canceledFragment)
      }
      ORDER_LIST_TAB_ASSORTING -> {
        findViewById<TextView>(R.id.tvAssorting).isActivated = true
        findViewById<View>(R.id.container).showFragment(assortingFragment)
        hide(allFragment)
        hide(unconfirmdFragment)
        hide(completedFragment)
        hide(canceledFragment)
      }
      ORDER_LIST_TAB_COMPLETED -> {
        findViewById<TextView>(R.id.tvCompleted).isActivated = true
        findViewById<View>(R.id.container).showFragment(completedFragment)
        hide(allFragment)
        hide(unconfirmdFragment)
        hide(assortingFragment)
        hide(canceledFragment)
      }
      ORDER_LIST_TAB_CANCELLED -> {
        findViewById<TextView>(R.id.tvCanceled).isActivated = true
        findViewById<View>(R.id.container).showFragment(canceledFragment)
        hide(allFragment)
        hide(unconfirmdFragment)
        hide(assortingFragment)
        hide(completedFragment)
      }
    }
  }
}
