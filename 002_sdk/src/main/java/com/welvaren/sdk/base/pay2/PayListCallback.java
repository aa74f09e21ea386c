/*
 * Pay-list request outcome: failure with code and message, or success with list.
 */
package com.welvaren.sdk.base.pay2;

import java.util.ArrayList;

interface PayListCallback {
	void onFailure(int code, String message);
	void onSuccess(ArrayList data);
}
