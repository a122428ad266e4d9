/*
 * Wraps a Dynamsoft BarcodeReader. The constructor creates the reader, starts server license
 * verification and tunes runtime settings for a single result with a minimum confidence. The
 * format setters rewrite barcodeFormatIds in that same settings object and push it back to the
 * reader. parseFileBarcode decodes an image file and returns the first result's text only when
 * isBarCode accepts it, otherwise an empty string. Exceptions from these SDK calls are printed and
 * swallowed rather than thrown.
 */
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dynamsoft.barcode.BarcodeReader;
import com.dynamsoft.barcode.DBRServerLicenseVerificationListener;
import com.dynamsoft.barcode.PublicRuntimeSettings;
import com.dynamsoft.barcode.TextResult;

public class BarcodeReaderUtils {
    public static int SCAN_CODE_TYPE_BARCODE = 0;
    public static int SCAN_CODE_TYPE_QRCODE = 1;
    public static int SCAN_CODE_TYPE_MICRO_CODE = 2;

    private BarcodeReader mBarcodeReader;
    private PublicRuntimeSettings settings;
    private static final String BARCODE_LICENSE = "YOUR_DYNAMSOFT_LICENSE_KEY";

    public BarcodeReaderUtils(Context context) {
        if (mBarcodeReader == null) {
            try {
                mBarcodeReader = new BarcodeReader();
                // The failure toast is posted through runOnUiThread, which requires context to be
                // an Activity; any other context makes the cast throw inside the callback. The
                // settings below are applied without waiting for this result.
                mBarcodeReader.initLicenseFromServer("", BARCODE_LICENSE, new DBRServerLicenseVerificationListener() {
                    @Override
                    public void licenseVerificationCallback(boolean isSuccess, Exception error) {
                        String result = "initLicenseFromServer:";
                        Log.e(result, "result:" + isSuccess);
                        if (error != null) {
                            Log.e(result, "error:" + error);
                            error.printStackTrace();
                        }
                        if (!isSuccess) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "授权失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });

                // The fetched settings object is kept in a field, so later format changes keep the
                // deblur level, expected count and confidence set here.
                settings = mBarcodeReader.getRuntimeSettings();
                settings.deblurLevel = 9;
                settings.barcodeFormatIds = 2;
                // One code per image, matching parseResult, which reads only the first result.
                settings.expectedBarcodesCount = 1;
                settings.minResultConfidence = 20;
                mBarcodeReader.updateRuntimeSettings(settings);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    BarcodeReader getBarcodeReader() {
        return mBarcodeReader;
    }

    /**
     * 设置是否扫描全部格式，默认扫描条形码
     */
    public void setDecodeFormatAll(boolean enable) {
        // true selects the all-formats value; false restores the same value the constructor sets.
        // If construction failed, settings is null, and the resulting NullPointerException is
        // caught and printed.
        try {
            if (enable) {
                settings.barcodeFormatIds = -32505857;
            } else {
                settings.barcodeFormatIds = 2;
            }
            mBarcodeReader.updateRuntimeSettings(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置扫描格式
     */
    public void setDecodeFormatType(int type) {
        // A type matching none of the three constants changes nothing and leaves the previous
        // format in place.
        try {
            if (type == SCAN_CODE_TYPE_BARCODE) {
                settings.barcodeFormatIds = 2;
                mBarcodeReader.updateRuntimeSettings(settings);
            } else if (type == SCAN_CODE_TYPE_QRCODE) {
                settings.barcodeFormatIds = 67108864;
                mBarcodeReader.updateRuntimeSettings(settings);
            } else if (type == SCAN_CODE_TYPE_MICRO_CODE) {
                settings.barcodeFormatIds = 1073741824;
                mBarcodeReader.updateRuntimeSettings(settings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析条形码
     */
    public String parseFileBarcode(String filePath) {
        // Stays empty when decoding throws, finds nothing, or the first text fails isBarCode.
        String result = "";
        try {
            TextResult[] textResults = mBarcodeReader.decodeFile(filePath, "");

            if (textResults != null && textResults.length > 0) {
                result = parseResult(textResults);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("BarcodeReaderException", e.getMessage());
        }
        return result;
    }

    /**
     * 解析未处理的数据，添加自己的逻辑，返回自己维护中的数据
     *
     * @param textResults
     * @return 自己维护的数据格式
     */
    private String parseResult(TextResult[] textResults) {
        String temp = "";
        if (textResults == null || textResults.length == 0) {
            return temp;
        }

        // Only the first result is considered, even when the reader returns more.
        String barcodeText = textResults[0].barcodeText;

        if (isBarCode(barcodeText)) {
            temp = barcodeText;
        }

        return temp;
    }

    /**
     * True only for a non-empty string made wholly of ASCII letters, digits, hyphens and spaces:
     * "AB-12 3" passes, while "AB_12" fails on the underscore. A null input throws
     * NullPointerException, which parseFileBarcode catches.
     */
    public boolean isBarCode(String input) {
        return input.matches("^[a-z0-9A-Z- ]+$");
    }
}
