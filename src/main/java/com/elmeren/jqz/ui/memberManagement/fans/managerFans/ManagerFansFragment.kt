/*
 * Hosts two fan-list child fragments, store and public, under the tab bar inherited from the base
 * class, and shows the store child first. The presenter comes from Koin with this view as its
 * parameter and reaches the base class through getBaseFansPresenter. The String overload of
 * showFragment maps a tab label to a child. The private overload then shows that child, selects
 * its tab, hides the other child and records currentFragment. Activity results are passed to both
 * children, and hideBtnBatchAllocate lets the presenter remove the batch-allocate icon.
 */
package com.elmeren.jqz.ui.memberManagement.fans.managerFans

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.BaseFanListFragment
import com.elmeren.jqz.ui.memberManagement.fans.baseFans.BaseFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.publicFans.PublicFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.StoreFansFragment
import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansPresenter
import com.fenvinix.store.memberManagement.fans.managerFans.ManagerFansContract
import kotlinx.android.synthetic.main.fragment_fans.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ManagerFansFragment : BaseFansFragment(), ManagerFansContract.View {

    private val presenter: ManagerFansContract.Presenter by inject { parametersOf(this) }
    override fun getBaseFansPresenter(): BaseFansPresenter<*, *> {
        return presenter
    }

    private val storeFansFragment = StoreFansFragment()
    private val publicFansFragment = PublicFansFragment()

    override fun initView(rootView: View) {
        super.initView(rootView)
        showFragment(storeFansFragment)
    }

    override fun initTabLayout() {
        super.initTabLayout()
        tabLayout.addTab(
            tabLayout.newTab().setText("门店")
        )
        tabLayout.addTab(
            tabLayout.newTab().setText("公共")
        )
    }
    /**
     * There is no branch for the "我的" label used by the guide host. That text, null, or any
     * unknown label leaves the current child unchanged.
     */
    override fun showFragment(tab: String?) {
        when(tab) {
            "公共" -> showFragment(publicFansFragment)
            "门店" -> showFragment(storeFansFragment)
        }
    }

    private fun showFragment(fragment: BaseFanListFragment) {
        // Returns early when the child is already current, so no reshow or tab reselection
        // happens.
        if(currentFragment == fragment) return
        container.showFragment(fragment)
        // Tabs here: 0 = store, 1 = public
        when (fragment) {
            is StoreFansFragment -> {
                // The index relies on initTabLayout adding "门店" before "公共".
                tabLayout.getTabAt(
                    0
                )?.select()
                hide(publicFansFragment)
            }
            is PublicFansFragment -> {
                tabLayout.getTabAt(
                    1
                )?.select()
                hide(storeFansFragment)
            }
        }
        currentFragment = fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both children get every result, visible or not, with no requestCode filtering here.
        storeFansFragment.onActivityResult(requestCode, resultCode, data)
        publicFansFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun hideBtnBatchAllocate() {
        // view is null before the view is created or after it is destroyed, and in that case the
        // call silently does nothing. GONE also removes the icon's layout space.
        view?.findViewById<ImageView>(R.id.iv_right_3)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * This is the same layout the synthetic import binds, so tabLayout and container resolve
     * against it.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_fans
    }
}
