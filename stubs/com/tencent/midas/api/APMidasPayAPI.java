// Stand-in for the billing SDK (billing is not rebuilt here): it never charges, so every pay
// outcome is unpaid, and no billing server answers a net request.
package com.tencent.midas.api;

import android.app.Activity;
import android.util.Log;

import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasNetRequest;

public class APMidasPayAPI {
    private static String env;
    private static boolean logEnable;

    public static void init(Activity activity) {
        // Nothing to set up: there is no billing service here.
    }

    public static void setEnv(String value) {
        env = value;
    }

    public static void setLogEnable(boolean value) {
        logEnable = value;
    }

    public static void launchPay(Activity activity, APMidasBaseRequest request, IAPMidasPayCallBack callBack) {
        if (logEnable) {
            Log.i("APMidasPayAPI", "launchPay " + request.getClass().getSimpleName() + " in " + env);
        }
        // Calls back at once with false, while the SDK first shows its own pay screen.
        callBack.onPayResult(false, env, request);
    }

    public static void launchNet(Activity activity, APMidasNetRequest request, IAPMidasNetCallBack callBack) {
        if (logEnable) {
            Log.i("APMidasPayAPI", "launchNet " + request.reqType + " in " + env);
        }
        callBack.onNetResult(false, request);
    }
}
