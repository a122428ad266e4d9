/*
 * Data for the footer row that closes each parent group in the expandable old-goods list.
 * getItemType returns the adapter's footer type, so the adapter binds it with the footer layout.
 * The adapter sets isChoose to true when the group above it expands and to false when it
 * collapses. Besides the flag, it carries a list of detail beans and a button index.
 */
package com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinix.store.data.model.oldGoodsQuery.OldGoodsQueryDataBean;

import java.util.List;

public class OldGoodsQueryExpandFooterItem implements MultiItemEntity {

    /**
     * Index of the selected button among four, 0 to 3, as set by the adapter's button click
     * handlers.
     */
    private int radioIndex;
    private boolean isChoose = false;
    private List<OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean.DetailDataListBean> pieChildBean;

    public OldGoodsQueryExpandFooterItem(
            int radioIndex, List<OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean.DetailDataListBean> pieChildBean,
            boolean isChoose) {
        this.radioIndex = radioIndex;
        this.pieChildBean = pieChildBean;
        this.isChoose = isChoose;
    }

    public int getRadioIndex() {
        return radioIndex;
    }

    public void setRadioIndex(int radioIndex) {
        this.radioIndex = radioIndex;
    }

    public List<OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean.DetailDataListBean> getPieChildBean() {
        return pieChildBean;
    }

    public void setPieChildBean(List<OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean.DetailDataListBean> pieChildBean) {
        this.pieChildBean = pieChildBean;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public int getItemType() {
        return OldGoodsQuickExpandableAdapter.TYPE_LEVEL_FOOTER;
    }
}
