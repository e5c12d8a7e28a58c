// Stand-in for Huawei Scan Kit's scanner screen. The scanner is a camera device, and no camera exists
// here: the screen says so and, left with back, answers RESULT_CANCELED like a scan given up.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ScanKitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫一扫：没有可用的相机");
        setContentView(text);
        // No ScanUtil.RESULT extra is ever set, unlike Scan Kit, which returns an HmsScan after a
        // scan.
        setResult(RESULT_CANCELED);
    }
}
