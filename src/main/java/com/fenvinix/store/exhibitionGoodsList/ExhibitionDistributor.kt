/*
 * Holds a distributor's name and nickname, both null until set.
 */
package com.fenvinix.store.exhibitionGoodsList

/**
 * A distributor that can assort an exhibition order (jop-wx-web/integral/qryScoreShopName).
 */
class ExhibitionDistributor {
    var name: String? = null
    var nickname: String? = null
}
