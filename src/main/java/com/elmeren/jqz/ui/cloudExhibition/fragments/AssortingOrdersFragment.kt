/*
 * Order list tab that reuses ExhibitionOrdersFragment, overriding only type as 2.
 */
package com.elmeren.jqz.ui.cloudExhibition.fragments

import com.elmeren.jqz.ui.cloudExhibition.ExhibitionOrdersFragment

/**
 * 接单 配货中订单
 */
class AssortingOrdersFragment : ExhibitionOrdersFragment() {
    override val type: Int
        get() = 2
}
