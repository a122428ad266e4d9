/*
 * Declares the paged response for exhibition goods by fixing BasePageDataBean's item type.
 */
package com.fenvinix.store.exhibitionGoodsList

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean

class ExhibitionGoodsListBean : BasePageDataBean<ExhibitionGoodsBean>()
