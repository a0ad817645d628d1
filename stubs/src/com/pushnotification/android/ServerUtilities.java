// Stand-in for the push library's server helper: there is no push server here, so the product code
// is only recorded and logged.
package com.pushnotification.android;

import android.content.Context;
import android.util.Log;

public class ServerUtilities {

    public String productCode;

    public ServerUtilities(Context context) {
    }

    public void settingProductCode(String productCode) {
        this.productCode = productCode;
        Log.i("ServerUtilities", "no push server here: product code " + productCode + " recorded");
    }
}
