/*
 * Runs a whole game session from end to end and prints what happens instead of asserting anything.
 * The app is launched, each billing bridge is called once with typical game values, and the crash
 * agent is configured, initialized and given one Unity exception. Log output goes to standard
 * output, so the stubs' log lines appear among the callbacks' printed lines. The billing stub
 * answers every call at once as unpaid or unanswered, and the exception report appears only once
 * the main looper is idled to the one-second delay.
 */
package com.tencent.datura;

import android.app.Activity;

import com.tencent.apollo.plugin.midas.APIHelper;
import com.tencent.bugly.unity.UnityAgent;
import com.tencent.midas.api.IAPMidasNetCallBack;
import com.tencent.midas.api.IAPMidasPayCallBack;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Does the Unity host's part: starts the app, then calls the bridges as the game's scripts do. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Must be set before launch so that the activity's own log lines are printed too.
        ShadowLog.stream = System.out;
        Activity atv = ApolloMainActivityTest.launch().get();

        IAPMidasPayCallBack pay = (paid, env, request) -> System.out.println(
                request.getClass().getSimpleName() + " for " + request.offerId + " in " + env + ": paid " + paid);
        IAPMidasNetCallBack net = (answered, request) -> System.out.println(
                "net " + request.reqType + " for " + request.offerId + ": answered " + answered);
        APIHelper.Init(atv, "sandbox", true);
        // The arguments follow the same order as in APIHelperTest: offer, openId, openKey, session
        // id and type, zone, pf, pfKey, saveValue, then isCanChange.
        APIHelper.Pay(atv, pay, "offer", "openid", "openkey", "openid", "token", "1", "pf", "pfkey", "60", true,
                0, null, "common", "", 0, "", "", "", "", "", "", "", "", true, true);
        APIHelper.LauncPayMonth(atv, pay, "offer", "openid", "openkey", "openid", "token", "1", "pf", "pfkey",
                "1", true, 0, null, "common", "", 0, "", "", "", "", "", "", "", "", true, true, "vip", "VIP", "", 0,
                true);
        APIHelper.LaunchMC(atv, pay, "offer", "openid", "openkey", "openid", "token", "1", "pf", "pfkey", "1",
                true, 0, null, "common", "", 0, "", "", "", "", "", "", "", "", true, true, "vip", "VIP", "", 0, true,
                "month_card");
        APIHelper.LaunchNet(atv, net, "offer", "openid", "openkey", "openid", "token", "1", "pf", "pfkey", "",
                true, 0, null, "common", "", 0, "", "", "", "", "", "", "", "", true, true, "mp");

        UnityAgent agent = UnityAgent.getInstance();
        agent.setLogEnable(true);
        agent.setVersion("1.0");
        agent.setChannel("example");
        // The delay must be set before initSDK, since the agent refuses settings made after init,
        // as UnityAgentTest shows.
        agent.setDelay(1000);
        agent.setCrashUploadListener("CrashListener", "OnCrashUpload");
        agent.setCrashHappenListener("CrashListener", "OnCrashHappen");
        agent.initSDK("example-app-id");
        // Set after init, the user id applies at once, so it appears in the report.
        agent.setUserId("player-1");
        agent.traceException("NullReferenceException", "Object reference not set", "Game.Update ()");
        // Exactly the 1000 ms delay set above, which is enough to run the posted report; idling
        // for less would end the test before the report is logged.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
