/*
 * Turns a flat list of address beans into the three parallel lists that a cascading picker needs,
 * and maps picked names back to entries and ids. Type 1, 2 and 3 mark province, city and district,
 * and parentId links each level to the one above. initAddressPicker must run first, because it
 * stores the list in addressList, which every lookup here reads. Only after building the lists
 * does it pass them, through main, to the subclass's abstract initAddressPicker. Before that call
 * the lookups search an empty list and return null.
 */
package com.fenvinix.store.memberManagement.memberAdvancedSearch

import com.fenvinix.store.memberManagement.memberAdvancedSearch.baseAddress.BaseAddressContract
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean

abstract class BaseAddressPresenter<V : BaseAddressContract.View, M : BaseAddressContract.Model>(view: V, model: M) :
    BaseAddressContract.Presenter<V, M>(view, model) {
    private var provinceList: ArrayList<MemberAddressDataBean.Bean> = arrayListOf()
    /**
     * Index-aligned with provinceList: cityList[i] holds the city names of province i, and
     * districtList[i][j] holds the district names of city j in that province.
     */
    private var cityList: ArrayList<ArrayList<String>> = arrayListOf()
    private var districtList: ArrayList<ArrayList<ArrayList<String>>> = arrayListOf()
    private var addressList: List<MemberAddressDataBean.Bean> = arrayListOf()


    fun initAddressPicker(addressList: List<MemberAddressDataBean.Bean>) {
        this.addressList = addressList
        // With no parentId, every type-1 bean counts as a province, whatever its parentId is.
        provinceList = getAddressList(1)
        for (province in provinceList) {
            val midCityList = arrayListOf<String>()
            val midDistrictList = arrayListOf<ArrayList<String>>()
            val cities = getAddressList(2, province.id)
            for (city in cities) {
                midCityList.add(city.pickerViewText)
                val midDistrict = arrayListOf<String>()
                val districts = getAddressList(3, city.id)
                val districtNameList = getAddressNameList(3, city.id)
                // Each city adds exactly one inner list, so districtList[i] stays as long as
                // cityList[i]. A city with no district beans gets a single "" entry. The check is
                // on beans, so districts whose address is null are dropped by the name list
                // without triggering the "" entry.
                if (districts.isEmpty()) {
                    midDistrict.add("")
                } else {
                    midDistrict.addAll(districtNameList)
                }

                midDistrictList.add(midDistrict)
            }
            cityList.add(midCityList)
            districtList.add(midDistrictList)
        }

        // Called only after the whole province loop, so the subclass receives complete lists.
        main {
            initAddressPicker(provinceList, cityList, districtList)
        }
    }

    /**
     * 根据名称查询省市区的id
     * @receiver String 地区名称
     * @param type Int 地区类型
     * @return MemberAddressDataBean.Bean?
     */
    fun String.getAddressId(type: Int): MemberAddressDataBean.Bean? {
        // Returns the first bean of the given type whose address equals the receiver. A level that
        // appears twice under different parents resolves to whichever comes first in addressList.
        addressList.forEach {
            if (it.isType(type) && it.address != null && it.address == this@getAddressId) {
                return it
            }
        }
        return null
    }

    // 判断地区的种类
    private fun MemberAddressDataBean.Bean?.isType(i: Int): Boolean {
        // A null bean or a null type never matches, so beans without a type are invisible to every
        // lookup.
        return this != null && this.type != null && this.type == i
    }

    /**
     * Filters addressList by type and, when parentId is given, by parent. For example,
     * getAddressList(2, 5) returns the type-2 beans whose parentId is 5. A null parentId returns
     * every bean of that type.
     */
    private fun getAddressList(
        type: Int,
        parentId: Int? = null
    ): ArrayList<MemberAddressDataBean.Bean> {
        val provinceList = arrayListOf<MemberAddressDataBean.Bean>()
        addressList.forEach {
            if (it.isType(type) && ((parentId != null && parentId == it.parentId) || parentId == null)) {
                provinceList.add(it)
            }
        }
        return provinceList
    }

    /**
     * Same filter as getAddressList, but it keeps only the names and skips beans whose address is
     * null.
     */
    private fun getAddressNameList(type: Int, parentId: Int? = null): List<String> {
        val provinceList = arrayListOf<String>()
        addressList.forEach {
            if (it.isType(type) && ((parentId != null && parentId == it.parentId) || parentId == null)) {
                it.address?.let { name -> provinceList.add(name) }
            }
        }
        return provinceList
    }

    /**
     * 地址的选择通过地址名称进行匹配
     * @param province String?
     * @param city String?
     * @param district String?
     */
    fun onAddressChanged(
        province: String?,
        city: String?,
        district: String?,
        action: (province: Int?, city: Int?, district: Int?) -> Unit
    ) {
        // Matching is by name and type, and a city or district must also sit under the parent
        // found before it; when that parent is not found, the name and type alone decide.
        // A null name matches entries whose address is null.
        val provinceId = addressList.firstOrNull { it.isType(1) && it.address == province }?.id
        // For example, if a city name exists under provinces 1 and 7 and the province resolved to
        // 7, the entry under 7 is chosen. If the province did not resolve, the first entry of that
        // name is chosen.
        val cityId = addressList.firstOrNull {
            it.isType(2) && (provinceId == null || it.parentId == provinceId) && it.address == city
        }?.id
        val districtId = addressList.firstOrNull {
            it.isType(3) && (cityId == null || it.parentId == cityId) && it.address == district
        }?.id
        // Any level that did not resolve reaches action as null.
        action(provinceId, cityId, districtId)
    }

    /**
     * 初始化地址选择器
     * @param provinceList ArrayList<MemberAddressDataBean.Bean>
     * @param cityList ArrayList<ArrayList<String>>
     * @param districtList ArrayList<ArrayList<ArrayList<String>>>
     */
    abstract fun initAddressPicker(
        provinceList: ArrayList<MemberAddressDataBean.Bean>,
        cityList: ArrayList<ArrayList<String>>,
        districtList: ArrayList<ArrayList<ArrayList<String>>>
    )
}
