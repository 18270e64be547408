// Stand-in for the sign-in plugin (sign-in is not rebuilt here): Install only marks it installed.
package com.tsf4g.apollo.plugin.msdk;

import android.util.Log;

public class ApolloPluginMsdk {
    public static final ApolloPluginMsdk Instance = new ApolloPluginMsdk();
    public boolean installed;

    public void Install() {
        installed = true;
        Log.i("ApolloPluginMsdk", "installed");
    }
}
