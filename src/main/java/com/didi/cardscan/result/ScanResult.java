package com.didi.cardscan.result;

import android.graphics.Bitmap;

/**
 * 银行卡扫描结果
 *
 */
public class ScanResult {

    /**
     * 扫描识别的卡号字符串
     */
    public String text;

    /**
     * 卡片位图
     */
    public Bitmap bitmap;
}
