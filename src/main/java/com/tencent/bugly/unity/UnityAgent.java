/*
 * Singleton bridge from Unity to the crash report SDK. The log, version, channel and delay setters
 * collect settings into one flag and one UserStrategy, and each setter refuses changes once
 * initialized is true. initSDK hands these settings to CrashReport on the UI thread and only then
 * sets initialized. A user id given before that point is held and applied during init; after it,
 * the id goes straight to CrashReport. Unity exception traces are forwarded to InnerAPI.
 */
package com.tencent.bugly.unity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.inner.InnerAPI;
import com.unity3d.player.UnityPlayer;

public class UnityAgent {
	/**
	 * Created lazily under the class lock in getInstance.
	 */
	private static UnityAgent instance = null;
	
	String userId; // user id set before the sdk was initialized
	
	/**
	 * Set only inside the UI-thread runnable, after initCrashReport has returned.
	 */
	boolean initialized = false;
	
	String appId = "";
	boolean logEnabled = false;
	/**
	 * Evaluated when the singleton is built, so UnityPlayer.currentActivity must be non-null at
	 * the first getInstance call.
	 */
	private Context appContext = UnityPlayer.currentActivity.getApplicationContext();
	
	CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(appContext);
	
	
	
	public static synchronized UnityAgent getInstance() {
        if (instance == null) {
            instance = new UnityAgent();
        }

        return instance;
    }
	
	
	private UnityAgent ()
	{
		
	}
	
	
	// enable or disable sdk logging; only takes effect before init
	public void setLogEnable (boolean logEnableMode)
	{
		if (initialized)
		{
			Log.w("UnityAgent", "You should set log enable before init sdk");
			return;
		}
		logEnabled  = logEnableMode;
	}
	
	// set the app version reported by the sdk
	public void setVersion (String version)
	{
		if (initialized)
		{
			Log.w("UnityAgent", "You should set version before init sdk");
			return;
		}
		if (!TextUtils.isEmpty(version))
		{
			userStrategy.setAppVersion(version);
		}
	}
	
	// set the channel info
	public void setChannel (String channel)
	{
		if(initialized)
		{
			Log.w("UnityAgent", "You should set channel before init sdk");
			return;
		}
		
		if (!TextUtils.isEmpty(channel))
		{
			userStrategy.setAppChannel(channel);
		}
	}
	
	// set the report delay
	public void setDelay (long delayValue)
	{
		if(initialized) {
			Log.w("UnityAgent", "You should set delay time before init sdk");
			return;
		}
		// Zero or negative delays are ignored, leaving the strategy's existing value in place.
		if (delayValue > 0L) {
			userStrategy.setAppReportDelay(delayValue);
		} 
	}	
	
	public void initSDK(String appId)
	{
		// A null or empty id returns before any state changes.
		if (TextUtils.isEmpty(appId)) return;
		
		this.appId = appId;
		
		Activity cur = UnityPlayer.currentActivity;
		
		// With no current activity nothing is scheduled and initialized stays false, although
		// appId has already been stored.
		if (cur != null)
		{
			// Init runs later on the UI thread, so initialized is still false when initSDK returns
			// and the setters keep working until the runnable finishes.
			cur.runOnUiThread(new Runnable() {
				@Override
				public void run () {
					Log.i("UnityAgent", String.format ("init the sdk with '%s'", UnityAgent.this.appId));
					CrashReport.initCrashReport(UnityPlayer.currentActivity, UnityAgent.this.appId, logEnabled, userStrategy);
					
					// Held with setUserId's lock, so an id given meanwhile is either applied here or
					// goes straight to the SDK.
					synchronized (UnityAgent.this) {
						if (!TextUtils.isEmpty(userId))
						{
							CrashReport.setUserId(userId);
						}
						
						initialized = true;
					}
				}
			});
		}
	}
	
	
	
   
    public synchronized void setUserId(String userIdValue)
    {
    	if (TextUtils.isEmpty(userIdValue))
    	{
    		Log.w("UnityAgent", "Please input valid user id");
    		return;
    	}
    	
    	if (!initialized)
    	{
    		Log.w("UnityAgent", "You should set the user id after init the sdk");
    		// Only the last id given before init is kept; earlier ones are overwritten.
    		userId = userIdValue;
    		return;
    	}
    	
    	// Clears the pending id so only the value just sent stays current.
    	userId = null;
    	CrashReport.setUserId(userIdValue);
    }
    
    public void traceException(String errorName, String errorReason, String errorStack) {
    	// Null arguments are rejected, but empty strings are still posted.
    	if (errorName == null || errorReason == null || errorStack == null)
    	{
    		Log.w("UnityAgent", "trace unity exception arguments invalid");
    		return;
    	}
    	
    	InnerAPI.postU3dCrashAsync(errorName, errorReason, errorStack);
    }
	
    public void setCrashUploadListener(String strListener, String strMethod) {
    	Log.w("UnityAgent", String.format("set crash upload listener for %s : %s", strListener, strMethod));
    }
    
    public void setCrashHappenListener(String strListener, String strMethod) {
    	Log.w("UnityAgent", String.format("set crash happen listener for %s : %s", strListener, strMethod));
    }
    
    public void throwJavaCrashTest() {
    	CrashReport.testJavaCrash();
    }

    public void throwNativeCrashTest() {
    	CrashReport.testNativeCrash();
    }
	 
}
