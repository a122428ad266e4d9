package com.garderix.suit.ui;

public interface ISendTextListener {

    /**
     * （1）正在查询中、 （2）商品已存在 返回非0
     * 其它情况 返回 0
     */
    int checkScanProductNo(String content);
}
