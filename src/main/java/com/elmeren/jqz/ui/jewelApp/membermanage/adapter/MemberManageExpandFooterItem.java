/*
 * Wraps one group record as the row that follows that group's children. The record's detail list
 * feeds the pie chart. The chosen flag is set by the adapter when the group expands and cleared
 * when it collapses.
 */
package com.elmeren.jqz.ui.jewelApp.membermanage.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinix.store.data.model.memberManage.MemberManageDataBean;

public class MemberManageExpandFooterItem implements MultiItemEntity {

    private MemberManageDataBean.DataBean.DataListBean memberManageParentBean;


    /**
     * The footer shows its chart only when this is true and the adapter is in chart mode.
     */
    private boolean isChoose = false;

    public MemberManageExpandFooterItem(MemberManageDataBean.DataBean.DataListBean memberManageParentBean,boolean isChoose) {
        this.memberManageParentBean = memberManageParentBean;
        this.isChoose = isChoose;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public MemberManageDataBean.DataBean.DataListBean getMemberManageParentBean() {
        return memberManageParentBean;
    }

    public void setMemberManageParentBean(MemberManageDataBean.DataBean.DataListBean memberManageParentBean) {
        this.memberManageParentBean = memberManageParentBean;
    }

    @Override
    public int getItemType() {
        return MemberManageQuickExpandableAdapter.TYPE_LEVEL_FOOTER;
    }
}
