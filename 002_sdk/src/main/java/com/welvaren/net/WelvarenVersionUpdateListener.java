package com.welvaren.net;

public interface WelvarenVersionUpdateListener {

	void onNotNewVersion();

	void onNotSDCard();

	void onCancelForceUpdate();

	void onCancelNormalUpdate();

	void onCheckVersionFailure();

	void onForceUpdateLoading();

	void onNormalUpdateLoading();

	void onNetWorkError();

	void onWelvarenException(WelvarenException e);
}
