// Replacement for the crash-report SDK's inner API: Unity exceptions go to CrashReport.
package com.tencent.bugly.crashreport.inner;

import com.tencent.bugly.crashreport.CrashReport;

public class InnerAPI {
    public static void postU3dCrashAsync(String name, String reason, String stack) {
        CrashReport.postCrash("unity", name, reason, stack);
    }
}
