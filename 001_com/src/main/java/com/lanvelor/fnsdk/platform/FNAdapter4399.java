/*
 * Bridges the game-facing SsjjFNAdapter calls to the Welvaren SDK and turns its callbacks back
 * into the FN listener interfaces. init must run first, because it stores the activity and
 * initializes Welvaren, and several later methods reuse that stored activity. login and switchUser
 * both turn a Welvaren result bundle into an SsjjFNUser whose ext field carries the signed login
 * fields as JSON. They deliver that user to the listener set through setUserListener. pay first
 * gets an FN order id from the log manager, then hands the amount and a combined order string to
 * Welvaren.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNConfig;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNSplashManager;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.welvaren.net.DialogError;
import com.welvaren.net.OnWelvarenExitDialogManagerListener;
import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenPluginListener;
import com.welvaren.net.WelvarenVersionUpdateListener;

import org.json.JSONObject;

public class FNAdapter4399 extends SsjjFNAdapter {
	
	/**
	 * Last activity passed to init, login or pay; the exit, exit-dialog and logging methods, which
	 * get no activity, run on it.
	 */
	private Activity mActivity;
	/**
	 * Receives every login, switch, logout and failure result, so setUserListener must be called
	 * before login, logout or switchUser.
	 */
	private SsjjFNUserListener mUserListener;
    /**
     * FN order id with "_" and the product uid appended, rebuilt on each completed order request.
     */
    private String mFNSDKOrderId;
    /**
     * Uid of the current account, set by login, switch and logLoginFinish, and passed to the log
     * manager by the select-server, create-role and role-level logs.
     */
    private String mUid;

    @Override
    public boolean isSurportFunc(String function) {
    	String exitTag = SsjjFNTag.FUNC_showPlatformExitDialog;
		// When config item 3 is disabled, the exit-dialog tag is swapped for "no_exitDlg" before
		// the isIn check, so FUNC_showPlatformExitDialog is not among the tags passed.
		if(SsjjFNConfig.getInstance().isDisabled(3)){
			exitTag = "no_exitDlg";
		}

        return isIn(function, SsjjFNTag.FUNC_logout, exitTag, SsjjFNTag.FUNC_switchUser);
    }
    
	/**
	 * Copies the platform's game id, platform id and tag into the shared FNConfig statics, which
	 * the login JSON later reads as fnpid and fngid.
	 */
	FNAdapter4399() {
		FNConfig.fn_gameId = FNConfig4399.fn_gameId;
		FNConfig.fn_platformId = FNConfig4399.fn_platformId;
		FNConfig.fn_platformTag = FNConfig4399.fn_platformTag;
	}

    @Override
    public void init(final Activity activity, SsjjFNInitListener listener) {
    	// Stored before posting, so mActivity is already set even if another method runs before
    	// the runnable does.
    	mActivity = activity;
    	activity.runOnUiThread(new Runnable() {
    		public void run() {
    	    	mActivity = activity;
    	    	SsjjFNLogManager.getInstance().logAppOpen(activity);
    	    	SsjjFNSplashManager.showSplash(activity);

    	    	// Welvaren is initialized here, before any of the adapter's getInstance calls;
    	    	// success is reported only after that, on the UI thread.
    	    	Welvaren.init(activity, FNConfig4399.CLIENT_ID, FNConfig4399.CLIENT_KEY);
    	    	Welvaren.getInstance().activityOpenLog(activity);
    	    	if(listener != null) {
    	    		listener.onSucceed();
    	    	}
    		}
    	});
    }

    /**
     * Shared by login, which registers it for platform-side account switches, and by switchUser,
     * which passes it directly; a completed switch reports onSwitchUser, not onLoginSucceed.
     */
    WelvarenDialogListener mSwitchUserListener = new WelvarenDialogListener() {
		public void onComplete(Bundle values) {
			String username = values.getString("username");
			String timestamp = values.getString("timestamp");
			String signStr = values.getString("signStr");
			String suid = values.getString("suid");
			String targetServerId = values.getString("targetServerId");
			String verifyToken = values.getString("verifyToken");
			// Bundle fields that are missing come back as null, and JSONObject.put with a null
			// value leaves that key out of ext.
			JSONObject json = new JSONObject();
			try {
				json.put("suid", suid);
				json.put("username", username);
				json.put("timestamp", timestamp);
				json.put("signStr", signStr);
				json.put("targetServerId", targetServerId);
				json.put("verifyToken", verifyToken);
				json.put("fnpid", FNConfig.fn_platformId);
				json.put("fngid", FNConfig.fn_gameId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			SsjjFNUser userInfo = new SsjjFNUser();
			userInfo.uid = suid;
			userInfo.name = username;
			userInfo.ext = json.toString();
			// Kept so later log calls can tag events with this account.
			mUid = userInfo.uid;
			mUserListener.onSwitchUser(userInfo);
		}

		@Override
		public void onWelvarenException(WelvarenException exception) {
			// Failures are reported with an empty message, so callers cannot tell an exception
			// from a dialog error.
			mUserListener.onLoginFailed("");
		}

		@Override
		public void onError(DialogError e) {
			mUserListener.onLoginFailed("");
		}

		@Override
		public void onCancel() {
			mUserListener.onLoginCancel();
		}
	};

    @Override
    public void login(final Activity activity) {
    	activity.runOnUiThread(new Runnable() {
    		public void run() {
    			mActivity = activity;

    			SsjjFNLogManager.getInstance().logBeforeLogin();
				Welvaren.getInstance().activityBeforeLoginLog(activity);
				
    			// Registered before authorize so that switches started from the platform UI also
    			// reach the FN listener.
    			Welvaren.getInstance().setOnSwitchUserListener(mSwitchUserListener);
    	    	Welvaren.getInstance().authorize(activity, new WelvarenDialogListener() {
    				public void onComplete(Bundle values) {
    					String username = values.getString("username");
    					String timestamp = values.getString("timestamp");
    					String signStr = values.getString("signStr");
    					String suid = values.getString("suid");
    					String targetServerId = values.getString("targetServerId");
    					String verifyToken = values.getString("verifyToken");
    					JSONObject json = new JSONObject();
						try {
							json.put("suid", suid);
							json.put("username", username);
							json.put("timestamp", timestamp);
							json.put("signStr", signStr);
							json.put("targetServerId", targetServerId);
							json.put("verifyToken", verifyToken);
							json.put("fnpid", FNConfig.fn_platformId);
							json.put("fngid", FNConfig.fn_gameId);
						} catch (Exception e) {
							e.printStackTrace();
						}
    					SsjjFNUser userInfo = new SsjjFNUser();
    					userInfo.uid = suid;
    					userInfo.name = username;
    					userInfo.ext = json.toString();
						mUid = userInfo.uid;

    					// Same ext layout as a switch result, so the game server can check both
    					// the same way.
    					mUserListener.onLoginSucceed(userInfo);
    				}

    				public void onError(DialogError e) {
    					mUserListener.onLoginFailed("");
    				}

    				public void onCancel() {
    					mUserListener.onLoginCancel();
    				}

					@Override
					public void onWelvarenException(WelvarenException e) {
						mUserListener.onLoginFailed("");
					}
    			});
    		}
    	});
    }

    @Override
    public void logout(final Activity activity) {
    	activity.runOnUiThread(new Runnable() {
    		public void run() {
    			Welvaren.getInstance().logout(activity);
    			// Reported right after the Welvaren logout call, without waiting for any result
    			// from it.
    			mUserListener.onLogout();
    		}
    	});
    }

    @Override
    public void setUserListener(SsjjFNUserListener listener) {
    	mUserListener = listener;
    }

    @Override
    public void pay(final Activity activity, final SsjjFNProduct product, final SsjjFNPayListener listener) {
    	activity.runOnUiThread(new Runnable() {
    		public void run() {
    			mActivity = activity;
    			// The order id is fetched asynchronously; payment starts only in onCompleted, and
    			// an exception ends the flow with onFailed.
    			SsjjFNLogManager.getInstance().getOrderId(product.uid, product.serverId, product.price, product.callbackInfo, new SsjjFNOrderListener() {
					@Override
					public void onException(SsjjFNException exception) {
						Log.d("mFNSDKOrderId", exception.getMessage());
						listener.onFailed(exception.getMessage());
					}

					@Override
					public void onCompleted(Bundle bundle) {
			 		 	// For example, orderId "123" and uid "u9" give "123_u9"; a missing orderId
			 		 	// yields "null_u9".
			 		 	mFNSDKOrderId = bundle.getString("orderId") + "" + "_" + product.uid;
						String orderId = "";
						int money = 0;
						try {
							// Price must be a whole-number string: "6" gives 6, while "6.00"
							// throws and money stays 0.
							money = Integer.valueOf(product.price);
						} catch(NumberFormatException e) {
							e.printStackTrace();
						}
						// FN order id and the game's callback info, joined by "SSJJ"
						orderId = mFNSDKOrderId  + "SSJJ" + product.callbackInfo;

						Boolean isLoggin = Welvaren.getInstance().isLogin();
						// The login state is checked after the order id arrives, so a logged-out
						// user gets onFailed with a fixed message.
						if(!isLoggin) {
							listener.onFailed("用户未登录");
						} else {
							// The server id is set before pay so the payment is tied to that
							// server.
							Welvaren.getInstance().setServerId(product.serverId);
							Welvaren.getInstance().pay(activity, money, orderId);
						}
					}
				});
    		}
    	});
    }

    @Override
	public void switchUser(final Activity activity) {
		// The base handling runs first; the switch result arrives later through
		// mSwitchUserListener.
		super.switchUser(activity);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Welvaren.getInstance().switchUser(activity, mSwitchUserListener);
			}
		});
	}

	@Override
	public void showFloatBar(final Activity activity) {
	}

    @Override
    public void showPlatformExitDialog(final SsjjFNExitDialogListener listener) {
    	// Depends on mActivity, so init or login must have run before this call.
    	mActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			Welvaren.getInstance().showExitDialog(mActivity, new OnWelvarenExitDialogManagerListener() {
    				public void onShowWeb() {
    					// Opening the web page counts as a cancel, so the game keeps running.
    					listener.onCancel();
    				}
    				
    				public void onExit() {
    					listener.onExit();
    				}

					public void onCancel() {
						listener.onCancel();
					}
    			});
    		}
    	});
    }

    @Override
    public void logLoginFinish(String uid) {
    	// Updates the uid used by the later select-server, create-role and role-level logs.
    	mUid = uid;
    	SsjjFNLogManager.getInstance().logLoginFinish(uid);
    }

    @Override
    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
    	super.logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
    	mActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			// The assistant is shown only once Welvaren reports the plugin loaded through
    			// onSuccess.
    			Welvaren.getInstance().setPluginListener(new WelvarenPluginListener() {
    				
					@Override
					public void onSuccess() {
						LogUtil.i("call showAssi()");
						Welvaren.getInstance().showAssistant(mActivity);
					}
				});
    		}
    	});
    }

    @Override
    public void logSelectServer(String level, String userName, String serverId) {
    	// Unlike the other Welvaren calls, this runs on the calling thread rather than being
    	// posted to the UI thread.
    	SsjjFNLogManager.getInstance().logSelectServer(level, mUid, userName, serverId);
		// The server id is set before loginServerLog so the log records this server.
		Welvaren.getInstance().setServerId(serverId);
		Welvaren.getInstance().loginServerLog(mActivity);
    }

    @Override
    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
    	// Only roleName, the stored uid and serverId are logged; roleId and serverName are not
    	// passed on.
    	SsjjFNLogManager.getInstance().logCreateRole(roleName, mUid, serverId);
    	Welvaren.getInstance().createRoleLog(mActivity, roleName);
    }

    @Override
    public void logRoleLevel(String roleLevel, String serverId) {
    	SsjjFNLogManager.getInstance().logRoleLevel(roleLevel, mUid, serverId);
		// Sent to Welvaren with the stored activity, so init or login must have run first.
		Welvaren.getInstance().roleLevelLog(mActivity, roleLevel);
    }

	@Override
	public void exit(final SsjjFNExitListener listener) {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Welvaren exits first, then the optional listener is told the exit completed.
				Welvaren.getInstance().exitApp(mActivity);
				if(listener != null) {
					listener.onCompleted();
				}
			}
		});
	}

    @Override
    public void onStart() {
    	// Each lifecycle hook forwards to the matching Welvaren method, so the host activity must
    	// call them in its own lifecycle.
    	Welvaren.getInstance().onStart();
    }

    @Override
    public void onRestart() {
    	Welvaren.getInstance().onRestart();
    }

    @Override
    public void onResume() {
    	Welvaren.getInstance().onResume();
    }

    @Override
    public void onPause() {
    	Welvaren.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
    	Welvaren.getInstance().onDestroy();
    }

    @Override
    public void onStop() {
    	Welvaren.getInstance().onStop();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The base class gets the result first, then Welvaren gets the same request and result
		// codes.
		Welvaren.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void checkAndUpdateVersion(final Activity activity, final SsjjFNUpdateListener updateListener) {
		Log.i("fnsdk", "fnsdk: check update");
		// Without a listener the check is skipped entirely, since there would be nowhere to report
		// its outcome.
		if(updateListener == null) {
			Log.i("fnsdk", "fnsdk: ### updateListener is null!");
			return;
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Each Welvaren outcome is logged and forwarded one-to-one to the callback of the
				// same name.
				Welvaren.getInstance().versionUpdate(activity, new WelvarenVersionUpdateListener() {
					
					@Override
					public void onWelvarenException(WelvarenException exception) {
						Log.i("fnsdk", "fnsdk: onException，" + exception);
						// The exception reaches the game only as its string form; a null exception
						// becomes "null".
						updateListener.onException("" + exception);
					}
					
					@Override
					public void onNotSDCard() {
						Log.i("fnsdk", "fnsdk: onNotSDCard");
						updateListener.onNotSDCard();
					}
					
					@Override
					public void onNotNewVersion() {
						Log.i("fnsdk", "fnsdk: onNotNewVersion");
						updateListener.onNotNewVersion();
					}
					
					@Override
					public void onNormalUpdateLoading() {
						Log.i("fnsdk", "fnsdk: onNormalUpdateLoading");
						updateListener.onNormalUpdateLoading();
					}
					
					@Override
					public void onNetWorkError() {
						Log.i("fnsdk", "fnsdk: onNetWorkError");
						updateListener.onNetWorkError();
					}
					
					@Override
					public void onForceUpdateLoading() {
						Log.i("fnsdk", "fnsdk: onForceUpdateLoading");
						updateListener.onForceUpdateLoading();
					}
					
					@Override
					public void onCheckVersionFailure() {
						Log.i("fnsdk", "fnsdk: onCheckVersionFailure");
						updateListener.onCheckVersionFailure();
					}
					
					@Override
					public void onCancelNormalUpdate() {
						Log.i("fnsdk", "fnsdk: onCancelNormalUpdate");
						updateListener.onCancelNormalUpdate();
					}
					
					@Override
					public void onCancelForceUpdate() {
						Log.i("fnsdk", "fnsdk: onCancelForceUpdate");
						updateListener.onCancelForceUpdate();
					}
				});
			}
		});

	}
	
}
