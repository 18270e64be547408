// Stand-in for the game framework's player activity (the Unity engine is not rebuilt here).
package com.tsf4g.apollo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tsf4g.apollo.plugin.msdk.ApolloPlatformInfo;
import com.unity3d.player.UnityPlayer;

public class ApolloPlayerActivity extends Activity {
    public ApolloPlatformInfo appInfo;

    public void setAppInfo(ApolloPlatformInfo info) {
        appInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        Log.i("ApolloPlayerActivity", String.format("qq %s %s, wx %s %s, offer %s", appInfo.qqAppId,
                appInfo.qqAppKey, appInfo.wxAppId, appInfo.wxAppKey, appInfo.offerId));
    }
}
