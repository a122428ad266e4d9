/*
 * Declares the model, view and presenter roles for the member more-info screen, each built on the
 * shared base-address contract and presenter. The model supplies province and city data. The view
 * shows member details and fills the address and marriage-date pickers. The presenter takes in
 * details and the chosen address names.
 */
package com.fenvinix.store.memberManagement.moreInfo

import com.fenvinix.store.memberManagement.memberAdvancedSearch.BaseAddressPresenter
import com.fenvinix.store.memberManagement.memberAdvancedSearch.baseAddress.BaseAddressContract
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean

interface MemberMoreInfoContract {
    interface Model : BaseAddressContract.Model {
        suspend fun requestProvincesAndCities(): MemberAddressDataBean
    }

    interface View : BaseAddressContract.View {
        fun updateViews(details: MemberDetailsDataBean.Bean)
        /**
         * The three lists nest one level deeper per tier, so each index in options1Items lines up
         * with an outer index in the two lists below it.
         */
        fun initAddressPicker(
            options1Items: ArrayList<MemberAddressDataBean.Bean>,
            options2Items: ArrayList<ArrayList<String>>,
            options3Items: ArrayList<ArrayList<ArrayList<String>>>
        )

        fun modifyAddress(provinceId: Int?, cityId: Int?, districtId: Int?)
        fun initMarriagePicker(marriageDate: Triple<Int, Int, Int>)
    }

    abstract class Presenter(view: View, model: Model) :
        BaseAddressPresenter<View, Model>(view, model) {

        abstract fun onUpdateDetails(detailsBean: MemberDetailsDataBean.Bean)
        abstract fun onAddressChanged(province: String, city: String, district: String)
    }
}
