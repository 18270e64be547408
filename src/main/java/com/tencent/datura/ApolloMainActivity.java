/*
 * Launcher activity that loads the native libraries, installs the MSDK plugin and registers QQ,
 * WeChat and payment app info with the base player activity. Its lifecycle overrides only log,
 * then delegate to the base class.
 */
package com.tencent.datura;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tsf4g.apollo.ApolloPlayerActivity;
import com.tsf4g.apollo.plugin.msdk.ApolloPlatformInfo;
import com.tsf4g.apollo.plugin.msdk.ApolloPluginMsdk;

public class ApolloMainActivity extends ApolloPlayerActivity {
    private ApolloPlatformInfo info = new ApolloPlatformInfo();

    static {
        // Loaded in this order when the class initializes, before any constructor runs; a missing
        // library throws UnsatisfiedLinkError.
        System.loadLibrary("apollo");
        System.loadLibrary("Bugly");
        System.loadLibrary("MsdkAdapter");
    }

    /**
     * Runs at construction, before onCreate, so the base activity already has the plugin installed
     * and the app info set when its onCreate runs.
     */
    public ApolloMainActivity() {
        ApolloPluginMsdk.Instance.Install();

        info.qqAppId = "YOUR_QQ_APP_ID";
        info.qqAppKey = "YOUR_QQ_APP_KEY";
        info.wxAppId = "YOUR_WX_APP_ID";
        info.wxAppKey = "YOUR_WX_APP_KEY";
        info.offerId = "YOUR_OFFER_ID";
        super.setAppInfo(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ApolloMainActivity", "ApolloTest onCreate");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("ApolloMainActivity resultCode", Integer.toString(resultCode));
        // Delegating keeps the base class's result handling after logging the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("ApolloMainActivity", "onNewIntent");
        super.onNewIntent(intent);

    }
}
