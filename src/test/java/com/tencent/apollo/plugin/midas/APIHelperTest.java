/*
 * Checks that the APIHelper bridge turns its long flat argument lists into billing requests of the
 * right type and hands them to the billing SDK with the chosen environment. Each test launches the
 * app, calls Init with sandbox and logging on, then calls one bridge method with a distinct value
 * in every argument slot. The shared callback stores the request, the environment and the paid
 * flag into fields. assertSharedBlock then compares each argument with the request field it must
 * land in, so a swapped argument order shows up as a mismatch at that position.
 */
package com.tencent.apollo.plugin.midas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.datura.ApolloMainActivityTest;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasMonthRequest;
import com.tencent.midas.api.request.APMidasNetRequest;
import com.tencent.midas.api.request.APMidasSubscribeRequest;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class APIHelperTest {
    /**
     * A one-byte array that resData must hold by identity: Arrays.asList compares elements with
     * equals, which for arrays is reference equality, so the bridge must store this same array.
     */
    private final byte[] data = {7};
    private Activity atv;
    /**
     * Starts true so that assertFalse in assertSharedBlock only passes once the callback has
     * really run and stored the stub's false.
     */
    private boolean succeeded = true;
    private String env;
    private APMidasBaseRequest request;
    /**
     * The tests read these fields right after the bridge call returns, which works because the
     * billing stub calls back before launchPay returns.
     */
    private final IAPMidasPayCallBack payCallBack = (paid, env, request) -> {
        succeeded = paid;
        this.env = env;
        this.request = request;
    };

    @Before
    public void init() {
        atv = ApolloMainActivityTest.launch().get();
        // Sandbox with logging on is the default for every test; a test that wants other settings
        // calls Init again.
        APIHelper.Init(atv, "sandbox", true);
    }

    private void assertSharedBlock(APMidasBaseRequest r) {
        assertFalse(succeeded);
        // The expected list repeats the arguments in the order the bridge takes them, so 11 must
        // reach resId, 12 mallType, false isShowNum and true isShowListOtherNum.
        assertEquals(Arrays.asList("offer", "open", "key", "session", "stype", "zone", "pf", "pfKey", "save", true, 11,
                data, "acct", "reserv", 12, "h5", "channel", "dtype", "durl", "drm", "did", "extras", "unit", false,
                true), Arrays.asList(r.offerId, r.openId, r.openKey, r.sessionId, r.sessionType, r.zoneId, r.pf,
                r.pfKey, r.saveValue, r.isCanChange, r.resId, r.resData, r.acctType, r.reserv, r.mallType, r.h5Url,
                r.mpInfo.payChannel, r.mpInfo.discountType, r.mpInfo.discountUrl, r.mpInfo.drmInfo,
                r.mpInfo.discoutId, r.mpInfo.extras, r.extendInfo.unit, r.extendInfo.isShowNum,
                r.extendInfo.isShowListOtherNum));
    }

    private void assertService(APMidasMonthRequest r) {
        assertEquals(Arrays.asList("code", "name", "remark", 13, true),
                Arrays.asList(r.serviceCode, r.serviceName, r.remark, r.serviceType, r.autoPay));
    }

    @Test
    public void initSetsTheEnvThenTheLogFlag() {
        // Calling Init a second time must replace both settings: release reaches the callback's
        // env, and logging off leaves the billing log tag empty.
        APIHelper.Init(atv, "release", false);
        APIHelper.Pay(atv, payCallBack, "offer", "open", "key", "session", "stype", "zone", "pf", "pfKey", "save", true,
                11, data, "acct", "reserv", 12, "h5", "channel", "dtype", "durl", "drm", "did", "extras", "unit", false,
                true);
        assertEquals("release", env);
        assertTrue(ShadowLog.getLogsForTag("APMidasPayAPI").isEmpty());
    }

    @Test
    public void payLaunchesAGameRequestThatStaysUnpaid() {
        APIHelper.Pay(atv, payCallBack, "offer", "open", "key", "session", "stype", "zone", "pf", "pfKey", "save", true,
                11, data, "acct", "reserv", 12, "h5", "channel", "dtype", "durl", "drm", "did", "extras", "unit", false,
                true);
        assertSharedBlock(request);
        assertEquals("sandbox", env);
        // The stub logs the request's simple class name, so a plain Pay must build an
        // APMidasGameRequest.
        assertEquals("launchPay APMidasGameRequest in sandbox",
                ShadowLog.getLogsForTag("APMidasPayAPI").get(0).msg);
    }

    @Test
    public void payMonthLaunchesAMonthRequest() {
        APIHelper.LauncPayMonth(atv, payCallBack, "offer", "open", "key", "session", "stype", "zone", "pf", "pfKey",
                "save", true, 11, data, "acct", "reserv", 12, "h5", "channel", "dtype", "durl", "drm", "did", "extras",
                "unit", false, true, "code", "name", "remark", 13, true);
        assertSharedBlock(request);
        // The cast itself checks that LauncPayMonth builds a month request; assertService then
        // checks the five trailing service arguments, with 13 landing in serviceType.
        assertService((APMidasMonthRequest) request);
    }

    @Test
    public void launchMCLaunchesASubscribeRequest() {
        APIHelper.LaunchMC(atv, payCallBack, "offer", "open", "key", "session", "stype", "zone", "pf", "pfKey", "save",
                true, 11, data, "acct", "reserv", 12, "h5", "channel", "dtype", "durl", "drm", "did", "extras", "unit",
                false, true, "code", "name", "remark", 13, true, "product");
        assertSharedBlock(request);
        // APMidasSubscribeRequest extends APMidasMonthRequest, so the same service check applies
        // before the product id is read.
        assertService((APMidasMonthRequest) request);
        assertEquals("product", ((APMidasSubscribeRequest) request).productId);
    }

    @Test
    public void launchNetGetsNoAnswer() {
        // The net callback takes no environment, so the environment is checked through the stub's
        // log line instead.
        APIHelper.LaunchNet(atv, (answered, request) -> {
            succeeded = answered;
            this.request = request;
        }, "offer", "open", "key", "session", "stype", "zone", "pf", "pfKey", "save", true, 11, data, "acct", "reserv",
                12, "h5", "channel", "dtype", "durl", "drm", "did", "extras", "unit", false, true, "query");
        assertSharedBlock(request);
        assertEquals("query", ((APMidasNetRequest) request).reqType);
        assertEquals("launchNet query in sandbox", ShadowLog.getLogsForTag("APMidasPayAPI").get(0).msg);
    }
}
