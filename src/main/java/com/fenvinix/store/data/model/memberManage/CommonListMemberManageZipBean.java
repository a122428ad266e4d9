/*
 * Pairs an employee StoreDataBean with a MemberManageDataBean in one SuccessCommonBean, a two-part
 * form of the four-part member-management holder in this package, which also carries store and
 * register-way StoreDataBean values.
 */
package com.fenvinix.store.data.model.memberManage;

import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;

/**
 * ================================================
 * description:会员管理-查询返回实体
 */
public class CommonListMemberManageZipBean extends SuccessCommonBean {
    private StoreDataBean employeeDataBean;
    private MemberManageDataBean memberManageDataBean;

    /**
     * Both parts are stored as given, with no null check, so a missing part shows up later as a
     * null from its getter.
     */
    public CommonListMemberManageZipBean(StoreDataBean employeeDataBean, MemberManageDataBean memberManageDataBean) {
        this.employeeDataBean = employeeDataBean;
        this.memberManageDataBean = memberManageDataBean;
    }

    public StoreDataBean getEmployeeDataBean() {
        return employeeDataBean;
    }

    public void setEmployeeDataBean(StoreDataBean employeeDataBean) {
        this.employeeDataBean = employeeDataBean;
    }

    public MemberManageDataBean getMemberManageDataBean() {
        return memberManageDataBean;
    }

    public void setMemberManageDataBean(MemberManageDataBean memberManageDataBean) {
        this.memberManageDataBean = memberManageDataBean;
    }
}
