// Stand-in for the Dynamsoft Barcode Reader (not served): a failed reader call.
package com.dynamsoft.barcode;

public class BarcodeReaderException extends Exception {
    public BarcodeReaderException(String message) {
        super(message);
    }
}
