/*
 * Shows the store's fan list on the shared fan-list layout and sends user actions from the rows to
 * a StoreFansContract.Presenter. The presenter is injected with this fragment as its view and is
 * handed to the base fragment through baseFanListPresenter. The isManager flag from the base class
 * decides whether rows use the manager or guide adapter, and both adapters are wired to the same
 * presenter callbacks.
 */
package com.elmeren.jqz.ui.memberManagement.fans.storeFans

import com.fenvinix.base.fragment.start
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.allocateStoreGuide.AllocateStoreGuideActivity
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.BaseFanListFragment
import com.elmeren.jqz.ui.memberManagement.fans.publicFans.GuideFansAdapter
import com.elmeren.jqz.ui.memberManagement.fans.publicFans.ManagerFansAdapter
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListPresenter
import com.fenvinix.store.memberManagement.fans.storeFans.StoreFansContract

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 门店粉丝
 */
class StoreFansFragment : BaseFanListFragment(), StoreFansContract.View {

    override fun getLayoutId(): Int = R.layout.fragment_fan_list


    override fun allocateFans(list: List<String>) {
        // Opens AllocateStoreGuideActivity with the given fan ids under the "fanList" key, and
        // uses request code 111 for the result.
        start(put(AllocateStoreGuideActivity::class.java, "fanList", list), 111)
    }

    /**
     * Koin resolves the presenter lazily on first access and passes this fragment as the
     * construction parameter.
     */
    private val presenter: StoreFansContract.Presenter by inject {
        parametersOf(this)
    }

    override val baseFanListPresenter: BaseFanListPresenter<*, *>
        get() = presenter


    override fun getFansAdapter(isManager: Boolean): BaseFansAdapter {
        // Only the manager adapter takes a fourth callback, which reports each fan's selected
        // state to the presenter.
        return if (isManager) {
            // 管理员
            ManagerFansAdapter({ fan ->
                presenter.onBtnClicked(fan)
            }, { item, position ->
                presenter.onCollectClicked(item, position)
            }, { item ->
                presenter.onShowDetails(item)
            }, { item, isSelected ->
                presenter.onFanSelected(item, isSelected)
            })
        } else {
            // 导购
            GuideFansAdapter({ fan ->
                presenter.onBtnClicked(fan)
            }, { item, position ->
                presenter.onCollectClicked(item, position)
            }, { item ->
                presenter.onShowDetails(item)
            })
        }
    }
}
