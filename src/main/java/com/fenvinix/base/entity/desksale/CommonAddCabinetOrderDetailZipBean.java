/*
 * Carries two CommonBean results side by side, one named for a return and one for coupons, so a
 * caller can hand both on as one SuccessCommonBean. The constructor takes both at once, either may
 * be null, and the setters can swap them later.
 */
package com.fenvinix.base.entity.desksale;

import com.elmeren.engine.data.model.CommonBean;
import com.fenvinix.base.entity.SuccessCommonBean;

public class CommonAddCabinetOrderDetailZipBean extends SuccessCommonBean {
    private CommonBean returnCommonBean,couponCommonBean;

    public CommonAddCabinetOrderDetailZipBean(CommonBean returnCommonBean, CommonBean couponCommonBean) {
        this.returnCommonBean = returnCommonBean;
        this.couponCommonBean = couponCommonBean;
    }

    public CommonBean getReturnCommonBean() {
        return returnCommonBean;
    }

    public void setReturnCommonBean(CommonBean returnCommonBean) {
        this.returnCommonBean = returnCommonBean;
    }

    public CommonBean getCouponCommonBean() {
        return couponCommonBean;
    }

    public void setCouponCommonBean(CommonBean couponCommonBean) {
        this.couponCommonBean = couponCommonBean;
    }
}
