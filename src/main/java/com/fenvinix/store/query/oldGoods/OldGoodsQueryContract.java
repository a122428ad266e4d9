/*
 * Declares the MVP contract for a query screen: the Model returns the store list and the query
 * result as RxJava Observables, the View receives the query result and category data, and the
 * Presenter ties any Model subtype to this View through BasePresenter and declares the actions the
 * screen triggers.
 */
package com.fenvinix.store.query.oldGoods;

import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.mvp.BasePresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;
import com.fenvinix.store.data.model.oldGoodsQuery.CommonCategoryOldGoodsZipBean;
import com.fenvinix.store.data.model.oldGoodsQuery.OldGoodsQueryDataBean;

import io.reactivex.Observable;

public interface OldGoodsQueryContract {
    interface Model extends IModel {

        Observable<StoreDataBean> getWxShopList();

        Observable<OldGoodsQueryDataBean> onlineOldMaterial(String type, String shopName, String startTime, String endTime);
    }

    interface View extends IView {

        void showOnlineOldMaterial(OldGoodsQueryDataBean saleQueryDataBean);

        void showCommonCategory(CommonCategoryOldGoodsZipBean data);

    }

    /**
     * Generic over M so each concrete presenter can name its own Model type while the View type
     * stays fixed.
     */
    public abstract class Presenter<M extends Model> extends BasePresenter<M, OldGoodsQueryContract.View> {

        public abstract void onlineOldMaterial(String type, String shopName, String startTime, String endTime);

        public abstract void commonCategory(String type, String largeCate, String smallCate);

    }
}
