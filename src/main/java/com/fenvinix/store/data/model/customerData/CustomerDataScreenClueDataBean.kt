/*
 * Describes the option lists for a clue and customer screening filter as a CommonBean subclass:
 * data holds one nullable list per filter category, and each list element carries a single display
 * string. Customer status reuses StatesBean, so clue states and customer statuses share one
 * element type.
 */
package com.fenvinix.store.data.model.customerData

import com.elmeren.engine.data.model.CommonBean

class CustomerDataScreenClueDataBean : CommonBean() {

    var data: DataBean? = null

    /**
     * Every list is a val initialised to null, so Kotlin code cannot assign it; readers must treat
     * each list as possibly null.
     */
    class DataBean {
        val contactor //线索负责人
                : List<ContactorBean>? = null
        val contacts //线索联系人
                : List<ContactsBean>? = null
        val level //客户等级（下拉赋值）
                : List<LevelBean>? = null
        val creator //线索创建人
                : List<CreatorBean>? = null
        val source //客户来源
                : List<SourceBean>? = null
        val states //线索状态（下拉赋值）
                : List<StatesBean>? = null
        val customerStatus //客户状态（下拉赋值）
                : List<StatesBean>? = null
        val person_section //个护级别（下拉赋值）
                : List<CustomerDataPersonSectionBean>? = null

        class ContactorBean {
            /**
             * name : 销售人员
             */
            var name: String? = null
        }

        class ContactsBean {
            /**
             * name : 联系人1
             */
            var name: String? = null
        }

        class LevelBean {

            /**
             * name : 普卡
             */
            var name: String? = null
        }

        /**
         * Unlike the other option types, its display text is in creatorName rather than name.
         */
        class CreatorBean {
            var creatorName: String? = null
        }


        class SourceBean {
            /**
             * name : 意向
             */
            var name: String? = null

        }

        class StatesBean {
            /**
             * name : 未分配
             */
            var name: String? = null

        }
    }
}
