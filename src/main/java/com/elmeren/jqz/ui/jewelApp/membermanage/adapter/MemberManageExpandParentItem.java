/*
 * Wraps one member statistics data bean as the group row of an expandable multi-type list.
 * AbstractExpandableItem supplies the expanded flag and the list of MemberManageExpandChildItem
 * rows. getItemType tells the adapter to use its parent-level layout.
 */
package com.elmeren.jqz.ui.jewelApp.membermanage.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinix.store.data.model.memberManage.MemberManageDataBean;

/**
 * Group row of the member statistics with its total; its children are the detail rows.
 */
public class MemberManageExpandParentItem extends AbstractExpandableItem<MemberManageExpandChildItem> implements MultiItemEntity {

    /**
     * Set by the caller and returned unchanged; nothing here checks it for uniqueness.
     */
    private int id;
    private MemberManageDataBean.DataBean.DataListBean memberManageParentBean;
    /**
     * Only stored and returned here; the code that reads it gives it meaning.
     */
    private boolean isChoose;

    public MemberManageExpandParentItem(int id, MemberManageDataBean.DataBean.DataListBean memberManageParentBean, boolean isChoose) {
        this.id = id;
        this.memberManageParentBean = memberManageParentBean;
        this.isChoose = isChoose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public MemberManageDataBean.DataBean.DataListBean getMemberManageParentBean() {
        return memberManageParentBean;
    }

    public void setMemberManageParentBean(MemberManageDataBean.DataBean.DataListBean memberManageParentBean) {
        this.memberManageParentBean = memberManageParentBean;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * The adapter chooses the row layout by this value, so returning another type changes how the
     * row is drawn.
     */
    @Override
    public int getItemType() {
        return MemberManageQuickExpandableAdapter.TYPE_LEVEL_PARENT;
    }
}
