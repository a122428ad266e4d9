/*
 * Bundles four results into one object so they can be passed around together: a home icon order
 * result, a permission entity, a folder-name result and a sale price mantissa result. The
 * constructor fills all four at once. Each setter later replaces one of them without touching the
 * others. Nothing is checked or copied, so a null argument is stored as is and returned by the
 * matching getter.
 */
package com.fenvinix.base.entity.home;

import com.fenvinix.base.entity.desksale.SalePriceMantissaDataBean;

public class CommonDataHomeZipBean {


    private HomeIconSortDataBean homeIconSortDataBean; //- 获取首页图标顺序接口 - 返回字段
    /**
     * The accessors keep the functionPermissionDataBean name even though the type is
     * PermissionEntity, so search by the field name as well as the type.
     */
    private PermissionEntity  functionPermissionDataBean;

    private FindFolderNameDataBean findFolderNameDataBean;

    private SalePriceMantissaDataBean salePriceMantissaDataBean;

    /**
     * Arguments follow field order, and the permission entity comes second.
     */
    public CommonDataHomeZipBean(HomeIconSortDataBean homeIconSortDataBean, PermissionEntity functionPermissionDataBean, FindFolderNameDataBean findFolderNameDataBean, SalePriceMantissaDataBean salePriceMantissaDataBean) {
        this.homeIconSortDataBean = homeIconSortDataBean;
        this.functionPermissionDataBean = functionPermissionDataBean;
        this.findFolderNameDataBean = findFolderNameDataBean;
        this.salePriceMantissaDataBean = salePriceMantissaDataBean;
    }

    public HomeIconSortDataBean getHomeIconSortDataBean() {
        return homeIconSortDataBean;
    }

    public void setHomeIconSortDataBean(HomeIconSortDataBean homeIconSortDataBean) {
        this.homeIconSortDataBean = homeIconSortDataBean;
    }

    public PermissionEntity getFunctionPermissionDataBean() {
        return functionPermissionDataBean;
    }

    public void setFunctionPermissionDataBean(PermissionEntity functionPermissionDataBean) {
        this.functionPermissionDataBean = functionPermissionDataBean;
    }

    public FindFolderNameDataBean getFindFolderNameDataBean() {
        return findFolderNameDataBean;
    }

    public void setFindFolderNameDataBean(FindFolderNameDataBean findFolderNameDataBean) {
        this.findFolderNameDataBean = findFolderNameDataBean;
    }

    public SalePriceMantissaDataBean getSalePriceMantissaDataBean() {
        return salePriceMantissaDataBean;
    }

    public void setSalePriceMantissaDataBean(SalePriceMantissaDataBean salePriceMantissaDataBean) {
        this.salePriceMantissaDataBean = salePriceMantissaDataBean;
    }
}
