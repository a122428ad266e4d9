/*
 * Defines the MVP contract for editing gold prices, where sale prices and receive prices are two
 * parallel flows that share the DataListBean row type. The model returns RxJava Observables for
 * the store list, the current prices and each update. The presenter is tied to a model and this
 * View through BasePresenter, and turns those results into calls on the view's show methods.
 */
package com.fenvinix.store.query.goldPrice;

import com.elmeren.engine.data.model.CommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.mvp.BasePresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;
import com.fenvinix.store.data.model.goldPrice.CommonEditGoldPriceZipBean;
import com.fenvinix.store.data.model.goldPrice.EditGoldPriceDataBean;

import io.reactivex.Observable;

import java.util.List;

public interface EditGoldPriceContract {
    interface View extends IView {
        void showEditGoldPriceInfo(EditGoldPriceDataBean dataBean);

        void showEditGoldResult(CommonBean registerBean);
        void showCommonEditGoldPriceZipBean(CommonEditGoldPriceZipBean zipBean);
    }

    interface Model extends IModel {
        Observable<StoreDataBean> getWxShopList();
        Observable<EditGoldPriceDataBean> getGoldSaleInfo(String storeId);
        Observable<EditGoldPriceDataBean> getGoldReceiveInfo(String storeId);
        Observable<CommonBean> updateSaleGold(List<EditGoldPriceDataBean.DataBean.DataListBean> list);
        Observable<CommonBean> updateReceiveGold(List<EditGoldPriceDataBean.DataBean.DataListBean> list);
    }

    /**
     * M is generic so that a presenter subclass can be bound to a particular Model implementation.
     */
    abstract class Presenter<M extends Model> extends BasePresenter<M, View> {
        public abstract void getGoldSaleInfo(String storeId);
        public abstract void getGoldReceiveInfo(String storeId);
        public abstract void updateSaleGold(List<EditGoldPriceDataBean.DataBean.DataListBean> list);
        public abstract void updateReceiveGold(List<EditGoldPriceDataBean.DataBean.DataListBean> list);
        /**
         * Unlike the update methods, these two take a single text value, not a list of rows.
         */
        public abstract void commonEditSaleGoldPrice(String text);
        public abstract void commonEditReceiveGoldPrice(String text);
    }
}
