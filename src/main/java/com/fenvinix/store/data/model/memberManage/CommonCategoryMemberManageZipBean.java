/*
 * Bundles four results into one SuccessCommonBean: three StoreDataBean values, told apart only by
 * their store, employee and register-way field names, and one MemberManageDataBean. The
 * constructor sets all four together, and each part can be replaced alone through its setter.
 */
package com.fenvinix.store.data.model.memberManage;

import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;

public class CommonCategoryMemberManageZipBean extends SuccessCommonBean {
    private StoreDataBean storeDataBean;
    private StoreDataBean employeeDataBean;
    private StoreDataBean registerWayDataBean;
    private MemberManageDataBean memberManageDataBean;

    /**
     * The first three parameters share one type, so the compiler cannot catch them passed in the
     * wrong order; callers must keep the store, employee, register-way order.
     */
    public CommonCategoryMemberManageZipBean(StoreDataBean storeDataBean, StoreDataBean employeeDataBean, StoreDataBean registerWayDataBean, MemberManageDataBean memberManageDataBean) {
        this.storeDataBean = storeDataBean;
        this.employeeDataBean = employeeDataBean;
        this.registerWayDataBean = registerWayDataBean;
        this.memberManageDataBean = memberManageDataBean;
    }

    public StoreDataBean getStoreDataBean() {
        return storeDataBean;
    }

    public void setStoreDataBean(StoreDataBean storeDataBean) {
        this.storeDataBean = storeDataBean;
    }

    public StoreDataBean getEmployeeDataBean() {
        return employeeDataBean;
    }

    public void setEmployeeDataBean(StoreDataBean employeeDataBean) {
        this.employeeDataBean = employeeDataBean;
    }

    public StoreDataBean getRegisterWayDataBean() {
        return registerWayDataBean;
    }

    public void setRegisterWayDataBean(StoreDataBean registerWayDataBean) {
        this.registerWayDataBean = registerWayDataBean;
    }

    public MemberManageDataBean getMemberManageDataBean() {
        return memberManageDataBean;
    }

    public void setMemberManageDataBean(MemberManageDataBean memberManageDataBean) {
        this.memberManageDataBean = memberManageDataBean;
    }
}
