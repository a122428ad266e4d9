// Stand-in for the Dynamsoft Barcode Reader (not served): one decoded barcode.
package com.dynamsoft.barcode;

public class TextResult {
    public String barcodeText;
}
