package com.fenvinix.store.data.model.companyInfo

import com.elmeren.engine.data.model.CommonBean

/**
 * 公司信息: the company, its keys (position is the row number the screen gives each key) and its
 * apps.
 */
class CompanyInfoDataBean : CommonBean() {
    var data: DataBean? = null

    class DataBean {
        var companyInfo: CompanyInfoBean? = null
        var keyInfo: List<KeyInfoBean>? = null
        var applist: List<ApplistBean>? = null

        class CompanyInfoBean {
            var customerName: String? = null
            var customerBh: String? = null
            var mobile: String? = null
            var endTime: String? = null
        }

        class KeyInfoBean {
            var position: Int? = null
            var sid: String? = null
            var version: String? = null
            var menuAuthName: String? = null
        }

        class ApplistBean {
            var companyKey: String? = null
            var appNameList: List<AppNameListBean>? = null

            class AppNameListBean {
                var appName: String? = null
            }
        }
    }
}
