// Stand-in for the Dynamsoft Barcode Reader (not served): the reader's settings.
package com.dynamsoft.barcode;

public class PublicRuntimeSettings {
    public int deblurLevel;
    public int barcodeFormatIds;
    public int expectedBarcodesCount;
    public int minResultConfidence;
}
