/*
 * Receives offset changes from either custom scroll view, which passes itself as scrollView.
 */
package com.tordatro.table.listener;

public interface TableScrollListener {
    void onScrollChanged(Object scrollView, int x, int y, int oldx, int oldy);
}
