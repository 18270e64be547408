// Stand-in for the billing SDK's subscribe request: the month request and a product id.
package com.tencent.midas.api.request;

public class APMidasSubscribeRequest extends APMidasMonthRequest {
    public String productId;
}
