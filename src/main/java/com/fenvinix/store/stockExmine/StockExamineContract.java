/*
 * Declares the contract between one screen's parts. A View receives the list, combined and check
 * results. A Model returns RxJava Observables for a paged list query, a supplier list and a check
 * by serial number. An abstract Presenter is typed on both.
 */
package com.fenvinix.store.stockExmine;

import com.elmeren.engine.data.model.CommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.mvp.BasePresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;
import com.fenvinix.store.data.model.stockExamine.CommonStockExamineZipBean;
import com.fenvinix.store.data.model.stockExamine.StockExamineDataBean;

import io.reactivex.Observable;

public interface StockExamineContract {

    interface View extends IView {
        void showStockAuditList(StockExamineDataBean bean);
        void showCommonStockExamineZipBean(CommonStockExamineZipBean bean);
        void showStockAuditCheck(CommonBean bean);
    }

    interface Model extends IModel {
        Observable<StockExamineDataBean> stockAuditList(String supplier ,String startTime,String endTime, int pageNum, int pageSize);
        Observable<StoreDataBean> stockAuditSupplier();
        Observable<CommonBean> stockAuditCheck(String serialNumber);
    }

    /**
     * M may be any Model implementation, such as StockExamineModel, while the view type is always
     * View.
     */
    abstract class Presenter<M extends Model> extends BasePresenter<M,View>{
        public abstract void stockAuditList(String supplier , String startTime, String endTime, int pageNum, int pageSize);
        public abstract void commonStockExamine(String supplier , String startTime, String endTime, int pageNum, int pageSize);

        public abstract void stockAuditCheck(String serialNumber);

    }
}
