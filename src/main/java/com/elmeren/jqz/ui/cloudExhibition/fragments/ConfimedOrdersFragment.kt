/*
 * Order list tab that reuses ExhibitionOrdersFragment, overriding only type as 1.
 */
package com.elmeren.jqz.ui.cloudExhibition.fragments

import com.elmeren.jqz.ui.cloudExhibition.ExhibitionOrdersFragment

/**
 * 接单 已确认订单
 */
class ConfimedOrdersFragment : ExhibitionOrdersFragment() {
    override val type: Int
        get() = 1
}
