/*
 * Single-method callback signalling completion, with no result or error passed.
 */
package com.welvaren.sdk.base.pay2;

interface CompletionCallback {
	void onCompleted();
}
