// Stand-in for ConvenientBanner 2.1 (not served): told the position of a clicked banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
