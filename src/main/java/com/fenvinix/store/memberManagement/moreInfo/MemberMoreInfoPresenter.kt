/*
 * Drives the member more-info screen. Details stored through onUpdateDetails reach the view when
 * onStart runs, together with the marriage picker seed. onStart then fetches address data in an io
 * block, converts it with the inherited getData, and passes the picker lists to the view. Address
 * names are turned into ids by the base presenter.
 */
package com.fenvinix.store.memberManagement.moreInfo

import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean

class MemberMoreInfoPresenter(view: MemberMoreInfoContract.View, model: MemberMoreInfoContract.Model) :
    MemberMoreInfoContract.Presenter(view, model) {

    private var details: MemberDetailsDataBean.Bean? = null
    private var marriageDate: Triple<Int, Int, Int> = Triple(2018, 8, 8)
    override fun onStart() {
        // onUpdateDetails must be called before onStart. Otherwise details is still null and
        // updateViews is skipped.
        details?.let {
            view!!.updateViews(it)
        }
        view!!.initMarriagePicker(marriageDate)
        requestProvincesAndCities()
    }

    override fun onUpdateDetails(detailsBean: MemberDetailsDataBean.Bean) {
        this.details = detailsBean
    }


    /**
     * 请求所有区域和地址数据
     */
    private fun requestProvincesAndCities() {
        io {
            val provinceList: MemberAddressDataBean = model.requestProvincesAndCities()
            val data = getData(provinceList)
            // When getData returns null, the pickers are never set up.
            data?.let {
                initAddressPicker(data)
            }

        }
    }

    override fun onAddressChanged(province: String, city: String, district: String) {
        super.onAddressChanged(province, city, district) {id1, id2, id3 ->
            view!!.modifyAddress(id1,id2,id3)
        }

    }

    override fun initAddressPicker(
        provinceList: ArrayList<MemberAddressDataBean.Bean>,
        cityList: ArrayList<ArrayList<String>>,
        districtList: ArrayList<ArrayList<ArrayList<String>>>
    ) {
        view!!.initAddressPicker(provinceList, cityList, districtList)
    }
}
