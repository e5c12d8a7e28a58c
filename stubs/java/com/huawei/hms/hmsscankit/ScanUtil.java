// Stand-in for Huawei Scan Kit's ScanUtil: opens the scanner screen for a result; the decoded code comes
// back as the activity result (extra RESULT, an HmsScan).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";

    /**
     * Ignores options and always returns 0, where Scan Kit applies the options' scan types.
     */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
        return 0;
    }
}
