/*
 * Thin static bridge from the game to the Midas payment API. Init hands the API an activity, an
 * environment string and a log flag; the launch methods never set these themselves. Each of the
 * four launch methods builds its own request type and copies its flat argument list into it field
 * by field, including the nested mpInfo and extendInfo objects. It then passes the request to
 * launchPay, or to launchNet for LaunchNet. Nothing is returned: outcomes reach the caller only
 * through the callback it supplies.
 */
package com.tencent.apollo.plugin.midas;

import android.app.Activity;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.IAPMidasNetCallBack;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.api.request.APMidasMonthRequest;
import com.tencent.midas.api.request.APMidasNetRequest;
import com.tencent.midas.api.request.APMidasSubscribeRequest;

public class APIHelper {
	/**
	 * Forwards to the API in a fixed order: init with the activity first, then environment, then
	 * logging.
	 */
	public static void Init(Activity atv,String env,boolean logable){
		APMidasPayAPI.init(atv);
		APMidasPayAPI.setEnv(env);
		APMidasPayAPI.setLogEnable(logable);
	}
	
	public static void Uninit() {
    
	}

	/**
	 * Builds a game-currency request from the common argument set that all four launch methods
	 * share, then starts the payment UI for the given activity.
	 */
	public static void Pay(Activity atv,
			IAPMidasPayCallBack callBack,
			String OfferId,
			String OpenId,
			String OpenKey,
			String SessionId,
			String SessionType,
			String ZoneId,
			String Pf,
			String PfKey,
			String SaveValue,
			boolean bCanChange,
			int ResId,
			byte[] resData,
			String AcctType,
			String Reserv,
			int MallType,
			String H5Url,
			String PayChannel,
			String DiscountType,
			String DiscountUrl,
			String DrmInfo,
			String DiscountId,
			String Extras,
			String Unit,
			boolean IsShowNum,
			boolean IsShowListOtherNum
			) {
		// A new request object is built on every call, so no state carries over between payments.
		APMidasGameRequest insRequest = new APMidasGameRequest();
		insRequest.offerId = OfferId;
		// 用户openid
		insRequest.openId = OpenId;
		// 用户openKey
		insRequest.openKey = OpenKey;
		insRequest.sessionId = SessionId;
		insRequest.sessionType = SessionType;
		// 游戏大区ID
		insRequest.zoneId = ZoneId;
		// 支付平台
		insRequest.pf = Pf;
		insRequest.pfKey = PfKey;
		insRequest.saveValue = SaveValue;
		insRequest.isCanChange = bCanChange;
		insRequest.resId = ResId;
		// Java assignment stores the caller's array reference, not a copy, so changing the array
		// before launch changes what the request holds.
		insRequest.resData = resData;
		insRequest.acctType = AcctType;
		// 游戏透传参数
		insRequest.reserv = Reserv;
		insRequest.mallType = MallType;
		insRequest.h5Url = H5Url;
		// Writing into mpInfo and extendInfo directly relies on the request constructor having
		// allocated both objects; otherwise these lines throw NullPointerException.
		insRequest.mpInfo.payChannel =PayChannel;
		insRequest.mpInfo.discountType = DiscountType;
		insRequest.mpInfo.discountUrl = DiscountUrl;
		insRequest.mpInfo.drmInfo = DrmInfo;
		insRequest.mpInfo.discoutId = DiscountId;
		insRequest.mpInfo.extras = Extras;
		insRequest.extendInfo.unit = Unit;
		insRequest.extendInfo.isShowNum = IsShowNum;
		insRequest.extendInfo.isShowListOtherNum = IsShowListOtherNum;
		// Returns as soon as the call hands off; success, cancel or failure arrive only via
		// callBack.
		APMidasPayAPI.launchPay(atv, insRequest, callBack);
	}

	// 包年包月
	public static void LauncPayMonth(Activity atv,
			IAPMidasPayCallBack callBack,
			String OfferId,
			String OpenId,
			String OpenKey,
			String SessionId,
			String SessionType,
			String ZoneId,
			String Pf,
			String PfKey,
			String SaveValue,
			boolean bCanChange,
			int ResId,
			byte[] resData,
			String AcctType,
			String Reserv,
			int MallType,
			String H5Url,
			String PayChannel,
			String DiscountType,
			String DiscountUrl,
			String DrmInfo,
			String DiscountId,
			String Extras,
			String Unit,
			boolean IsShowNum,
			boolean IsShowListOtherNum,
			String ServiceCode,
			String ServiceName,
			String Remark,
			int ServiceType,
			boolean AutoPay
			) {
		// Same common fields as Pay, copied in the same order, but on a monthly-request object
		// that also carries service fields.
		APMidasMonthRequest insRequest = new APMidasMonthRequest();
		insRequest.offerId = OfferId;
		// 用户openid
		insRequest.openId = OpenId;
		// 用户openKey
		insRequest.openKey = OpenKey;
		insRequest.sessionId = SessionId;
		insRequest.sessionType = SessionType;
		// 游戏大区ID
		insRequest.zoneId = ZoneId;
		// 支付平台
		insRequest.pf = Pf;
		insRequest.pfKey = PfKey;
		insRequest.saveValue = SaveValue;
		insRequest.isCanChange = bCanChange;
		insRequest.resId = ResId;
		insRequest.resData = resData;
		insRequest.acctType = AcctType;
		// 游戏透传参数
		insRequest.reserv = Reserv;
		insRequest.mallType = MallType;
		insRequest.h5Url = H5Url;
		insRequest.mpInfo.payChannel =PayChannel;
		insRequest.mpInfo.discountType = DiscountType;
		insRequest.mpInfo.discountUrl = DiscountUrl;
		insRequest.mpInfo.drmInfo = DrmInfo;
		insRequest.mpInfo.discoutId = DiscountId;
		insRequest.mpInfo.extras = Extras;
		insRequest.extendInfo.unit = Unit;
		insRequest.extendInfo.isShowNum = IsShowNum;
		insRequest.extendInfo.isShowListOtherNum = IsShowListOtherNum;
		// These five fields are what separate this request from the plain game request built in
		// Pay.
		insRequest.serviceCode = ServiceCode;
		insRequest.serviceName = ServiceName;
		insRequest.remark = Remark;
		insRequest.serviceType = ServiceType;
		insRequest.autoPay =AutoPay;
		APMidasPayAPI.launchPay(atv, insRequest, callBack);
	}
	
	/**
	 * Takes every argument LauncPayMonth takes plus ProductId, and fills a subscription request
	 * the same way before calling launchPay.
	 */
	public static void LaunchMC(final Activity atv, final IAPMidasPayCallBack callBack,
			String OfferId,
			String OpenId,
			String OpenKey,
			String SessionId,
			String SessionType,
			String ZoneId,
			String Pf,
			String PfKey,
			String SaveValue,
			boolean bCanChange,
			int ResId,
			byte[] resData,
			String AcctType,
			String Reserv,
			int MallType,
			String H5Url,
			String PayChannel,
			String DiscountType,
			String DiscountUrl,
			String DrmInfo,
			String DiscountId,
			String Extras,
			String Unit,
			boolean IsShowNum,
			boolean IsShowListOtherNum,
			String ServiceCode,
			String ServiceName,
			String Remark,
			int ServiceType,
			boolean AutoPay,
			String ProductId
			) {
		APMidasSubscribeRequest insRequest = new APMidasSubscribeRequest();
		insRequest.offerId = OfferId;
		// 用户openid
		insRequest.openId = OpenId;
		// 用户openKey
		insRequest.openKey = OpenKey;
		insRequest.sessionId = SessionId;
		insRequest.sessionType = SessionType;
		// 游戏大区ID
		insRequest.zoneId = ZoneId;
		// 支付平台
		insRequest.pf = Pf;
		insRequest.pfKey = PfKey;
		insRequest.saveValue = SaveValue;
		insRequest.isCanChange = bCanChange;
		insRequest.resId = ResId;
		insRequest.resData = resData;
		insRequest.acctType = AcctType;
		// 游戏透传参数
		insRequest.reserv = Reserv;
		insRequest.mallType = MallType;
		insRequest.h5Url = H5Url;
		insRequest.mpInfo.payChannel =PayChannel;
		insRequest.mpInfo.discountType = DiscountType;
		insRequest.mpInfo.discountUrl = DiscountUrl;
		insRequest.mpInfo.drmInfo = DrmInfo;
		insRequest.mpInfo.discoutId = DiscountId;
		insRequest.mpInfo.extras = Extras;
		insRequest.extendInfo.unit = Unit;
		insRequest.extendInfo.isShowNum = IsShowNum;
		insRequest.extendInfo.isShowListOtherNum = IsShowListOtherNum;
		insRequest.serviceCode = ServiceCode;
		insRequest.serviceName = ServiceName;
		insRequest.remark = Remark;
		insRequest.serviceType = ServiceType;
		insRequest.autoPay =AutoPay;
		// The only field this method sets beyond the monthly request's set.
		insRequest.productId = ProductId;
		APMidasPayAPI.launchPay(atv, insRequest, callBack);
	}
	
	
	/**
	 * Unlike the other launch methods, this uses a net callback type, adds ReqType, and goes
	 * through launchNet rather than launchPay.
	 */
	public static void LaunchNet(Activity atv,
			IAPMidasNetCallBack callBack,
			String OfferId,
			String OpenId,
			String OpenKey,
			String SessionId,
			String SessionType,
			String ZoneId,
			String Pf,
			String PfKey,
			String SaveValue,
			boolean bCanChange,
			int ResId,
			byte[] resData,
			String AcctType,
			String Reserv,
			int MallType,
			String H5Url,
			String PayChannel,
			String DiscountType,
			String DiscountUrl,
			String DrmInfo,
			String DiscountId,
			String Extras,
			String Unit,
			boolean IsShowNum,
			boolean IsShowListOtherNum,
			String ReqType
			) {
		APMidasNetRequest insRequest = new APMidasNetRequest();
		insRequest.offerId = OfferId;
		// 用户openid
		insRequest.openId = OpenId;
		// 用户openKey
		insRequest.openKey = OpenKey;
		insRequest.sessionId = SessionId;
		insRequest.sessionType = SessionType;
		// 游戏大区ID
		insRequest.zoneId = ZoneId;
		// 支付平台
		insRequest.pf = Pf;
		insRequest.pfKey = PfKey;
		insRequest.saveValue = SaveValue;
		insRequest.isCanChange = bCanChange;
		insRequest.resId = ResId;
		insRequest.resData = resData;
		insRequest.acctType = AcctType;
		// 游戏透传参数
		insRequest.reserv = Reserv;
		insRequest.mallType = MallType;
		insRequest.h5Url = H5Url;
		insRequest.mpInfo.payChannel =PayChannel;
		insRequest.mpInfo.discountType = DiscountType;
		insRequest.mpInfo.discountUrl = DiscountUrl;
		insRequest.mpInfo.drmInfo = DrmInfo;
		insRequest.mpInfo.discoutId = DiscountId;
		insRequest.mpInfo.extras = Extras;
		insRequest.extendInfo.unit = Unit;
		insRequest.extendInfo.isShowNum = IsShowNum;
		insRequest.extendInfo.isShowListOtherNum = IsShowListOtherNum;
		insRequest.reqType = ReqType;
		// The result is delivered through IAPMidasNetCallBack, not the pay callback interface used
		// by the other three methods.
		APMidasPayAPI.launchNet(atv, insRequest, callBack);
	}
}
