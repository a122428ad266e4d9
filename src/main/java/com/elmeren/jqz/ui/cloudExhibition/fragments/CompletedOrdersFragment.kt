/*
 * Order list tab that reuses ExhibitionOrdersFragment, overriding only type as 3.
 */
package com.elmeren.jqz.ui.cloudExhibition.fragments

import com.elmeren.jqz.ui.cloudExhibition.ExhibitionOrdersFragment

/**
 * 接单 完成订单
 */
class CompletedOrdersFragment : ExhibitionOrdersFragment() {
    override val type: Int
        get() = 3
}
