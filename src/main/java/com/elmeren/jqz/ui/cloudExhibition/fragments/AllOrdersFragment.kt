/*
 * Order list tab that reuses ExhibitionOrdersFragment, overriding only type as 4.
 */
package com.elmeren.jqz.ui.cloudExhibition.fragments

import com.elmeren.jqz.ui.cloudExhibition.ExhibitionOrdersFragment

/**
 * 接单 所有订单
 */
class AllOrdersFragment : ExhibitionOrdersFragment() {
    override val type: Int
        get() = 4
}
