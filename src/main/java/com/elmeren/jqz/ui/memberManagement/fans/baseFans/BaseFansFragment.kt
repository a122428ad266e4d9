/*
 * Base for the fan-list host screen, which has a toolbar, a tab bar and a search bar, and whose
 * tabs swap in BaseFanListFragment children. Subclasses supply a BaseFansPresenter and
 * showFragment, and showFragment is expected to set currentFragment. The toolbar back, search,
 * sift and batch-operation clicks are forwarded to that current child or to its presenter, so they
 * do nothing while it is null. The presenter calls the show and hide methods to reveal or remove
 * the sift button on iv_right_2 and the batch button on iv_right_3.
 */
package com.elmeren.jqz.ui.memberManagement.fans.baseFans

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.BaseFanListFragment
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansContract
import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansPresenter

abstract class BaseFansFragment :BaseDIFragment(), BaseFansContract.View {
    override fun getPresenter(): BaseDIPresenter<*,*> {
        return getBaseFansPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fans
    }

    /**
     * Set by the subclass's showFragment when a tab is selected; it stays null until then.
     */
    var currentFragment: BaseFanListFragment? = null

    override fun initView(rootView: View) {
        initToolbar()
        initTabLayout()
        initSearchBar()
    }

    override fun initToolbar() {
        super.initToolbar()
        asTitle("粉丝列表")
        // The back view's id comes from another module's R class. The click goes to the current
        // list's onBack and does not close this screen directly.
        view?.findViewById<View>(com.tordatro.table.R.id.llBack)?.onClick{
            currentFragment?.onBack()
        }
    }

    override fun showBtnBatchOperate() {
        val ivRight1 = view?.findViewById<ImageView>(R.id.iv_right_3)
        ivRight1?.let {
            it.visibility = View.VISIBLE
            it.setImageDrawable(it.resources.getDrawable(R.drawable.ic_batch_operation))
            it.onClick{
                // Puts the visible list into batch-allocate mode through its presenter.
                currentFragment?.baseFanListPresenter?.onShowBtnBatchAllocate()
            }
        }
    }

    override fun showBtnSift() {
        val ivRight1 = view?.findViewById<ImageView>(R.id.iv_right_2)
        MyLogger.e("ivRight1: $ivRight1")
        ivRight1?.let {
            it.visibility = View.VISIBLE
            it.setImageDrawable(it.resources.getDrawable(R.drawable.ic_sift))
            it.onClick{
               currentFragment?.baseFanListPresenter?.onSift()
            }
        }
    }

    override fun hideBtnSift() {
        MyLogger.e("hideBtnSift")
        val ivRight1 = view?.findViewById<ImageView>(R.id.iv_right_2)
        ivRight1?.let {
            it.visibility = View.GONE
        }
    }

    override fun hideBtnSiftAndBatchOperate() {
        view?.findViewById<ImageView>(R.id.iv_right_3)?.let {
            it.visibility = View.GONE
        }
        view?.findViewById<ImageView>(R.id.iv_right_2)?.let {
            it.visibility = View.GONE
        }
    }

    private fun initSearchBar() {
        // view!! requires the view to exist already; initView calls this only after the view is
        // created.
        view!!.findViewById<TextView>(R.id.ed_keyword).onClick {
            currentFragment?.onSearch()
        }
        view!!.findViewById<TextView>(R.id.ed_keyword).hint = "可输入姓名、手机号搜索"
    }

    abstract fun getBaseFansPresenter():BaseFansPresenter<*,*>

    open fun initTabLayout() {
        view!!.findViewById<TabLayout>(R.id.tabLayout)
            .setSelectedTabIndicatorColor(resources.getColor(R.color.colorPrimary))
        view!!.findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The presenter is told first, then the matching child is shown, and both use
                    // the tab's visible text. A tab with no text sends the string "null" to the
                    // presenter but null to showFragment.
                    getBaseFansPresenter().onTabSelected(tab?.text.toString())
                    showFragment(tab?.text?.toString())
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })
    }
    /**
     * @param tab 选中标签的文字
     */
    abstract fun showFragment(tab: String?)

    override fun onResume() {
        super.onResume()
        // Sets the title again on every resume, not only once in initToolbar.
        asTitle("粉丝列表")
    }
}
