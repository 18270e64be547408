// Stand-in for the billing SDK's pay callback: receives the outcome of a launchPay.
package com.tencent.midas.api;

import com.tencent.midas.api.request.APMidasBaseRequest;

public interface IAPMidasPayCallBack {
    void onPayResult(boolean paid, String env, APMidasBaseRequest request);
}
