// Replacement for the crash-report SDK: it catches and reports crashes, but the server that would
// receive the reports is out of reach here, so each report is written to the log instead.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class CrashReport {
    private static String appId;
    private static UserStrategy strategy;
    private static String userId;

    public static class UserStrategy {
        private String appVersion;
        private String appChannel;
        private long appReportDelay;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String version) {
            appVersion = version;
        }

        public void setAppChannel(String channel) {
            appChannel = channel;
        }

        public void setAppReportDelay(long delayMillis) {
            appReportDelay = delayMillis;
        }
    }

    private static class NativeCrash extends RuntimeException {
        NativeCrash() {
            super("native test crash");
        }
    }

    public static void initCrashReport(Context context, String id, boolean logEnabled, UserStrategy userStrategy) {
        boolean first = appId == null;
        appId = id;
        strategy = userStrategy;
        if (logEnabled) {
            Log.d("CrashReport", "reporting crashes of " + id);
        }
        if (first) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                report(e instanceof NativeCrash ? "native" : "java", e.getClass().getName(), e.getMessage(),
                        Log.getStackTraceString(e));
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            });
        }
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /** Reports a crash after the strategy's delay, off the caller's call; before init, nothing. */
    public static void postCrash(String kind, String name, String reason, String stack) {
        if (appId != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> report(kind, name, reason, stack),
                    strategy.appReportDelay);
        }
    }

    private static void report(String kind, String name, String reason, String stack) {
        Log.e("CrashReport", String.format("%s crash, app %s version %s channel %s user %s: %s: %s%n%s", kind,
                appId, strategy.appVersion, strategy.appChannel, userId, name, reason, stack));
    }

    public static void testJavaCrash() {
        throw new RuntimeException("java test crash");
    }

    public static void testNativeCrash() {
        // Throws a Java exception in this stub, unlike the SDK, whose native test crash happens in
        // native code.
        throw new NativeCrash();
    }
}
