package com.welvaren.net;

public interface WelvarenPluginListener {

	void onSuccess();
}
