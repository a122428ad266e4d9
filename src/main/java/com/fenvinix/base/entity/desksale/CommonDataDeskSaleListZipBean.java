/*
 * Bundles four separately typed results into one SuccessCommonBean: cabinet group names, an order
 * list, sale statistics and a store bean named for employees. The two constructors decide which of
 * these are filled. The four-argument one sets all of them, while the two-argument one sets only
 * the group list and the employee data.
 */
package com.fenvinix.base.entity.desksale;

import com.elmeren.engine.data.model.BaseEntity;
import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;

import java.util.List;

public class CommonDataDeskSaleListZipBean extends SuccessCommonBean {
    private BaseEntity<List<String>> cabinetGroupDataBean;
    /**
     * This field alone is public and has no setter, so outside code may assign it directly; the
     * other three are changed through setters.
     */
    public CabinetOrderListDataBean cabinetOrderListDataBean;
    private JewelrySaleStatisticsDataBean jewelrySaleStatisticsDataBean;
    private StoreDataBean employeeDataBean;

    public CommonDataDeskSaleListZipBean(BaseEntity<List<String>> cabinetGroupDataBean, CabinetOrderListDataBean cabinetOrderListDataBean,
                                         JewelrySaleStatisticsDataBean jewelrySaleStatisticsDataBean,
                                         StoreDataBean employeeDataBean) {
        this.cabinetGroupDataBean = cabinetGroupDataBean;
        this.cabinetOrderListDataBean = cabinetOrderListDataBean;
        this.jewelrySaleStatisticsDataBean = jewelrySaleStatisticsDataBean;
        this.employeeDataBean = employeeDataBean;
    }

    /**
     * Leaves cabinetOrderListDataBean and jewelrySaleStatisticsDataBean null. The getters for
     * those two return null on objects built here, so callers must check before use.
     */
    public CommonDataDeskSaleListZipBean(BaseEntity<List<String>> cabinetGroupDataBean, StoreDataBean employeeDataBean) {
        this.cabinetGroupDataBean = cabinetGroupDataBean;
        this.employeeDataBean = employeeDataBean;
    }

    public BaseEntity<List<String>> getCabinetGroupDataBean() {
        return cabinetGroupDataBean;
    }

    public CabinetOrderListDataBean getCabinetOrderListDataBean() {
        return cabinetOrderListDataBean;
    }

    public void setCabinetGroupDataBean(BaseEntity<List<String>> cabinetGroupDataBean) {
        this.cabinetGroupDataBean = cabinetGroupDataBean;
    }

    public JewelrySaleStatisticsDataBean getJewelrySaleStatisticsDataBean() {
        return jewelrySaleStatisticsDataBean;
    }

    public void setJewelrySaleStatisticsDataBean(JewelrySaleStatisticsDataBean jewelrySaleStatisticsDataBean) {
        this.jewelrySaleStatisticsDataBean = jewelrySaleStatisticsDataBean;
    }

    public StoreDataBean getEmployeeDataBean() {
        return employeeDataBean;
    }

    public void setEmployeeDataBean(StoreDataBean employeeDataBean) {
        this.employeeDataBean = employeeDataBean;
    }
}
