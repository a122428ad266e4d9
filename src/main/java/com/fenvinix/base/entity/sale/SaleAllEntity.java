/*
 * Bundles four separately fetched results for a sale screen into one object: a list of cabinet
 * group names, store employee data, a pad ornaments sale list and sale statistics. Every part
 * except the employee data is wrapped in a BaseEntity. The constructor stores the references it is
 * given, null included, and a setter can replace any of them later.
 */
package com.fenvinix.base.entity.sale;

import com.elmeren.engine.data.model.BaseEntity;
import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;

import java.util.List;

public class SaleAllEntity extends SuccessCommonBean {
    private BaseEntity<List<String>> cabinetGroupDataBean;
    private StoreDataBean employeeDataBean;
    private BaseEntity<PadOrnamentsSaleListEntity> entityBaseEntity;
    /**
     * The field is named mSaleStatisticsEntity, but its accessors are getSaleStatisticsEntity and
     * setSaleStatisticsEntity. JavaBeans-style tools that go by accessor names therefore see a
     * property named saleStatisticsEntity.
     */
    private BaseEntity<OrderInfoEntity.SaleStatisticsEntity> mSaleStatisticsEntity;

    /**
     * Stores all four arguments as given, with no null checks and no copies, so later changes to
     * those objects show through this bundle.
     */
    public SaleAllEntity(BaseEntity<List<String>> cabinetGroupDataBean, StoreDataBean employeeDataBean, BaseEntity<PadOrnamentsSaleListEntity> entityBaseEntity, BaseEntity<OrderInfoEntity.SaleStatisticsEntity> saleStatisticsEntity) {
        this.cabinetGroupDataBean = cabinetGroupDataBean;
        this.employeeDataBean = employeeDataBean;
        this.entityBaseEntity = entityBaseEntity;
        this.mSaleStatisticsEntity = saleStatisticsEntity;
    }

    public BaseEntity<OrderInfoEntity.SaleStatisticsEntity> getSaleStatisticsEntity() {
        return mSaleStatisticsEntity;
    }

    public void setSaleStatisticsEntity(BaseEntity<OrderInfoEntity.SaleStatisticsEntity> saleStatisticsEntity) {
        mSaleStatisticsEntity = saleStatisticsEntity;
    }

    public BaseEntity<List<String>> getCabinetGroupDataBean() {
        return cabinetGroupDataBean;
    }

    public void setCabinetGroupDataBean(BaseEntity<List<String>> cabinetGroupDataBean) {
        this.cabinetGroupDataBean = cabinetGroupDataBean;
    }

    public StoreDataBean getEmployeeDataBean() {
        return employeeDataBean;
    }

    public void setEmployeeDataBean(StoreDataBean employeeDataBean) {
        this.employeeDataBean = employeeDataBean;
    }

    public BaseEntity<PadOrnamentsSaleListEntity> getEntityBaseEntity() {
        return entityBaseEntity;
    }

    public void setEntityBaseEntity(BaseEntity<PadOrnamentsSaleListEntity> entityBaseEntity) {
        this.entityBaseEntity = entityBaseEntity;
    }
}
