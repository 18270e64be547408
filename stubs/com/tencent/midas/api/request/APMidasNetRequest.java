// Stand-in for the billing SDK's net request: the shared block and a request type.
package com.tencent.midas.api.request;

public class APMidasNetRequest extends APMidasBaseRequest {
    public String reqType;
}
