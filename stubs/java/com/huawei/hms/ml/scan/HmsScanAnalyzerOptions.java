// Stand-in for Huawei Scan Kit's HmsScanAnalyzerOptions: scan options (none are set by the app).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    /**
     * Has no setHmsScanTypes, unlike Scan Kit's Creator.
     */
    public static class Creator {
        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
