// Stand-in for the billing SDK's month request: the shared block and the service fields.
package com.tencent.midas.api.request;

public class APMidasMonthRequest extends APMidasBaseRequest {
    public String serviceCode;
    public String serviceName;
    public String remark;
    public int serviceType;
    public boolean autoPay;
}
