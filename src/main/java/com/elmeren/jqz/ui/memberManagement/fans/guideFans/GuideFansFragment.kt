/*
 * Hosts three fan-list child fragments under one tab bar and keeps the selected tab and the
 * visible child in step. The presenter is resolved through Koin with this view as its parameter
 * and is handed to the base class through getBaseFansPresenter. initView shows the first child and
 * registers a "showMyFans" event that switches back to it. Tab label text is mapped to a child by
 * the String overload of showFragment. The private overload selects the matching tab, hides the
 * other two children and records currentFragment.
 */
package com.elmeren.jqz.ui.memberManagement.fans.guideFans

import android.content.Intent
import android.view.View
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.BaseFanListFragment
import com.elmeren.jqz.ui.memberManagement.fans.baseFans.BaseFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.myFans.MyFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.publicFans.PublicFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.StoreFansFragment
import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansPresenter
import com.fenvinix.store.memberManagement.fans.guideFans.GuideFansContract
import kotlinx.android.synthetic.main.fragment_fans.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * These indices must follow the order in which initTabLayout adds the tabs: the first, second and
 * third label.
 */
const val POSITION_MY_FANS = 0
const val POSITION_STORE_FANS = 1
const val POSITION_PUBLIC_FANS = 2

class GuideFansFragment : BaseFansFragment(), GuideFansContract.View {

    private val presenter: GuideFansContract.Presenter by inject { parametersOf(this) }
    override fun getBaseFansPresenter(): BaseFansPresenter<*, *> {
        return presenter
    }

    /**
     * Each child is created once along with the host, so every switch reuses the same instance and
     * the identity check against currentFragment can match.
     */
    private val myFansFragment = MyFansFragment()
    private val storeFansFragment = StoreFansFragment()
    private val publicFansFragment = PublicFansFragment()

    override fun initView(rootView: View) {
        super.initView(rootView)
        showFragment(myFansFragment)
        registerEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to all three children, whether shown or hidden, with no filtering by
        // requestCode at this level.
        myFansFragment.onActivityResult(requestCode, resultCode, data)
        storeFansFragment.onActivityResult(requestCode, resultCode, data)
        publicFansFragment.onActivityResult(requestCode, resultCode, data)
    }

    private fun registerEvent() {
        register("showMyFans") {
            showFragment("我的")
        }
    }

    override fun initTabLayout() {
        super.initTabLayout()
        tabLayout.addTab(
            tabLayout.newTab().setText("我的")
        )
        tabLayout.addTab(
            tabLayout.newTab().setText("门店")
        )
        tabLayout.addTab(
            tabLayout.newTab().setText("公共")
        )
    }
    /**
     * Each branch must match a label added in initTabLayout character for character; null or any
     * other text matches no branch and leaves the shown child as it is.
     */
    override fun showFragment(text: String?) {
        when(text) {
            "公共" -> showFragment(publicFansFragment)
            "门店" -> showFragment(storeFansFragment)
            "我的" -> showFragment(myFansFragment)
        }
    }

    private fun showFragment (fragment: BaseFanListFragment) {
        // If the requested child is already current, nothing is done, so a repeated request does
        // not reshow it or reselect its tab.
        if(currentFragment == fragment) return
        container.showFragment(fragment)
        when (fragment) {
            is MyFansFragment -> {
                // Selecting the tab here keeps the bar in step when the switch comes from code,
                // such as initView or the registered event, rather than from the tab bar itself.
                tabLayout.getTabAt(
                    POSITION_MY_FANS
                )?.select()
                hide(storeFansFragment)
                hide(publicFansFragment)
            }
            is StoreFansFragment -> {
                tabLayout.getTabAt(
                    POSITION_STORE_FANS
                )?.select()
                hide(myFansFragment)
                hide(publicFansFragment)
            }
            is PublicFansFragment -> {
                tabLayout.getTabAt(
                    POSITION_PUBLIC_FANS
                )?.select()
                hide(myFansFragment)
                hide(storeFansFragment)
            }
        }
        // This is recorded only after the show and hide calls, so the guard above compares against
        // the child that was current before this switch.
        currentFragment = fragment
    }
}
