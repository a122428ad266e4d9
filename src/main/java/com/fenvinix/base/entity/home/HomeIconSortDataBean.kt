/*
 * Home screen configuration response whose BaseEntity payload is its own nested DataBean, carrying
 * banner entries and a list of home icon keys.
 */
package com.fenvinix.base.entity.home

import com.elmeren.engine.data.model.BaseEntity

class HomeIconSortDataBean : BaseEntity<HomeIconSortDataBean.DataBean>() {


    class DataBean {
        /**
         * banner : [{"imageUrl":"http://files.example:9000/excel/logo.png\n","url":"d.gold"},{"imageUrl":"http://files.example:9000/excel/other_sale_bg.png\n","url":"b.gold"},{"imageUrl":"http://files.example:9000/excel/slide_show03.png\n","url":"c.gold"},{"imageUrl":"http://files.example:9000/excel/imagestream_slide_show04.png\n","url":"d.gold"},{"imageUrl":"http://files.example:9000/excel/chef.jpg\n","url":"e.gold"},{"imageUrl":"http://files.example:9000/excel/shop_back.png\n","url":"p.gold"},{"imageUrl":"http://files.example:9000/excel/logo1.jpeg\n","url":"g.gold"}]
         * homeIconSort : ["sale","stockTaking","jewelryConfirm","jewReject","vipJewCount","vip","userRight","basicsRight"]
         */

        var banner: List<BannerDataBean>? = null

        /**
         * Icon keys as plain strings. The code here keeps them in the order received and applies
         * no sorting of its own.
         */
        var homeIconSort: List<String>? = null

    }
}
