/*
 * Checks that the app's launcher intent opens ApolloMainActivity and that the activity sets up the
 * game framework when it is created. launch() is also the way the other tests start the app; it
 * drives the activity through Robolectric's full setup, so the activity ends resumed. lastLog
 * reads the newest message under a tag, which the tests use to see what the activity logged last.
 */
package com.tencent.datura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.tsf4g.apollo.plugin.msdk.ApolloPluginMsdk;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApolloMainActivityTest {
    /** Starts the app as Android does: the activity that its launcher intent names. */
    public static ActivityController<ApolloMainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails when the manifest's launcher entry names another activity, so every test that
        // starts the app also checks the manifest.
        assertEquals(ApolloMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ApolloMainActivity.class, intent).setup();
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Throws IndexOutOfBoundsException when nothing was logged under the tag, since the index
        // is then -1.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void launcherIntentStartsTheGame() {
        ApolloMainActivity activity = launch().get();
        assertTrue(activity.isResumed());
        assertTrue(ApolloPluginMsdk.Instance.installed);
        // The activity must set these before it calls the player activity's onCreate, which reads
        // every field of appInfo and would fail on a null appInfo.
        assertEquals("YOUR_QQ_APP_ID YOUR_QQ_APP_KEY YOUR_WX_APP_ID YOUR_WX_APP_KEY YOUR_OFFER_ID",
                String.join(" ", activity.appInfo.qqAppId, activity.appInfo.qqAppKey, activity.appInfo.wxAppId,
                        activity.appInfo.wxAppKey, activity.appInfo.offerId));
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals("ApolloTest onCreate", lastLog("ApolloMainActivity"));
    }

    @Test
    public void activityResultAndNewIntentAreLoggedAndHandedOn() {
        ActivityController<ApolloMainActivity> controller = launch();
        // Called directly, as the framework would when another activity returns; a null data
        // intent must be accepted.
        controller.get().onActivityResult(7, 42, null);
        assertEquals("42", lastLog("ApolloMainActivity resultCode"));
        controller.newIntent(new Intent("again"));
        assertEquals("onNewIntent", lastLog("ApolloMainActivity"));
    }
}
