// Stand-in for the billing SDK's requests: the block of fields all four requests share.
package com.tencent.midas.api.request;

public class APMidasBaseRequest {
    public String offerId;
    public String openId;
    public String openKey;
    public String sessionId;
    public String sessionType;
    public String zoneId;
    public String pf;
    public String pfKey;
    public String saveValue;
    public boolean isCanChange;
    public int resId;
    public byte[] resData;
    public String acctType;
    public String reserv;
    public int mallType;
    public String h5Url;
    public final MPInfo mpInfo = new MPInfo();
    public final ExtendInfo extendInfo = new ExtendInfo();

    public static class MPInfo {
        public String payChannel;
        public String discountType;
        public String discountUrl;
        public String drmInfo;
        public String discoutId;
        public String extras;
    }

    public static class ExtendInfo {
        public String unit;
        public boolean isShowNum;
        public boolean isShowListOtherNum;
    }
}
