/*
 * Checks UnityAgent, the bridge the game uses for crash reporting, against the crash-report stub,
 * which writes reports to the CrashReport log tag. Each test launches the app and resets the
 * singleton agent's fields. Settings made before initSDK must reach the report, and settings made
 * after it are refused with a warning. Unity exceptions are posted after the configured delay on
 * the main looper, so the tests advance that looper by hand to see them.
 */
package com.tencent.bugly.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.datura.ApolloMainActivityTest;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityAgentTest {
    private UnityAgent agent;

    @Before
    public void startTheGame() {
        ApolloMainActivityTest.launch();
        agent = UnityAgent.getInstance();
        // The agent is a singleton: each test starts it uninitialized again.
        agent.initialized = false;
        agent.userId = null;
        agent.logEnabled = false;
        // A fresh strategy, so that a version, channel or delay set by an earlier test does not
        // leak into this one.
        agent.userStrategy = new CrashReport.UserStrategy(null);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Each setting is made twice, valid and then invalid (empty, null, zero); the tests expect the
     * valid value to survive, so the agent must ignore the invalid ones, and it must hold the user
     * id given before init.
     */
    private void initWithSettings() {
        agent.setLogEnable(true);
        agent.setVersion("1.2");
        agent.setChannel("store");
        agent.setDelay(500);
        agent.setVersion("");
        agent.setChannel(null);
        agent.setDelay(0);
        agent.setUserId("");
        agent.setUserId("player");
        agent.initSDK("app");
    }

    @Test
    public void settingsAndPendingUserIdReachTheReportOfAUnityException() {
        initWithSettings();
        assertTrue(agent.initialized);
        agent.traceException("NullReferenceException", "boom", "at Game.Update()");
        // Just short of the 500 ms delay set above, so no Unity report may have been written yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(logs("CrashReport").stream().noneMatch(msg -> msg.startsWith("unity")));
        // One more millisecond reaches the delay and runs the posted report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(logs("CrashReport").contains(String.format(
                "unity crash, app app version 1.2 channel store user player: NullReferenceException: boom%nat Game.Update()")));
        // The empty id is rejected; the valid id given before init is warned of but kept, as the
        // user player in the report above shows.
        assertEquals(List.of("Please input valid user id", "You should set the user id after init the sdk"),
                logs("UnityAgent").subList(0, 2));
    }

    @Test
    public void settingsAfterInitAreRefusedButTheUserIdGoesStraightOn() {
        initWithSettings();
        agent.setLogEnable(false);
        agent.setVersion("2.0");
        agent.setChannel("web");
        agent.setDelay(1);
        agent.setUserId("other");
        // Starts at 3 because initWithSettings leaves three UnityAgent lines before these; each
        // refused setter adds exactly one warning, in call order.
        assertEquals(List.of("You should set log enable before init sdk", "You should set version before init sdk",
                "You should set channel before init sdk", "You should set delay time before init sdk"),
                logs("UnityAgent").subList(3, 7));
        agent.traceException("E", "r", "s");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The report still shows 1.2 and store and arrives at 500 ms, so the refused settings
        // changed nothing, while the user id set after init took effect at once.
        assertTrue(logs("CrashReport").contains(String.format("unity crash, app app version 1.2 channel store user other: E: r%ns")));
    }

    @Test
    public void aUnityExceptionWithAMissingPartIsOnlyWarnedOf() {
        initWithSettings();
        // A null reason must stop the report before it is posted, leaving only a warning.
        agent.traceException("E", null, "s");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(logs("CrashReport").stream().noneMatch(msg -> msg.startsWith("unity")));
        assertTrue(logs("UnityAgent").contains("trace unity exception arguments invalid"));
    }

    @Test
    public void anEmptyAppIdInitializesNothing() {
        // An empty app id must be refused silently: no warning, and initialized stays false.
        agent.initSDK("");
        assertFalse(agent.initialized);
        assertTrue(logs("UnityAgent").isEmpty());
    }

    @Test
    public void listenersOnlyLog() {
        agent.setCrashUploadListener("Main", "OnUpload");
        agent.setCrashHappenListener("Main", "OnCrash");
        assertEquals(List.of("set crash upload listener for Main : OnUpload", "set crash happen listener for Main : OnCrash"),
                logs("UnityAgent"));
    }

    @Test
    public void crashTestsRaiseCrashesThatAreReported() {
        agent.initSDK("app");
        // After initSDK this is the handler the crash-report stub installed; feeding it the
        // crashes that the test methods throw plays the part of an uncaught crash while the test
        // keeps running.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        handler.uncaughtException(Thread.currentThread(), assertThrows(RuntimeException.class, agent::throwJavaCrashTest));
        handler.uncaughtException(Thread.currentThread(), assertThrows(RuntimeException.class, agent::throwNativeCrashTest));
        // The stub tells the two apart by exception type, so the native test crash must be
        // reported as native.
        assertTrue(logs("CrashReport").get(0).startsWith("java crash, app app"));
        assertTrue(logs("CrashReport").get(1).startsWith("native crash, app app"));
    }
}
