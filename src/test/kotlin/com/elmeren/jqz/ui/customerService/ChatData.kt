/*
 * Builds the JSON bodies the customer-service tests register as backend answers: a clerk profile,
 * two conversation records, a wrapper that joins records into a chatRecords list, and paged people
 * lists whose rows are numbered by their overall index.
 */
package com.elmeren.jqz.ui.customerService

import com.elmeren.jqz.testing.AppRule

/** Answers of the chat backend (chat-web/...) the customer-service tests hand the backend stand-in. */
object ChatData {

    /** The logged-in clerk's customer-service account. */
    const val CUSTOMER_SERVICE = """{"kfAccount":"kf01","nick":"小美","kfNum":"KF01","kfHeadimgurl":"","shopName":"样例门店,二号店"}"""

    /**
     * WANG has three unread messages and topState "1", while LI has none and an image with empty
     * texts, so the two list rows differ in count, pin label and content.
     */
    const val WANG = """{"openid":"oWang","nickName":"王女士","texts":"在吗","msgType":"text","notRead":3,"topState":"1",
        "createTime":1714521600000,"headimgurl":"","memberId":"M1"}"""
    const val LI = """{"openid":"oLi","nickName":"李先生","texts":"","msgType":"image","notRead":0,"topState":"0",
        "createTime":1714525200000,"headimgurl":""}"""

    fun records(vararg records: String) = """{"chatRecords":[${records.joinToString(",")}]}"""

    /** Page [page] (20 a page) of [total] members, clues or customers named after [list]. */
    fun people(app: AppRule, list: String, total: Int, page: Int = 1): String {
        // With total 25, page 1 gives rows 0 to 19 and page 2 rows 20 to 24; a page past the end
        // yields an empty list, since the range runs from 40 to 25.
        val from = (page - 1) * 20
        val rows = (from until minOf(total, from + 20)).joinToString(",") {
            """{"nickname":"$list$it","name":"$list$it","openid":"o-$list$it","avatarUrl":""}"""
        }
        return app.ok("""{"total":$total,"list":[$rows]}""")
    }
}
