/*
 * Holds process-wide static values that need no instance: final string constants naming actions
 * such as authorize, pay, version update, logging events, showing the SDK and exiting, plus public
 * mutable fields that any code can reassign at run time.
 */
package com.galnonix.sy4399;

public class Config {
    /**
     * Starts as an empty string until something assigns it.
     */
    public static String callType = "";
    
    public static final String activityOpenLog = "activityOpenLog";
    public static final String activityBeforeLoginLog = "activityBeforeLoginLog";
    
	/**
	 * Placeholder credentials: readers get these literal texts until real values are assigned.
	 */
	public static String CLIENT_ID = "YOUR_CLIENT_ID";
	public static String CLIENT_KEY = "YOUR_CLIENT_KEY";
	
    
    public static final String authorize = "authorize";  
    public static final String authorizeComplete = "authorizeComplete";
    public static final String authorizeError = "authorizeError";
    public static final String authorizeCancel = "authorizeCancel";
    public static final String authorizeWelvarenException = "authorizeWelvarenException";
    /**
     * These non-final fields start out holding their own names, so reading one before it is
     * reassigned yields the key text rather than real data.
     */
    public static String versionName = "versionName";
    public static String username = "username";
    public static String timestamp = "timestamp";
    public static String signStr = "signStr";
    public static String suid = "suid";
    public static String targetServerId = "targetServerId";
    public static String comeFrom = "comeFrom";
    public static String verifyToken = "verifyToken";
    
    public static final String pay = "pay";
    public static String payInfo = "payInfo";
    
    public static final String payQuota = "payQuota"; 
    /**
     * Numeric quota starts at 0, and the server id starts as "1".
     */
    public static int payQuotaMoney = 0;
    public static String serverId = "1";
    
    public static final String versionUpdate = "versionUpdate";
    public static final String cleanLocalData = "cleanLocalData";
    public static final String loginServerLog = "loginServerLog";      
    
    public static final String createRoleLog = "createRoleLog";
    public static String creatRoleName = "creatRoleName";
    
    public static final String roleLevelLog = "roleLevelLog"; 
    /**
     * Starts at 0 until a level is assigned.
     */
    public static int roleLevel = 0;
    
    
    public static final String showSdk = "showSdk";
    public static final String exitApp = "exitApp";
    
}
