// Stand-in for the Dynamsoft Barcode Reader (not served; the real one is native and licensed).
// Its licence server is not reachable from here: it always refuses, and a reader without a
// licence decodes nothing (decodeFile throws).
package com.dynamsoft.barcode;

public class BarcodeReader {
    private PublicRuntimeSettings settings = new PublicRuntimeSettings();

    public BarcodeReader() {
    }

    public void initLicenseFromServer(String licenseServer, String licenseKey,
                                      DBRServerLicenseVerificationListener listener) {
        if (listener != null) {
            listener.licenseVerificationCallback(false,
                    new BarcodeReaderException("The licence server refused the licence key."));
        }
    }

    public PublicRuntimeSettings getRuntimeSettings() {
        PublicRuntimeSettings copy = new PublicRuntimeSettings();
        copy.deblurLevel = settings.deblurLevel;
        copy.barcodeFormatIds = settings.barcodeFormatIds;
        copy.expectedBarcodesCount = settings.expectedBarcodesCount;
        copy.minResultConfidence = settings.minResultConfidence;
        return copy;
    }

    public void updateRuntimeSettings(PublicRuntimeSettings settings) {
        this.settings = settings;
    }

    public TextResult[] decodeFile(String fileName, String templateName) throws BarcodeReaderException {
        throw new BarcodeReaderException("No valid licence: the reader decodes nothing.");
    }
}
