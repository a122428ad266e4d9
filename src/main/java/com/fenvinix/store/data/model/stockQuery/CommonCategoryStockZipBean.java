/*
 * Bundles one store bean with eight category beans, all of type CommonCategoryDataBean, into one
 * object extending SuccessCommonBean. All nine values are set together through the constructor.
 * Each value has a getter that returns the held reference and a setter that replaces it. There is
 * no validation and no rule linking the fields, so any of them may be null.
 */
package com.fenvinix.store.data.model.stockQuery;

import com.fenvinix.base.entity.CommonCategoryDataBean;
import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;

public class CommonCategoryStockZipBean extends SuccessCommonBean {


    /**
     * 门店Bean
     */
    private StoreDataBean storeDataBean;
    /**
     * 主石分类bean
     */
    private CommonCategoryDataBean mainStoneBean;

    /**
     * 材质分类Bean
     */
    private CommonCategoryDataBean materialBean;

    /**
     * 成色分类Bean
     */
    private CommonCategoryDataBean qualityBean;

    /**
     * 首饰类型小类Bean
     */
    private CommonCategoryDataBean jewelryTypeBean;

    /**
     * 首饰类型大类Bean
     */
    private CommonCategoryDataBean jewelryTypeBigBean;
    /**
     * 首饰品牌
     */
    private CommonCategoryDataBean jewelryBrandBean;
    /**
     * 首饰系列
     */
    private CommonCategoryDataBean jewelryJewelrySeriesBean;
    /**
     * 首饰款式
     */
    private CommonCategoryDataBean jewelryStyleSeriesBean;

    /**
     * Argument order is store, main stone, material, quality, jewelry type small class, jewelry
     * type big class, brand, series, style. Eight of the nine parameters share one type, so the
     * compiler cannot catch two of them passed in swapped positions. For example, a caller that
     * swaps materialBean and qualityBean stores each value under the other's getter, and no error
     * is raised.
     */
    public CommonCategoryStockZipBean(StoreDataBean storeDataBean, CommonCategoryDataBean mainStoneBean, CommonCategoryDataBean materialBean, CommonCategoryDataBean qualityBean, CommonCategoryDataBean jewelryTypeBean, CommonCategoryDataBean jewelryTypeBigBean, CommonCategoryDataBean jewelryBrandBean, CommonCategoryDataBean jewelryJewelrySeriesBean, CommonCategoryDataBean jewelryStyleSeriesBean) {
        this.storeDataBean = storeDataBean;
        this.mainStoneBean = mainStoneBean;
        this.materialBean = materialBean;
        this.qualityBean = qualityBean;
        this.jewelryTypeBean = jewelryTypeBean;
        this.jewelryTypeBigBean = jewelryTypeBigBean;
        this.jewelryBrandBean = jewelryBrandBean;
        this.jewelryJewelrySeriesBean = jewelryJewelrySeriesBean;
        this.jewelryStyleSeriesBean = jewelryStyleSeriesBean;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made to the returned bean's
     * state are visible through this object.
     */
    public StoreDataBean getStoreDataBean() {
        return storeDataBean;
    }

    public void setStoreDataBean(StoreDataBean storeDataBean) {
        this.storeDataBean = storeDataBean;
    }

    public CommonCategoryDataBean getMainStoneBean() {
        return mainStoneBean;
    }

    /**
     * Replaces only the main stone entry; the other eight fields keep their current values.
     */
    public void setMainStoneBean(CommonCategoryDataBean mainStoneBean) {
        this.mainStoneBean = mainStoneBean;
    }

    public CommonCategoryDataBean getMaterialBean() {
        return materialBean;
    }

    public void setMaterialBean(CommonCategoryDataBean materialBean) {
        this.materialBean = materialBean;
    }

    public CommonCategoryDataBean getQualityBean() {
        return qualityBean;
    }

    public void setQualityBean(CommonCategoryDataBean qualityBean) {
        this.qualityBean = qualityBean;
    }

    public CommonCategoryDataBean getJewelryTypeBean() {
        return jewelryTypeBean;
    }

    public void setJewelryTypeBean(CommonCategoryDataBean jewelryTypeBean) {
        this.jewelryTypeBean = jewelryTypeBean;
    }

    /**
     * This field is separate from jewelryTypeBean: the constructor fills it from its sixth
     * argument, while the type field comes from the fifth.
     */
    public CommonCategoryDataBean getJewelryTypeBigBean() {
        return jewelryTypeBigBean;
    }

    public void setJewelryTypeBigBean(CommonCategoryDataBean jewelryTypeBigBean) {
        this.jewelryTypeBigBean = jewelryTypeBigBean;
    }

    public CommonCategoryDataBean getJewelryBrandBean() {
        return jewelryBrandBean;
    }

    public void setJewelryBrandBean(CommonCategoryDataBean jewelryBrandBean) {
        this.jewelryBrandBean = jewelryBrandBean;
    }

    public CommonCategoryDataBean getJewelryJewelrySeriesBean() {
        return jewelryJewelrySeriesBean;
    }

    public void setJewelryJewelrySeriesBean(CommonCategoryDataBean jewelryJewelrySeriesBean) {
        this.jewelryJewelrySeriesBean = jewelryJewelrySeriesBean;
    }

    /**
     * Filled from the constructor's last argument; like every category field here, it may hold
     * null.
     */
    public CommonCategoryDataBean getJewelryStyleSeriesBean() {
        return jewelryStyleSeriesBean;
    }

    public void setJewelryStyleSeriesBean(CommonCategoryDataBean jewelryStyleSeriesBean) {
        this.jewelryStyleSeriesBean = jewelryStyleSeriesBean;
    }
}
