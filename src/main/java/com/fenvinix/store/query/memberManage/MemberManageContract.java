/*
 * Declares the MVP contract for member statistics. The model supplies the store, register-way and
 * employee lists, plus a statistics list filtered by type, time range, shop, employee and register
 * way. The presenter's three actions take that same filter set, and the view receives a combined
 * category bean, a combined list bean or a raw statistics result.
 */
package com.fenvinix.store.query.memberManage;

import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.mvp.BasePresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;
import com.fenvinix.store.data.model.memberManage.CommonCategoryMemberManageZipBean;
import com.fenvinix.store.data.model.memberManage.CommonListMemberManageZipBean;
import com.fenvinix.store.data.model.memberManage.MemberManageDataBean;

import io.reactivex.Observable;

public interface MemberManageContract {
    interface View extends IView {
        void showCommonCategory(CommonCategoryMemberManageZipBean zipBean);

        void showMemberStatisticsList(MemberManageDataBean dataBean);

        void showCommonList(CommonListMemberManageZipBean memberManageDataBean);
    }

    interface Model extends IModel {
        Observable<StoreDataBean> getWxShopList();
        /**
         * Register ways and employees come back as StoreDataBean, the same type as the store list.
         */
        Observable<StoreDataBean> memberStatisticsRegisterWay();
        /**
         * Employees are requested for one shop name.
         */
        Observable<StoreDataBean> memberStatisticsEmployee(String shopName);
        /**
         * Its six arguments are the filter set that the presenter methods pass through.
         */
        Observable<MemberManageDataBean> memberStatisticsList(int type, String startTime, String endTime, String shopName,
                                                     String employeeName, String registerWay);
    }

    abstract class Presenter<M extends Model> extends BasePresenter<M, View> {
        public abstract void commonCategory(int type, String startTime, String endTime, String shopName,
                                               String employeeName, String registerWay);
        public abstract void commonList(int type, String startTime, String endTime, String shopName,
                                               String employeeName, String registerWay);

        public abstract void memberStatisticsList(int type, String startTime, String endTime, String shopName,
                                                  String employeeName, String registerWay);
    }
}
