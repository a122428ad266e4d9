/*
 * Wraps one detail record as a child row of the member list. It reports the child view type, so
 * the adapter binds it with the child layout, and it carries an id whose parity picks the row
 * background.
 */
package com.elmeren.jqz.ui.jewelApp.membermanage.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinix.store.data.model.memberManage.MemberManageDataBean;

public class MemberManageExpandChildItem implements MultiItemEntity {

    /**
     * The adapter reads this value's parity to choose a background: even ids get the stroked white
     * shape, odd ids plain white.
     */
    private int id;
    private MemberManageDataBean.DataBean.DataListBean.DetailDataListBean memberManageBean;


    public MemberManageExpandChildItem(int id,  MemberManageDataBean.DataBean.DataListBean.DetailDataListBean memberManageBean) {
        this.id = id;
        this.memberManageBean = memberManageBean;
    }

    public MemberManageDataBean.DataBean.DataListBean.DetailDataListBean getMemberManagBean() {
        return memberManageBean;
    }

    public void setMemberManagBean(MemberManageDataBean.DataBean.DataListBean.DetailDataListBean memberManageBean) {
        this.memberManageBean = memberManageBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return MemberManageQuickExpandableAdapter.TYPE_LEVEL_CHILD;
    }
}
