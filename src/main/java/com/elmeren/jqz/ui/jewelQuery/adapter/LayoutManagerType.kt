/*
 * Selects whether rows are drawn as grid-style or list-style cards.
 */
package com.elmeren.jqz.ui.jewelQuery.adapter

enum class LayoutManagerType {
    GRID_LAYOUT_MANAGER,
    LINEAR_LAYOUT_MANAGER
}
