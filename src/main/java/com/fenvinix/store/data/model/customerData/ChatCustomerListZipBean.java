/*
 * Groups three list results of the same type, ChatCustomerClueListDataBean, for members, resources
 * and customers into one SuccessCommonBean. Each slot is reached only through its own getter and
 * setter, so callers must keep track of which list went where.
 */
package com.fenvinix.store.data.model.customerData;

import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean;

/**
 * @function:云端获取members customer resource
 */

public class ChatCustomerListZipBean extends SuccessCommonBean {

    private ChatCustomerClueListDataBean memberBean;
    private ChatCustomerClueListDataBean resourceBean;
    private ChatCustomerClueListDataBean customerBean;

    /**
     * Order is member, resource, customer. All three parameters share one type, so passing them in
     * another order compiles silently and files each list under the wrong getter.
     */
    public ChatCustomerListZipBean(ChatCustomerClueListDataBean memberBean, ChatCustomerClueListDataBean resourceBean, ChatCustomerClueListDataBean customerBean) {
        this.memberBean = memberBean;
        this.resourceBean = resourceBean;
        this.customerBean = customerBean;
    }

    public ChatCustomerClueListDataBean getMemberBean() {
        return memberBean;
    }

    public void setMemberBean(ChatCustomerClueListDataBean memberBean) {
        this.memberBean = memberBean;
    }

    public ChatCustomerClueListDataBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ChatCustomerClueListDataBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    public ChatCustomerClueListDataBean getCustomerBean() {
        return customerBean;
    }

    public void setCustomerBean(ChatCustomerClueListDataBean customerBean) {
        this.customerBean = customerBean;
    }
}
