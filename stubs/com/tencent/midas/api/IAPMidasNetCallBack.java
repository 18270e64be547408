// Stand-in for the billing SDK's net callback: receives the outcome of a launchNet.
package com.tencent.midas.api;

import com.tencent.midas.api.request.APMidasNetRequest;

public interface IAPMidasNetCallBack {
    void onNetResult(boolean answered, APMidasNetRequest request);
}
