// Stand-in for the game framework's platform info: the fields the activity sets.
package com.tsf4g.apollo.plugin.msdk;

public class ApolloPlatformInfo {
    public String qqAppId;
    public String qqAppKey;
    public String wxAppId;
    public String wxAppKey;
    public String offerId;
}
