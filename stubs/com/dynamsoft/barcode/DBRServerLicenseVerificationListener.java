// Stand-in for the Dynamsoft Barcode Reader (not served): told whether the licence server granted the licence.
package com.dynamsoft.barcode;

public interface DBRServerLicenseVerificationListener {
    void licenseVerificationCallback(boolean isSuccess, Exception error);
}
