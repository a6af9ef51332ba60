// Stands in for the QR code scanner screen (com.example.qrcode, not served by the registry). No
// scanner is here: it scans nothing and closes at once, answering RESULT_CANCELED.
package com.example.qrcode;

import android.app.Activity;
import android.os.Bundle;

public class ScannerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
